/*
 * Binds the chat presenter to the view passed in at construction, so a module must be built for
 * each view before the component is built.
 */
package com.landeto.bkie.view.chat;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatFragmentModule {

    ChatFragmentContract.View chatView;

    public ChatFragmentModule(ChatFragmentContract.View view) {
        this.chatView = view;
    }

    /**
     * Scoped, so the component caches the first presenter.
     */
    @Activity
    @Provides
    ChatFragmentContract.UserActionListener provideChatFragmentPresenter(
        GetLocalUserUseCase getLocalUserUseCase) {
        return new ChatFragmentPresenter(
                chatView, getLocalUserUseCase);
    }
}
