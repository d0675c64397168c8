/*
 * Wires a favourite product view holder to its card layout. The constructor looks up six views in
 * source by id, stores them on the target, and attaches a click listener to the favourite image.
 * unbind reverses this by nulling every bound field and detaching that listener. It may be called
 * only once, because a second call finds target null and throws.
 */
package com.landeto.bkie.view.home.favourites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class FavouritesRecyclerViewAdapter$FavouriteProductViewHolder_ViewBinding<T extends FavouritesRecyclerViewAdapter.FavouriteProductViewHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the favourite image view so unbind can still remove its click listener after the
   * target's field has been cleared.
   */
  private View view2131296428;

  public FavouritesRecyclerViewAdapter$FavouriteProductViewHolder_ViewBinding(final T target,
      Finder finder, Object source) {
    this.target = target;

    View view;
    target.productImageView = finder.findRequiredViewAsType(source, R.id.card_product_image, "field 'productImageView'", ImageView.class);
    // The description names both the field and the click method, so the error for a missing view
    // points at both.
    view = finder.findRequiredView(source, R.id.card_product_favourite_image, "field 'productFavouriteImageView' and method 'onFavouriteImageViewClick'");
    target.productFavouriteImageView = finder.castView(view, R.id.card_product_favourite_image, "field 'productFavouriteImageView'", ImageView.class);
    view2131296428 = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops repeated clicks in quick
    // succession, before they reach the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFavouriteImageViewClick(clickedView);
      }
    });
    target.productTagImageView = finder.findRequiredViewAsType(source, R.id.card_product_tag_image, "field 'productTagImageView'", ImageView.class);
    target.productTitleTextView = finder.findRequiredViewAsType(source, R.id.card_product_title, "field 'productTitleTextView'", TextView.class);
    target.productCategoryTextView = finder.findRequiredViewAsType(source, R.id.card_product_category, "field 'productCategoryTextView'", TextView.class);
    target.productPriceTextView = finder.findRequiredViewAsType(source, R.id.card_product_price, "field 'productPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImageView = null;
    target.productFavouriteImageView = null;
    target.productTagImageView = null;
    target.productTitleTextView = null;
    target.productCategoryTextView = null;
    target.productPriceTextView = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;

    this.target = null;
  }
}
