/*
 * Presenter side of a view-presenter pair, signalled through onReady.
 */
package com.landeto.bkie.view.base;

public interface BasePresenterContract {

    void onReady();

}
