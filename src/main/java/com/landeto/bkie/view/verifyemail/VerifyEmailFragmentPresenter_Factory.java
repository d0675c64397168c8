/*
 * Builds VerifyEmailFragmentPresenter instances through its @Inject constructor. Each get() pulls
 * a view and a use case from their providers, constructs a new presenter, and runs a members
 * injector on it before returning it. create and the constructor only store the three
 * collaborators.
 */
package com.landeto.bkie.view.verifyemail;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyEmailFragmentPresenter_Factory
        implements Factory<VerifyEmailFragmentPresenter> {
    private final MembersInjector<VerifyEmailFragmentPresenter> verifyEmailFragmentPresenterMembersInjector;
    /**
     * Both providers are called again on every get(), so no view or use case is cached by this
     * factory.
     */
    private final Provider<VerifyEmailFragmentContract.View> viewProvider;
    private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

    public VerifyEmailFragmentPresenter_Factory(
            MembersInjector<VerifyEmailFragmentPresenter>
                    verifyEmailFragmentPresenterMembersInjector,
            Provider<VerifyEmailFragmentContract.View> viewProvider,
            Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
        this.verifyEmailFragmentPresenterMembersInjector = verifyEmailFragmentPresenterMembersInjector;
        this.viewProvider = viewProvider;
        this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    }

    @Override
    public VerifyEmailFragmentPresenter get() {
        // The arguments are fetched left to right, view before use case. injectMembers runs the
        // injector on the new instance and returns that same instance.
        return MembersInjectors.injectMembers(
                verifyEmailFragmentPresenterMembersInjector,
                new VerifyEmailFragmentPresenter(viewProvider.get(), getLocalUserUseCaseProvider.get()));
    }

    public static Factory<VerifyEmailFragmentPresenter> create(
            MembersInjector<VerifyEmailFragmentPresenter> verifyEmailFragmentPresenterMembersInjector,
            Provider<VerifyEmailFragmentContract.View> viewProvider,
            Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
        return new VerifyEmailFragmentPresenter_Factory(
                verifyEmailFragmentPresenterMembersInjector, viewProvider, getLocalUserUseCaseProvider);
    }
}
