/*
 * Entry point for view binding of CollectionDetailViewHolder: bind only builds a
 * CollectionDetailViewHolder_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.landeto.bkie.view.collection.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionDetailViewHolder_ViewBinder
    implements ViewBinder<CollectionDetailViewHolder> {
  @Override public Unbinder bind(Finder finder, CollectionDetailViewHolder target, Object source) {
    return new CollectionDetailViewHolder_ViewBinding<>(target, finder, source);
  }
}
