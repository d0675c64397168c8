/*
 * View side a BaseFragmentPresenter calls back: error reporting, context and injection setup.
 */
package com.landeto.bkie.view.base.fragment;

import android.content.Context;

public interface BaseFragmentContract {

    void onError(Throwable t);

    Context getContext();

    /* Inject */
    void initializeInjection();
}
