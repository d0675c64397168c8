/*
 * Creates a ManageNotificationsActivityPresenter on every get, reading the view and the use case
 * from their providers, then runs a members injector on it.
 */
package com.landeto.bkie.view.settings.notifications;

import com.zalneto.domain.usecase.SaveCommunicationsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each get sees whatever they supply at that time.
 */
public final class ManageNotificationsActivityPresenter_Factory implements Factory<ManageNotificationsActivityPresenter> {
  private final MembersInjector<ManageNotificationsActivityPresenter> manageNotificationsActivityPresenterMembersInjector;
  private final Provider<ManageNotificationsActivityContract.View> viewProvider;
  private final Provider<SaveCommunicationsUseCase> saveCommunicationsUseCaseProvider;

  public ManageNotificationsActivityPresenter_Factory(MembersInjector<ManageNotificationsActivityPresenter> manageNotificationsActivityPresenterMembersInjector, Provider<ManageNotificationsActivityContract.View> viewProvider, Provider<SaveCommunicationsUseCase> saveCommunicationsUseCaseProvider) {
    this.manageNotificationsActivityPresenterMembersInjector = manageNotificationsActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.saveCommunicationsUseCaseProvider = saveCommunicationsUseCaseProvider;
  }

  @Override
  public ManageNotificationsActivityPresenter get() {
    // Construction comes first and field injection second. Nothing is cached: three get calls give
    // three presenters.
    return MembersInjectors.injectMembers(manageNotificationsActivityPresenterMembersInjector, new ManageNotificationsActivityPresenter(viewProvider.get(), saveCommunicationsUseCaseProvider.get()));
  }

  /**
   * Static entry point that just wraps the three arguments in a new factory.
   */
  public static Factory<ManageNotificationsActivityPresenter> create(MembersInjector<ManageNotificationsActivityPresenter> manageNotificationsActivityPresenterMembersInjector, Provider<ManageNotificationsActivityContract.View> viewProvider, Provider<SaveCommunicationsUseCase> saveCommunicationsUseCaseProvider) {
    return new ManageNotificationsActivityPresenter_Factory(manageNotificationsActivityPresenterMembersInjector, viewProvider, saveCommunicationsUseCaseProvider);
  }
}
