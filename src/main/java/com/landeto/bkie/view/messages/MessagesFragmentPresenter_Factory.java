/*
 * Builds a MessagesFragmentPresenter through its @Inject constructor, taking the view and both use
 * cases from providers, and then runs the members injector on the new object. Each get() creates a
 * new presenter; this factory keeps no instance between calls.
 */
package com.landeto.bkie.view.messages;

import com.zalneto.domain.usecase.DeleteChatsUseCase;
import com.zalneto.domain.usecase.GetChatsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagesFragmentPresenter_Factory implements Factory<MessagesFragmentPresenter> {
  /**
   * Run on every new presenter after construction to fill any injectable members.
   */
  private final MembersInjector<MessagesFragmentPresenter> messagesFragmentPresenterMembersInjector;

  private final Provider<MessagesFragmentContract.View> viewProvider;

  private final Provider<GetChatsUseCase> getChatsUseCaseProvider;

  private final Provider<DeleteChatsUseCase> deleteChatsUseCaseProvider;

  public MessagesFragmentPresenter_Factory(
      MembersInjector<MessagesFragmentPresenter> messagesFragmentPresenterMembersInjector,
      Provider<MessagesFragmentContract.View> viewProvider,
      Provider<GetChatsUseCase> getChatsUseCaseProvider,
      Provider<DeleteChatsUseCase> deleteChatsUseCaseProvider) {
    this.messagesFragmentPresenterMembersInjector = messagesFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getChatsUseCaseProvider = getChatsUseCaseProvider;
    this.deleteChatsUseCaseProvider = deleteChatsUseCaseProvider;
  }

  @Override
  public MessagesFragmentPresenter get() {
    // injectMembers applies the injector to the new presenter and returns that same presenter, so
    // the constructor arguments are fetched again on every call.
    return MembersInjectors.injectMembers(
        messagesFragmentPresenterMembersInjector,
        new MessagesFragmentPresenter(viewProvider.get(), getChatsUseCaseProvider.get(), deleteChatsUseCaseProvider.get()));
  }

  /**
   * Static creation helper that passes all four arguments straight to the constructor.
   */
  public static Factory<MessagesFragmentPresenter> create(
      MembersInjector<MessagesFragmentPresenter> messagesFragmentPresenterMembersInjector,
      Provider<MessagesFragmentContract.View> viewProvider,
      Provider<GetChatsUseCase> getChatsUseCaseProvider,
      Provider<DeleteChatsUseCase> deleteChatsUseCaseProvider) {
    return new MessagesFragmentPresenter_Factory(messagesFragmentPresenterMembersInjector, viewProvider, getChatsUseCaseProvider, deleteChatsUseCaseProvider);
  }
}
