/*
 * Dagger factory for the screen's presenter: each get() takes the current use cases from both
 * providers, passes them to the module's provide method and rejects a null result. It does no
 * caching itself, so every call builds a new presenter.
 */
package com.landeto.bkie.view.messages;

import com.zalneto.domain.usecase.DeleteChatsUseCase;
import com.zalneto.domain.usecase.GetChatsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesFragmentModule_ProvideMessagesFragmentPresenterFactory implements Factory<MessagesFragmentContract.UserActionListener> {
  /**
   * Module whose provide method builds the presenter; the view it holds goes into each instance.
   */
  private final MessagesFragmentModule module;

  private final Provider<GetChatsUseCase> getChatsUseCaseProvider;

  private final Provider<DeleteChatsUseCase> deleteChatsUseCaseProvider;

  public MessagesFragmentModule_ProvideMessagesFragmentPresenterFactory(
      MessagesFragmentModule module,
      Provider<GetChatsUseCase> getChatsUseCaseProvider,
      Provider<DeleteChatsUseCase> deleteChatsUseCaseProvider) {
    this.module = module;
    this.getChatsUseCaseProvider = getChatsUseCaseProvider;
    this.deleteChatsUseCaseProvider = deleteChatsUseCaseProvider;
  }

  @Override
  public MessagesFragmentContract.UserActionListener get() {
    // The provide method is not marked @Nullable, so a null result throws a NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        module.provideMessagesFragmentPresenter(getChatsUseCaseProvider.get(), deleteChatsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper that passes its arguments straight to the constructor; nothing is
   * fetched from the providers until get() runs.
   */
  public static Factory<MessagesFragmentContract.UserActionListener> create(
      MessagesFragmentModule module,
      Provider<GetChatsUseCase> getChatsUseCaseProvider,
      Provider<DeleteChatsUseCase> deleteChatsUseCaseProvider) {
    return new MessagesFragmentModule_ProvideMessagesFragmentPresenterFactory(module, getChatsUseCaseProvider, deleteChatsUseCaseProvider);
  }
}
