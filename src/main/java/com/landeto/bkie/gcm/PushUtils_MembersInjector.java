/*
 * Sets the two injected use case fields of PushUtils from Providers supplied by
 * DaggerPushServiceComponent. injectMembers fills both fields in one call, while each static
 * inject method sets a single field.
 */
package com.landeto.bkie.gcm;

import com.zalneto.domain.usecase.SaveDeviceADIDUseCase;
import com.zalneto.domain.usecase.SaveDevicePushTokenUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushUtils_MembersInjector implements MembersInjector<PushUtils> {
  private final Provider<SaveDeviceADIDUseCase> saveDeviceADIDUseCaseProvider;

  private final Provider<SaveDevicePushTokenUseCase> saveDevicePushTokenUseCaseProvider;

  public PushUtils_MembersInjector(
      Provider<SaveDeviceADIDUseCase> saveDeviceADIDUseCaseProvider,
      Provider<SaveDevicePushTokenUseCase> saveDevicePushTokenUseCaseProvider) {
    this.saveDeviceADIDUseCaseProvider = saveDeviceADIDUseCaseProvider;
    this.saveDevicePushTokenUseCaseProvider = saveDevicePushTokenUseCaseProvider;
  }

  @Override
  public void injectMembers(PushUtils instance) {
    // A null instance is rejected before any provider is called, so no use case is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection; with the factories in DaggerPushServiceComponent,
    // every PushUtils gets whatever UseCaseComponent returns at that moment.
    instance.saveDeviceADIDUseCase = saveDeviceADIDUseCaseProvider.get();
    instance.saveDevicePushTokenUseCase = saveDevicePushTokenUseCaseProvider.get();
  }

  public static MembersInjector<PushUtils> create(
      Provider<SaveDeviceADIDUseCase> saveDeviceADIDUseCaseProvider,
      Provider<SaveDevicePushTokenUseCase> saveDevicePushTokenUseCaseProvider) {
    return new PushUtils_MembersInjector(saveDeviceADIDUseCaseProvider, saveDevicePushTokenUseCaseProvider);
  }

  /**
   * Sets only the advertising id use case, without the null check that injectMembers performs.
   */
  public static void injectSaveDeviceADIDUseCase(
      PushUtils instance, Provider<SaveDeviceADIDUseCase> saveDeviceADIDUseCaseProvider) {
    instance.saveDeviceADIDUseCase = saveDeviceADIDUseCaseProvider.get();
  }

  /**
   * Sets only the push token use case, also without the null check.
   */
  public static void injectSaveDevicePushTokenUseCase(
      PushUtils instance, Provider<SaveDevicePushTokenUseCase> saveDevicePushTokenUseCaseProvider) {
    instance.saveDevicePushTokenUseCase = saveDevicePushTokenUseCaseProvider.get();
  }
}
