/*
 * Builds settings presenters by constructor injection and then runs a members injector over each
 * new instance. Unlike the module's factory, this one takes the view from a provider, so using it
 * needs the graph to bind the settings view. On every get() the four providers are read in
 * constructor order, and the members injector then finishes the object.
 */
package com.landeto.bkie.view.settings;

import com.zalneto.domain.usecase.GetCommunicationsUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.LogoutUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsFragmentPresenter_Factory implements Factory<SettingsFragmentPresenter> {
  /**
   * Applied to every presenter this factory builds, after its constructor has run.
   */
  private final MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector;

  private final Provider<SettingsFragmentContract.View> viewProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider;

  public SettingsFragmentPresenter_Factory(
      MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector,
      Provider<SettingsFragmentContract.View> viewProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider) {
    this.settingsFragmentPresenterMembersInjector = settingsFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.getCommunicationsUseCaseProvider = getCommunicationsUseCaseProvider;
  }

  @Override
  public SettingsFragmentPresenter get() {
    // Example: two calls to get() give two distinct presenters, each holding the view and the use
    // cases that the providers return at that moment.
    return MembersInjectors.injectMembers(
        settingsFragmentPresenterMembersInjector,
        new SettingsFragmentPresenter(
            viewProvider.get(),
            getLocalUserUseCaseProvider.get(),
            logoutUseCaseProvider.get(),
            getCommunicationsUseCaseProvider.get()));
  }

  /**
   * Same effect as calling the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<SettingsFragmentPresenter> create(
          MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector,
          Provider<SettingsFragmentContract.View> viewProvider,
          Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
          Provider<LogoutUseCase> logoutUseCaseProvider,
          Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider) {
    return new SettingsFragmentPresenter_Factory(settingsFragmentPresenterMembersInjector, viewProvider, getLocalUserUseCaseProvider, logoutUseCaseProvider, getCommunicationsUseCaseProvider);
  }
}
