/*
 * Wires LocationUtil's dependencies through Dagger. The Builder must be given a UseCaseComponent
 * before build(). initialize then wraps two of that component's provision methods in Factory
 * providers and passes them to LocationUtil_MembersInjector, which inject(LocationUtil) uses to
 * fill the instance. Each get() asks the UseCaseComponent again and rejects null, so nothing is
 * cached in this class.
 */
package com.landeto.bkie.utils;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveDeviceLocationUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationServiceComponent implements LocationServiceComponent {
  private Provider<SaveDeviceLocationUseCase> provideSaveDeviceLocationUseCaseProvider;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private MembersInjector<LocationUtil> locationUtilMembersInjector;

  private DaggerLocationServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.useCaseComponent into its own final field while
    // initialize runs, so later changes to the builder do not reach it. Each get() then delegates
    // to that stored component.
    this.provideSaveDeviceLocationUseCaseProvider =
        new Factory<SaveDeviceLocationUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public SaveDeviceLocationUseCase get() {
            // A null from provideSaveDeviceLocationUseCase becomes a NullPointerException with
            // this message instead of being injected; the second Factory below does the same.
            return Preconditions.checkNotNull(
                useCaseComponent.provideSaveDeviceLocationUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGetLocalUserUseCaseProvider =
        new Factory<GetLocalUserUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetLocalUserUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetLocalUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must run after both providers are assigned, since create receives them as arguments; placed
    // earlier, it would be handed null references.
    this.locationUtilMembersInjector =
        LocationUtil_MembersInjector.create(
            provideSaveDeviceLocationUseCaseProvider, provideGetLocalUserUseCaseProvider);
  }

  @Override
  public void inject(LocationUtil instance) {
    // An instance can only come from Builder.build(), so the provider fields are always set by the
    // time this runs.
    locationUtilMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Only null-checks the module; it is neither stored nor used, so passing one changes nothing.
     */
    @Deprecated
    public Builder locationServiceModule(LocationServiceModule locationServiceModule) {
      Preconditions.checkNotNull(locationServiceModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      // Rejects null at once with a NullPointerException, so build() only finds null when this
      // setter was never called, and then it throws IllegalStateException.
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }

    public LocationServiceComponent build() {
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationServiceComponent(this);
    }
  }
}
