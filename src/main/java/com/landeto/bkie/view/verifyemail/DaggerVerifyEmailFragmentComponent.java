/*
 * Assembles the verify-email object graph and injects it into a VerifyMailFragment. A Builder
 * collects a VerifyEmailFragmentModule and a UseCaseComponent, and build throws if either is
 * missing. The constructor then runs initialize once, which chains three objects: a factory that
 * pulls GetLocalUserUseCase from the UseCaseComponent, a memoized presenter provider fed by that
 * factory, and a members injector fed by the presenter provider. inject hands each fragment to
 * that injector.
 */
package com.landeto.bkie.view.verifyemail;

import com.landeto.bkie.fragments.VerifyMailFragment;
import com.landeto.bkie.fragments.VerifyMailFragment_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVerifyEmailFragmentComponent implements VerifyEmailFragmentComponent {
    private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;
    private Provider<VerifyEmailFragmentContract.UserActionListener>
    provideVerifyEmailFragmentPresenterProvider;
    private MembersInjector<VerifyMailFragment> verifyMailFragmentMembersInjector;

    private DaggerVerifyEmailFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideGetLocalUserUseCaseProvider =
                new Factory<GetLocalUserUseCase>() {
                    // Copies the component reference at initialize time, so later Builder changes
                    // cannot reach this factory.
                    private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

                    @Override
                    public GetLocalUserUseCase get() {
                        // Each get() asks the UseCaseComponent again, so the use case is not
                        // cached here, and a null result becomes a NullPointerException with this
                        // message.
                        return Preconditions.checkNotNull(
                                useCaseComponent.provideGetLocalUserUseCase(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DoubleCheck.provider memoizes: the first get() creates the presenter, and later calls on
        // this component return that same instance. Every fragment injected through one component
        // therefore shares one presenter.
        this.provideVerifyEmailFragmentPresenterProvider =
                DoubleCheck.provider(
                        VerifyEmailFragmentModule_ProvideVerifyEmailFragmentPresenterFactory.create(
                                builder.verifyEmailFragmentModule, provideGetLocalUserUseCaseProvider));

        // Must run after the presenter provider is assigned, because the injector captures that
        // field's value when it is created.
        this.verifyMailFragmentMembersInjector =
                VerifyMailFragment_MembersInjector.create(provideVerifyEmailFragmentPresenterProvider);
    }

    @Override
    public void inject(VerifyMailFragment fragment) {
        verifyMailFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private VerifyEmailFragmentModule verifyEmailFragmentModule;

        private UseCaseComponent useCaseComponent;

        private Builder() {
        }

        public VerifyEmailFragmentComponent build() {
            // The module is checked before the component, and each missing one throws
            // IllegalStateException naming its class. For example, builder().build() with nothing
            // set reports VerifyEmailFragmentModule.
            if (verifyEmailFragmentModule == null) {
                throw new IllegalStateException(
                        VerifyEmailFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (useCaseComponent == null) {
                throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerVerifyEmailFragmentComponent(this);
        }

        public Builder verifyEmailFragmentModule(VerifyEmailFragmentModule verifyEmailFragmentModule) {
            // Null is rejected when it is set, so build's checks only catch setters that were
            // never called.
            this.verifyEmailFragmentModule = Preconditions.checkNotNull(verifyEmailFragmentModule);
            return this;
        }

        public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
            this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
            return this;
        }
    }
}
