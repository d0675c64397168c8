/*
 * Wraps ContactActivityModule's presenter method as a Factory: each get takes a
 * GetLocalUserUseCase from its provider and asks the module for a presenter.
 */
package com.landeto.bkie.view.settings.contact;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactActivityModule_ProvideContactActivityPresenterFactory implements Factory<ContactActivityContract.UserActionListener> {
  private final ContactActivityModule module;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public ContactActivityModule_ProvideContactActivityPresenterFactory(ContactActivityModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    this.module = module;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public ContactActivityContract.UserActionListener get() {
    // A null from the module method stops here with a NullPointerException carrying this message,
    // so it never reaches the activity. Nothing is cached, so repeated get calls build new
    // presenters unless the caller wraps this factory, as the component does with DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideContactActivityPresenter(getLocalUserUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and the provider as given; nothing runs until get is called.
   */
  public static Factory<ContactActivityContract.UserActionListener> create(ContactActivityModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    return new ContactActivityModule_ProvideContactActivityPresenterFactory(module, getLocalUserUseCaseProvider);
  }
}
