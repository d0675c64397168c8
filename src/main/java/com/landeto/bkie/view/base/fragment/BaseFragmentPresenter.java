/*
 * Keeps the fragment view that subclasses cast and call back into.
 */
package com.landeto.bkie.view.base.fragment;

public class BaseFragmentPresenter {

    protected BaseFragmentContract view;

    public BaseFragmentPresenter(BaseFragmentContract view) {
        this.view = view;
    }
}
