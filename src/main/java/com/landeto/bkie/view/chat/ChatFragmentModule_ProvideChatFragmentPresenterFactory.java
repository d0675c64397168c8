/*
 * Wraps ChatFragmentModule's provider method as a Dagger Factory: each get pulls a
 * GetLocalUserUseCase from its provider and asks the module for a new presenter.
 */
package com.landeto.bkie.view.chat;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFragmentModule_ProvideChatFragmentPresenterFactory implements Factory<ChatFragmentContract.UserActionListener> {
  private final ChatFragmentModule module;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public ChatFragmentModule_ProvideChatFragmentPresenterFactory(ChatFragmentModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    this.module = module;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  /**
   * A null presenter from the module raises NullPointerException with the given message instead of
   * being returned.
   */
  @Override
  public ChatFragmentContract.UserActionListener get() {  
    return Preconditions.checkNotNull(
        module.provideChatFragmentPresenter(getLocalUserUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does no caching; the component wraps the result in DoubleCheck for that.
   */
  public static Factory<ChatFragmentContract.UserActionListener> create(ChatFragmentModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    return new ChatFragmentModule_ProvideChatFragmentPresenterFactory(module, getLocalUserUseCaseProvider);
  }
}
