/*
 * Passes the holder, finder and source view to a new SequenceViewHolder_ViewBinding and returns
 * that object as the holder's Unbinder.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SequenceViewHolder_ViewBinder implements ViewBinder<SequenceViewHolder> {
  @Override public Unbinder bind(Finder finder, SequenceViewHolder target, Object source) {
    return new SequenceViewHolder_ViewBinding<>(target, finder, source);
  }
}
