/*
 * Lets ButterKnife bind a CollectionViewHolder by returning a new CollectionViewHolder_ViewBinding
 * built from the finder and source object.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionViewHolder_ViewBinder implements ViewBinder<CollectionViewHolder> {
  @Override public Unbinder bind(Finder finder, CollectionViewHolder target, Object source) {
    return new CollectionViewHolder_ViewBinding<>(target, finder, source);
  }
}
