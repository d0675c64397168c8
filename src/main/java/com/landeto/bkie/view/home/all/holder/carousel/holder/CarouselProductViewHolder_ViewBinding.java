/*
 * Fills the image and price fields of a CarouselProductViewHolder from the source view when
 * constructed, and nulls them again in unbind. Both lookups use findRequiredViewAsType, so a
 * layout that lacks either id, or holds the wrong view type there, fails at construction.
 */
package com.landeto.bkie.view.home.all.holder.carousel.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;

public class CarouselProductViewHolder_ViewBinding<T extends CarouselProductViewHolder> implements Unbinder {
  protected T target;

  public CarouselProductViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.productNetworkImageView = finder.findRequiredViewAsType(source, R.id.row_carousel_product_image, "field 'productNetworkImageView'", NetworkImageView.class);
    target.productPriceTextView = finder.findRequiredViewAsType(source, R.id.row_carousel_product_price, "field 'productPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productNetworkImageView = null;
    target.productPriceTextView = null;

    this.target = null;
  }
}
