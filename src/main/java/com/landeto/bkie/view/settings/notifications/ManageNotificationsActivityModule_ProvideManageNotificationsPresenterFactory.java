/*
 * Wraps the module's presenter method as a Factory: each get takes a SaveCommunicationsUseCase
 * from its provider and asks the module for a presenter.
 */
package com.landeto.bkie.view.settings.notifications;

import com.zalneto.domain.usecase.SaveCommunicationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageNotificationsActivityModule_ProvideManageNotificationsPresenterFactory implements Factory<ManageNotificationsActivityContract.UserActionListener> {
  private final ManageNotificationsActivityModule module;
  private final Provider<SaveCommunicationsUseCase> saveCommunicationsUseCaseProvider;

  public ManageNotificationsActivityModule_ProvideManageNotificationsPresenterFactory(ManageNotificationsActivityModule module, Provider<SaveCommunicationsUseCase> saveCommunicationsUseCaseProvider) {
    this.module = module;
    this.saveCommunicationsUseCaseProvider = saveCommunicationsUseCaseProvider;
  }

  @Override
  public ManageNotificationsActivityContract.UserActionListener get() {
    // If the module returns null, this throws a NullPointerException with the message below. No
    // result is kept, so caching is left to the caller.
    return Preconditions.checkNotNull(
        module.provideManageNotificationsPresenter(saveCommunicationsUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stores the module and provider as given; no work happens until get.
   */
  public static Factory<ManageNotificationsActivityContract.UserActionListener> create(ManageNotificationsActivityModule module, Provider<SaveCommunicationsUseCase> saveCommunicationsUseCaseProvider) {
    return new ManageNotificationsActivityModule_ProvideManageNotificationsPresenterFactory(module, saveCommunicationsUseCaseProvider);
  }
}
