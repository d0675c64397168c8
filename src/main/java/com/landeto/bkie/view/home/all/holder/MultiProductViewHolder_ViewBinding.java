/*
 * Wires a MultiProductViewHolder for ButterKnife. The constructor resolves the header view and the
 * image, tag and price views of both slots into the holder's fields. It then sets click listeners
 * on the two product containers that call onClickProductOne and onClickProductTwo. unbind undoes
 * this once and throws IllegalStateException on a second call.
 */
package com.landeto.bkie.view.home.all.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class MultiProductViewHolder_ViewBinding<T extends MultiProductViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * The containers have no holder fields, so they are kept here for unbind to remove their
   * listeners.
   */
  private View productOneContainerView;
  private View productTwoContainerView;

  public MultiProductViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.multiProductHeaderTitleTextView = finder.findRequiredViewAsType(source, R.id.row_home_multi_product_header_title, "field 'multiProductHeaderTitleTextView'", TextView.class);
    target.productOneImageView = finder.findRequiredViewAsType(source, R.id.row_home_multi_product_image_one, "field 'productOneImageView'", ImageView.class);
    target.productOneTagImageView = finder.findRequiredViewAsType(source, R.id.row_home_multi_product_tag_image_one, "field 'productOneTagImageView'", ImageView.class);
    target.productOnePriceTextView = finder.findRequiredViewAsType(source, R.id.row_home_multi_product_price_one, "field 'productOnePriceTextView'", TextView.class);
    target.productTwoImageView = finder.findRequiredViewAsType(source, R.id.row_home_multi_product_image_two, "field 'productTwoImageView'", ImageView.class);
    target.productTwoTagImageView = finder.findRequiredViewAsType(source, R.id.row_home_multi_product_tag_image_two, "field 'productTwoTagImageView'", ImageView.class);
    target.productTwoPriceTextView = finder.findRequiredViewAsType(source, R.id.row_home_multi_product_price_two, "field 'productTwoPriceTextView'", TextView.class);
    // The description string names the method that needs this view and appears in the error raised
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.row_home_multi_product_container_one, "method 'onClickProductOne'");
    productOneContainerView = view;
    // Debouncing listeners ignore a click that comes too soon after another, so a double tap opens
    // a product once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductOne();
      }
    });
    view = finder.findRequiredView(source, R.id.row_home_multi_product_container_two, "method 'onClickProductTwo'");
    productTwoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductTwo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.multiProductHeaderTitleTextView = null;
    target.productOneImageView = null;
    target.productOneTagImageView = null;
    target.productOnePriceTextView = null;
    target.productTwoImageView = null;
    target.productTwoTagImageView = null;
    target.productTwoPriceTextView = null;

    // Removing the listeners drops their references to the target, so a layout kept alive no
    // longer reaches the unbound holder.
    productOneContainerView.setOnClickListener(null);
    productOneContainerView = null;
    productTwoContainerView.setOnClickListener(null);
    productTwoContainerView = null;

    this.target = null;
  }
}
