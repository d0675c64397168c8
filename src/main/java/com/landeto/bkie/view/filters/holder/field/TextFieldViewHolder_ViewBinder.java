/*
 * Creates the TextFieldViewHolder_ViewBinding for a text row; the returned Unbinder detaches the
 * text watcher it installs.
 */
package com.landeto.bkie.view.filters.holder.field;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextFieldViewHolder_ViewBinder implements ViewBinder<TextFieldViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TextFieldViewHolder target, Object source) {
    return new TextFieldViewHolder_ViewBinding<>(target, finder, source);
  }
}
