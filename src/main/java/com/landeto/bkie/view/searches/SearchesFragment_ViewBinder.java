/*
 * bind wraps the fragment in a new SearchesFragment_ViewBinding, which does all view lookups at
 * once.
 */
package com.landeto.bkie.view.searches;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchesFragment_ViewBinder implements ViewBinder<SearchesFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchesFragment target, Object source) {
    return new SearchesFragment_ViewBinding<>(target, finder, source);
  }
}
