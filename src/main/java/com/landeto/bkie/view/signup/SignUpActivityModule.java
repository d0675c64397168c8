/*
 * Supplies the sign-up presenter, built from the view given to the constructor and a
 * SaveUserUseCase resolved from the graph.
 */
package com.landeto.bkie.view.signup;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.Provides;

@dagger.Module
public class SignUpActivityModule {
    SignUpActivityContract.View signUpView;

    public SignUpActivityModule(SignUpActivityContract.View signUpView){this.signUpView = signUpView;}

    @Provides
    @Activity
    SignUpActivityContract.UserActionListener provideSignUpActivityPresenter(SaveUserUseCase saveUserUseCase){
        return new SignUpActivityPresenter(signUpView, saveUserUseCase);
    }
}
