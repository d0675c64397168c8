/*
 * Supplies the login presenter. The view passed to the constructor is held and combined with an
 * injected SaveUserUseCase each time the provide method runs, and the @Activity annotation ties
 * the result to the component's scope.
 */
package com.landeto.bkie.view.login;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginActivityModule {

    LoginActivityContract.View loginView;

    public LoginActivityModule(LoginActivityContract.View loginView) {
        this.loginView = loginView;
    }

    @Provides
    @Activity
    LoginActivityContract.UserActionListener provideLoginActivityPresenter(SaveUserUseCase saveUserUseCase) {
        return new LoginActivityPresenter(loginView, saveUserUseCase);
    }
}
