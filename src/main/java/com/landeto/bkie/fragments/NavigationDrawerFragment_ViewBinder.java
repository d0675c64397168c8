package com.landeto.bkie.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point ButterKnife.bind uses for this fragment; the returned Unbinder clears the bound
 * fields.
 */
public final class NavigationDrawerFragment_ViewBinder implements ViewBinder<NavigationDrawerFragment> {
  @Override
  public Unbinder bind(Finder finder, NavigationDrawerFragment target, Object source) {
    return new NavigationDrawerFragment_ViewBinding<>(target, finder, source);
  }
}
