/*
 * Supplies the verify-email presenter by combining the view passed to the constructor with an
 * injected GetLocalUserUseCase.
 */
package com.landeto.bkie.view.verifyemail;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.Provides;

@dagger.Module
public class VerifyEmailFragmentModule {

    VerifyEmailFragmentContract.View verifyEmailView;

    public VerifyEmailFragmentModule(VerifyEmailFragmentContract.View view) {
        this.verifyEmailView = view;
    }

    @Activity
    @Provides
    VerifyEmailFragmentContract.UserActionListener provideVerifyEmailFragmentPresenter(
            GetLocalUserUseCase getLocalUserUseCase) {

        return new VerifyEmailFragmentPresenter(verifyEmailView, getLocalUserUseCase);
    }
}
