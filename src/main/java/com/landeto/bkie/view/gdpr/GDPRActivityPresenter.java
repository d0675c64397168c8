/*
 * Records the user's GDPR choice by setting the notifications preference on the use case, then
 * running it and only logging the outcome. The view is held by the base presenter and exposed
 * through getView as a cast.
 */
package com.landeto.bkie.view.gdpr;

import android.util.Log;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.usecase.AcceptGDPRUseCase;

import javax.inject.Inject;

public class GDPRActivityPresenter
        extends BaseActivityPresenter
        implements GDPRActivityContract.UserActionListener {

    AcceptGDPRUseCase acceptGDPRUseCase;

    @Inject
    public GDPRActivityPresenter(GDPRActivityContract.View view,
                                 AcceptGDPRUseCase acceptGDPRUseCase) {
        super(view);

        this.acceptGDPRUseCase = acceptGDPRUseCase;
    }

    //================================================
    // Private
    //================================================

    private GDPRActivityContract.View getView() {

        return (GDPRActivityContract.View) view;
    }

    //================================================
    // User Interaction
    //================================================

    @Override
    public void acceptTermsConditions(boolean receiveNotifications) {

        // This must come before execute, because the use case takes the preference as stored state
        // rather than as an argument to execute.
        acceptGDPRUseCase.setAcceptedNotifications(receiveNotifications);
        // Success logs a fixed message and failure prints the stack trace. Nothing reaches the
        // view in either case, and the subscription is not kept.
        acceptGDPRUseCase.execute().subscribe(
                termsAccepted -> Log.i("AlertGDPR", "Policy Accepted"),
                Throwable::printStackTrace
        );
    }
}
