/*
 * Builds a ChatFragmentPresenter through its @Inject constructor: get pulls the view and the use
 * case from their providers, constructs the presenter, then passes it through the members injector
 * before returning it.
 */
package com.landeto.bkie.view.chat;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatFragmentPresenter_Factory implements Factory<ChatFragmentPresenter> {
  /**
   * Applies any field or method injection on the presenter after construction.
   */
  private final MembersInjector<ChatFragmentPresenter> chatFragmentPresenterMembersInjector;
  private final Provider<ChatFragmentContract.View> viewProvider;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public ChatFragmentPresenter_Factory(MembersInjector<ChatFragmentPresenter> chatFragmentPresenterMembersInjector, Provider<ChatFragmentContract.View> viewProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    this.chatFragmentPresenterMembersInjector = chatFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  /**
   * No caching here: every call returns a new presenter built from freshly provided arguments.
   */
  @Override
  public ChatFragmentPresenter get() {  
    return MembersInjectors.injectMembers(chatFragmentPresenterMembersInjector, new ChatFragmentPresenter(viewProvider.get(), getLocalUserUseCaseProvider.get()));
  }

  /**
   * Static entry point that only stores the three providers; nothing is built until get.
   */
  public static Factory<ChatFragmentPresenter> create(MembersInjector<ChatFragmentPresenter> chatFragmentPresenterMembersInjector, Provider<ChatFragmentContract.View> viewProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    return new ChatFragmentPresenter_Factory(chatFragmentPresenterMembersInjector, viewProvider, getLocalUserUseCaseProvider);
  }
}
