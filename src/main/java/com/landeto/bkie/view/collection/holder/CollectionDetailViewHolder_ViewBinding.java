/*
 * Looks up the holder's image and price views in the source by id and assigns them to its fields,
 * then keeps the target so that unbind can set those fields back to null.
 */
package com.landeto.bkie.view.collection.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;

public class CollectionDetailViewHolder_ViewBinding<T extends CollectionDetailViewHolder> implements Unbinder {
  protected T target;

  public CollectionDetailViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type; the quoted
    // field name goes into that failure message.
    target.productNetworkImageView = finder.findRequiredViewAsType(source, R.id.row_collection_detail_product_image, "field 'productNetworkImageView'", NetworkImageView.class);
    target.productPriceTextView = finder.findRequiredViewAsType(source, R.id.row_collection_detail_product_price, "field 'productPriceTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productNetworkImageView = null;
    target.productPriceTextView = null;

    this.target = null;
  }
}
