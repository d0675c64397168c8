/*
 * Wraps the module's presenter method as a factory that the graph can call on demand. The three
 * use-case providers are kept, and each call to get() resolves them and asks the module for a
 * presenter. The static create method only calls the constructor, so the two ways of making the
 * factory are interchangeable.
 */
package com.landeto.bkie.view.settings;

import com.zalneto.domain.usecase.GetCommunicationsUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.LogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideSettingsActivityPresenterFactory
        implements Factory<SettingsFragmentContract.UserActionListener> {
  private final SettingsFragmentModule module;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;
  private final Provider<LogoutUseCase> logoutUseCaseProvider;
  private final Provider<GetCommunicationsUseCase>  getCommunicationsUseCaseProvider;
  public SettingsFragmentModule_ProvideSettingsActivityPresenterFactory(
      SettingsFragmentModule module,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider) {
    this.module = module;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.getCommunicationsUseCaseProvider = getCommunicationsUseCaseProvider;
  }

  @Override
  public SettingsFragmentContract.UserActionListener get() {
    // Each call resolves the three providers again and builds a fresh presenter through the
    // module; whether the use cases are shared depends on those providers. A null from the module
    // is turned into an exception with the message below instead of being passed on.
    return Preconditions.checkNotNull(module.provideSettingsActivityPresenter(getLocalUserUseCaseProvider.get(), logoutUseCaseProvider.get(), getCommunicationsUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsFragmentContract.UserActionListener> create(
      SettingsFragmentModule module,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider){
    return new SettingsFragmentModule_ProvideSettingsActivityPresenterFactory(module, getLocalUserUseCaseProvider, logoutUseCaseProvider, getCommunicationsUseCaseProvider);
  }
}
