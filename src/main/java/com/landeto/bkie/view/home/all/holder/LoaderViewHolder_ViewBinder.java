/*
 * Lets ButterKnife bind a LoaderViewHolder by returning a new LoaderViewHolder_ViewBinding built
 * from the finder and source.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoaderViewHolder_ViewBinder implements ViewBinder<LoaderViewHolder> {
  @Override public Unbinder bind(Finder finder, LoaderViewHolder target, Object source) {
    return new LoaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
