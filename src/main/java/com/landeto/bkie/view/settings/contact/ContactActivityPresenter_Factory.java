/*
 * Builds a ContactActivityPresenter on each get, reading the view and the use case from their
 * providers, then runs a members injector on the new object.
 */
package com.landeto.bkie.view.settings.contact;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Keeps only providers, so every get reads the current values from them rather than reusing
 * earlier ones.
 */
public final class ContactActivityPresenter_Factory implements Factory<ContactActivityPresenter> {
  private final MembersInjector<ContactActivityPresenter> contactActivityPresenterMembersInjector;
  private final Provider<ContactActivityContract.View> viewProvider;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public ContactActivityPresenter_Factory(MembersInjector<ContactActivityPresenter> contactActivityPresenterMembersInjector, Provider<ContactActivityContract.View> viewProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    this.contactActivityPresenterMembersInjector = contactActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public ContactActivityPresenter get() {
    // The constructor runs first with both provider values, and the members injector then fills
    // any injectable fields. Because nothing is cached, two get calls give two separate
    // presenters, each holding whatever view and use case the providers return at that moment.
    return MembersInjectors.injectMembers(contactActivityPresenterMembersInjector, new ContactActivityPresenter(viewProvider.get(), getLocalUserUseCaseProvider.get()));
  }

  /**
   * Static entry point that wraps the three arguments in a new factory, stored as they are.
   */
  public static Factory<ContactActivityPresenter> create(MembersInjector<ContactActivityPresenter> contactActivityPresenterMembersInjector, Provider<ContactActivityContract.View> viewProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    return new ContactActivityPresenter_Factory(contactActivityPresenterMembersInjector, viewProvider, getLocalUserUseCaseProvider);
  }
}
