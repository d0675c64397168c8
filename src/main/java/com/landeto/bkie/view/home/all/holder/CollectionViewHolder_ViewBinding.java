/*
 * Looks up the required collection image view by id and stores it in the holder. unbind nulls that
 * field and the target, and a second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;

public class CollectionViewHolder_ViewBinding<T extends CollectionViewHolder> implements Unbinder {
  protected T target;

  public CollectionViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.collectionNetworkImageView = finder.findRequiredViewAsType(source, R.id.card_collection_image, "field 'collectionNetworkImageView'", NetworkImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionNetworkImageView = null;

    this.target = null;
  }
}
