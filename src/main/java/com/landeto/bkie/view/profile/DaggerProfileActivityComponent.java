/*
 * Connects ProfileActivity to its presenter, using a UseCaseComponent and a ProfileActivityModule
 * as the two sources. The Builder collects both sources, and build() checks that each was set. The
 * constructor then runs initialize once, which chains providers together. Three factories fetch
 * use cases from the UseCaseComponent, the module factory combines them into a presenter, and the
 * members injector gives that presenter to the activity each time inject() is called.
 */
package com.landeto.bkie.view.profile;

import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.activities.ProfileActivity_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileActivityComponent implements ProfileActivityComponent {
  private Provider<SaveUserUseCase> provideSaveUserUseCaseProvider;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

  private Provider<ProfileActivityContract.UserActionListener> provideProfileActivityPresenterProvider;

  private MembersInjector<ProfileActivity> profileActivityMembersInjector;

  private DaggerProfileActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the three use-case providers must be assigned before the presenter factory
   * captures them, or the factory would receive null references.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous factory keeps the component reference from initialize time and asks it again
    // on every get(). A null result throws NullPointerException with the message shown instead of
    // passing null along.
    this.provideSaveUserUseCaseProvider = new Factory<SaveUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SaveUserUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideSaveUserUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetLocalUserUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetLocalUserUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideHasUserSessionUseCaseProvider = new Factory<HasUserSessionUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public HasUserSessionUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideHasUserSessionUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the result. The first get() builds the presenter, and every later get()
    // from this component returns that same instance, which matches the @Activity scope on the
    // provides method.
    this.provideProfileActivityPresenterProvider =
        DoubleCheck.provider(
            ProfileActivityModule_ProvideProfileActivityPresenterFactory.create(
                builder.profileActivityModule,
                provideSaveUserUseCaseProvider,
                provideGetLocalUserUseCaseProvider,
                provideHasUserSessionUseCaseProvider));

    // The injector receives the provider, not a presenter, so no presenter is built until inject()
    // first runs.
    this.profileActivityMembersInjector =
        ProfileActivity_MembersInjector.create(provideProfileActivityPresenterProvider);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    // If inject() is called for two activities on one component, both get the same presenter
    // because of the DoubleCheck wrapper.
    profileActivityMembersInjector.injectMembers(profileActivity);
  }

  public static final class Builder {
    private ProfileActivityModule profileActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Both dependencies are required. For example, calling build() with only useCaseComponent set
     * fails at the module check and throws IllegalStateException naming ProfileActivityModule.
     */
    public ProfileActivityComponent build() {
      if (profileActivityModule == null) {
        throw new IllegalStateException(ProfileActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileActivityComponent(this);
    }

    public Builder profileActivityModule(ProfileActivityModule profileActivityModule) {
      // Null is rejected here, at set time, so the checks in build() only catch setters that were
      // never called.
      this.profileActivityModule = Preconditions.checkNotNull(profileActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}
