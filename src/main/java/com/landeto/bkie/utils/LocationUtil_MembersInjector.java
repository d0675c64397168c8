/*
 * Sets LocationUtil's two @Inject use-case fields from Dagger providers. It is made through
 * create() with one provider per field, then injectMembers assigns both fields on a given
 * instance, while the static inject methods assign one field each. The fields are package-private,
 * so assigning them here requires this class to sit in LocationUtil's package.
 */
package com.landeto.bkie.utils;

import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveDeviceLocationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUtil_MembersInjector implements MembersInjector<LocationUtil> {
  private final Provider<SaveDeviceLocationUseCase> saveDeviceLocationUseCaseProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public LocationUtil_MembersInjector(
      Provider<SaveDeviceLocationUseCase> saveDeviceLocationUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    this.saveDeviceLocationUseCaseProvider = saveDeviceLocationUseCaseProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  public static MembersInjector<LocationUtil> create(
      Provider<SaveDeviceLocationUseCase> saveDeviceLocationUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    return new LocationUtil_MembersInjector(
        saveDeviceLocationUseCaseProvider, getLocalUserUseCaseProvider);
  }

  @Override
  public void injectMembers(LocationUtil instance) {
    // Fails at once on a null instance instead of leaving the fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether instances are shared depends on how the
    // provider is scoped.
    instance.saveDeviceLocationUseCase = saveDeviceLocationUseCaseProvider.get();
    instance.getLocalUserUseCase = getLocalUserUseCaseProvider.get();
  }

  /**
   * Assigns only the save use case, leaving the other field as it was.
   */
  public static void injectSaveDeviceLocationUseCase(
      LocationUtil instance, Provider<SaveDeviceLocationUseCase> saveDeviceLocationUseCaseProvider) {
    instance.saveDeviceLocationUseCase = saveDeviceLocationUseCaseProvider.get();
  }

  public static void injectGetLocalUserUseCase(
      LocationUtil instance, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    instance.getLocalUserUseCase = getLocalUserUseCaseProvider.get();
  }
}
