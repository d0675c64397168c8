/*
 * Runs the communications use case for the splash screen and logs the result; the view is kept by
 * BaseActivityPresenter.
 */
package com.landeto.bkie.view.splash;

import android.util.Log;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;

import javax.inject.Inject;

public class SplashActivityPresenter extends BaseActivityPresenter implements SplashActivityContract.UserActionListener {

    GetCommunicationsUseCase getCommunicationsUseCase;

    @Inject
    public SplashActivityPresenter(SplashActivityContract.View view, GetCommunicationsUseCase getCommunicationsUseCase) {
        super(view);
        this.getCommunicationsUseCase = getCommunicationsUseCase;
    }

    private SplashActivityContract.View getView() {
        return ((SplashActivityContract.View) view);
    }

    @Override
    public void checkCommunications() {
        // Subscribes with a success handler and an error handler: success logs a fixed message and
        // leaves the received communications unused, and an error has its stack trace printed
        // without the view being told.
        getCommunicationsUseCase.execute().subscribe((communications) -> {
            Log.i("CheckCommunications", "Successfully");
        },Throwable::printStackTrace);
    }
}
