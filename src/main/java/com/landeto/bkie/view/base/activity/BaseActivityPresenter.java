/*
 * Keeps the view that subclasses call back into, set once at construction.
 */
package com.landeto.bkie.view.base.activity;

public class BaseActivityPresenter {

    protected BaseActivityContract view;

    public BaseActivityPresenter(BaseActivityContract view) {
        this.view = view;
    }
}
