/*
 * Adapts the module's provider method into a Factory. create and the constructor only store the
 * module and a use-case provider, so nothing is resolved until get() runs. Each get() pulls a use
 * case from that provider and calls provideVerifyEmailFragmentPresenter, so every call builds a
 * new presenter unless the caller caches it, as the component does with DoubleCheck.
 */
package com.landeto.bkie.view.verifyemail;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyEmailFragmentModule_ProvideVerifyEmailFragmentPresenterFactory
        implements Factory<VerifyEmailFragmentContract.UserActionListener> {
    private final VerifyEmailFragmentModule module;
    private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

    public VerifyEmailFragmentModule_ProvideVerifyEmailFragmentPresenterFactory(
            VerifyEmailFragmentModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
        this.module = module;
        this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    }

    @Override
    public VerifyEmailFragmentContract.UserActionListener get() {
        // A null from the module method fails here with this message, so callers never receive a
        // null presenter.
        return Preconditions.checkNotNull(
                module.provideVerifyEmailFragmentPresenter(getLocalUserUseCaseProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VerifyEmailFragmentContract.UserActionListener> create(
            VerifyEmailFragmentModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
        return new VerifyEmailFragmentModule_ProvideVerifyEmailFragmentPresenterFactory(
                module, getLocalUserUseCaseProvider);
    }
}
