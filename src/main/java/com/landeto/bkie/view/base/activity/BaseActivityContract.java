/*
 * View side a BaseActivityPresenter calls back: error reporting, context and injection setup.
 */
package com.landeto.bkie.view.base.activity;

import android.content.Context;

public interface BaseActivityContract {

    void onError(Throwable t);

    Context getContext();

    /* Inject */
    void initializeInjection();
}
