/*
 * Turns LoginActivityModule's provide method into a Factory. Each get() fetches a SaveUserUseCase
 * from its provider, calls the module with it, and rejects a null presenter. The class keeps no
 * cache of its own, so every call yields a new presenter unless the caller wraps it, as
 * DaggerLoginActivityComponent does with DoubleCheck.
 */
package com.landeto.bkie.view.login;

import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvideLoginActivityPresenterFactory
        implements Factory<LoginActivityContract.UserActionListener> {
    private final LoginActivityModule module;
    private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

    public LoginActivityModule_ProvideLoginActivityPresenterFactory(
            LoginActivityModule module,
            Provider<SaveUserUseCase> saveUserUseCaseProvider) {
        this.module = module;
        this.saveUserUseCaseProvider = saveUserUseCaseProvider;
    }

    @Override
    public LoginActivityContract.UserActionListener get() {
        // A null from the module becomes a NullPointerException carrying this message instead of
        // being passed on.
        return Preconditions.checkNotNull(
                module.provideLoginActivityPresenter(saveUserUseCaseProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginActivityContract.UserActionListener> create(
            LoginActivityModule module, Provider<SaveUserUseCase> saveUserUseCaseProvider) {
        return new LoginActivityModule_ProvideLoginActivityPresenterFactory(
                module, saveUserUseCaseProvider);
    }

}
