/*
 * Fills a ProductViewHolder's seven view fields from the card layout and wires the heart icon to
 * the holder's favourite handler; unbind reverses both. The holder reference and the heart view
 * are kept so unbind can clear them, and unbind may run only once.
 */
package com.landeto.bkie.view.home.all.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class ProductViewHolder_ViewBinding<T extends ProductViewHolder> implements Unbinder {
  protected T target;

  private View favouriteImageView;

  public ProductViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent or has another view type, and the message
    // names the field.
    target.productHeaderTitleTextView = finder.findRequiredViewAsType(source, R.id.card_product_header_title, "field 'productHeaderTitleTextView'", TextView.class);
    target.productImageView = finder.findRequiredViewAsType(source, R.id.card_product_image, "field 'productImageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.card_product_favourite_image, "field 'productFavouriteImageView' and method 'onFavouriteImageViewClick'");
    target.productFavouriteImageView = finder.castView(view, R.id.card_product_favourite_image, "field 'productFavouriteImageView'", ImageView.class);
    // Kept so unbind can remove the click listener set below.
    favouriteImageView = view;
    // ButterKnife's debouncing listener filters out taps that arrive in quick succession before it
    // passes the click on to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onFavouriteImageViewClick(clickedView);
      }
    });
    target.productTagImageView = finder.findRequiredViewAsType(source, R.id.card_product_tag_image, "field 'productTagImageView'", ImageView.class);
    target.productTitleTextView = finder.findRequiredViewAsType(source, R.id.card_product_title, "field 'productTitleTextView'", TextView.class);
    target.productCategoryTextView = finder.findRequiredViewAsType(source, R.id.card_product_category, "field 'productCategoryTextView'", TextView.class);
    target.productPriceTextView = finder.findRequiredViewAsType(source, R.id.card_product_price, "field 'productPriceTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productHeaderTitleTextView = null;
    target.productImageView = null;
    target.productFavouriteImageView = null;
    target.productTagImageView = null;
    target.productTitleTextView = null;
    target.productCategoryTextView = null;
    target.productPriceTextView = null;

    favouriteImageView.setOnClickListener(null);
    favouriteImageView = null;

    this.target = null;
  }
}
