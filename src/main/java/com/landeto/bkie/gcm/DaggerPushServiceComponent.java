/*
 * Connects PushServiceComponent to a UseCaseComponent. The builder requires the UseCaseComponent;
 * initialize wraps three of its provide methods in Factory objects, and those feed the members
 * injectors for PushUtils and AppGcmListenerService. Each inject call delegates to the matching
 * injector, which pulls fresh values from the factories. Nothing is cached here, so how long a use
 * case lives depends on what UseCaseComponent returns.
 */
package com.landeto.bkie.gcm;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetBitmapFromUrlUseCase;
import com.zalneto.domain.usecase.SaveDeviceADIDUseCase;
import com.zalneto.domain.usecase.SaveDevicePushTokenUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPushServiceComponent implements PushServiceComponent {
  private Provider<SaveDeviceADIDUseCase> provideSaveDeviceADIDUseCaseProvider;

  private Provider<SaveDevicePushTokenUseCase> provideSaveDevicePushTokenUseCaseProvider;

  private MembersInjector<PushUtils> pushUtilsMembersInjector;

  private Provider<GetBitmapFromUrlUseCase> provideGetBitmapFromUrlUseCaseProvider;

  private MembersInjector<AppGcmListenerService> appGcmListenerServiceMembersInjector;

  private DaggerPushServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the injectors that take them, because create stores the provider
   * references as given.
   */
  private void initialize(final Builder builder) {

    this.provideSaveDeviceADIDUseCaseProvider = new Factory<SaveDeviceADIDUseCase>() {
      // Each factory copies the builder's UseCaseComponent once, at construction, so later changes
      // to the builder do not reach it.
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SaveDeviceADIDUseCase get() {
        // A null from UseCaseComponent fails here with NullPointerException at injection time,
        // instead of leaving the field null.
        return Preconditions.checkNotNull(
            useCaseComponent.provideSaveDeviceADIDUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideSaveDevicePushTokenUseCaseProvider = new Factory<SaveDevicePushTokenUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SaveDevicePushTokenUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideSaveDevicePushTokenUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.pushUtilsMembersInjector =
        PushUtils_MembersInjector.create(
            provideSaveDeviceADIDUseCaseProvider, provideSaveDevicePushTokenUseCaseProvider);

    this.provideGetBitmapFromUrlUseCaseProvider = new Factory<GetBitmapFromUrlUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetBitmapFromUrlUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetBitmapFromUrlUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appGcmListenerServiceMembersInjector =
        AppGcmListenerService_MembersInjector.create(provideGetBitmapFromUrlUseCaseProvider);
  }

  @Override
  public void inject(PushUtils pushUtils) {
    pushUtilsMembersInjector.injectMembers(pushUtils);
  }

  @Override
  public void inject(AppGcmListenerService appGcmListenerService) {
    appGcmListenerServiceMembersInjector.injectMembers(appGcmListenerService);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public PushServiceComponent build() {
      // Fails fast with IllegalStateException when useCaseComponent was never set.
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPushServiceComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder pushServiceModule(PushServiceModule pushServiceModule) {
      Preconditions.checkNotNull(pushServiceModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      // A null component is rejected here at once, before build is reached.
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}
