/*
 * Connects ManageSavedSearchActivity to view binding: bind returns a
 * ManageSavedSearchActivity_ViewBinding for the target, typed as the Unbinder that releases those
 * bindings.
 */
package com.landeto.bkie.view.searches.management;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageSavedSearchActivity_ViewBinder 
        implements ViewBinder<ManageSavedSearchActivity>
{
    @Override
    public Unbinder bind(
            Finder finder, 
            ManageSavedSearchActivity target, 
            Object source
    ) {
        return new ManageSavedSearchActivity_ViewBinding<>(target, finder, source);
    }
}
