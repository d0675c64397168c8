/*
 * Wires the contact screen's dependency graph. A Builder collects ContactActivityModule and
 * UseCaseComponent. initialize then chains providers from use case to presenter to the activity's
 * members injector, and inject uses that chain to set the activity's fields. The presenter
 * provider is wrapped in DoubleCheck, so one presenter serves every inject call on this component.
 */
package com.landeto.bkie.view.settings.contact;

import com.landeto.bkie.activities.ContactActivity;
import com.landeto.bkie.activities.ContactActivity_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactActivityComponent implements ContactActivityComponent {
  private MembersInjector<ContactActivity> contactActivityMembersInjector;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<ContactActivityContract.UserActionListener> provideContactActivityPresenterProvider;

  /**
   * Private, so an instance only comes from Builder.build after both of its inputs have passed the
   * null checks.
   */
  private DaggerContactActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get asks the parent component again and rejects null, so any scoping of the use case is
    // up to UseCaseComponent.
    this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
      // Copies the builder's component when initialize runs; setting the builder again later does
      // not change this provider.
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetLocalUserUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetLocalUserUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The first get builds the presenter and every later get returns that same object, which gives
    // the @Activity scope.
    this.provideContactActivityPresenterProvider =
        DoubleCheck.provider(
            ContactActivityModule_ProvideContactActivityPresenterFactory.create(
                builder.contactActivityModule, provideGetLocalUserUseCaseProvider));

    // Has to come after the presenter provider is assigned, because the injector keeps a reference
    // to that provider.
    this.contactActivityMembersInjector =
        ContactActivity_MembersInjector.create(provideContactActivityPresenterProvider);
  }

  @Override
  public void inject(ContactActivity contactActivity) {
    contactActivityMembersInjector.injectMembers(contactActivity);
  }

  public static final class Builder {
    private ContactActivityModule contactActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Both inputs are required: a missing one fails here with IllegalStateException naming its
     * class, instead of failing later during injection.
     */
    public ContactActivityComponent build() {
      if (contactActivityModule == null) {
        throw new IllegalStateException(
            ContactActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactActivityComponent(this);
    }

    public Builder contactActivityModule(ContactActivityModule contactActivityModule) {
      this.contactActivityModule = Preconditions.checkNotNull(contactActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}
