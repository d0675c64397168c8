/*
 * Dagger component that fills a BkieTracker's use-case fields with objects taken from a
 * UseCaseComponent. Builder collects the UseCaseComponent and build creates the component.
 * initialize wraps each use-case method in a Factory and hands the three factories to
 * BkieTracker_MembersInjector, and inject delegates to that injector. BatchTracker.init runs this
 * chain on itself.
 */
package com.landeto.bkie.tracking;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.CheckPushStatusUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrackerServiceComponent implements TrackerServiceComponent {
  private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<CheckPushStatusUseCase> provideCheckPushStatusUseCaseProvider;

  private MembersInjector<BkieTracker> bkieTrackerMembersInjector;

  private DaggerTrackerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideHasUserSessionUseCaseProvider = new Factory<HasUserSessionUseCase>() {
      // Each factory captures the builder's component when initialize runs, so later changes to
      // the builder do not affect it.
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public HasUserSessionUseCase get() {
        // Asks the UseCaseComponent again on every get; a null result throws NullPointerException
        // with this message instead of injecting null.
        return Preconditions.checkNotNull(
            useCaseComponent.provideHasUserSessionUseCase(),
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
    this.provideCheckPushStatusUseCaseProvider = new Factory<CheckPushStatusUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public CheckPushStatusUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideCheckPushStatusUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.bkieTrackerMembersInjector =
        BkieTracker_MembersInjector.create(
            provideHasUserSessionUseCaseProvider,
            provideGetLocalUserUseCaseProvider,
            provideCheckPushStatusUseCaseProvider);
  }

  @Override
  public void inject(BkieTracker bkieTracker) {
    // Every call runs all three providers again against the given instance.
    bkieTrackerMembersInjector.injectMembers(bkieTracker);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public TrackerServiceComponent build() {
      // Without a useCaseComponent, the build fails with IllegalStateException naming the missing
      // component type.
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrackerServiceComponent(this);
    }

    /**
     * The module is only null-checked and then ignored, so it has no effect on the built
     * component.
     */
    @Deprecated
    public Builder trackerServiceModule(TrackerServiceModule trackerServiceModule) {
      Preconditions.checkNotNull(trackerServiceModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      // Null is rejected here, immediately, rather than later at build.
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}
