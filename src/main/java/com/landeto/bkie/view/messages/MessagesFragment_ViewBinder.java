/*
 * Butter Knife binder that creates a MessagesFragment_ViewBinding for the fragment and returns it
 * as the Unbinder that later clears the views.
 */
package com.landeto.bkie.view.messages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesFragment_ViewBinder implements ViewBinder<MessagesFragment> {
  @Override
  public Unbinder bind(Finder finder, MessagesFragment target, Object source) {
    return new MessagesFragment_ViewBinding<>(target, finder, source);
  }
}
