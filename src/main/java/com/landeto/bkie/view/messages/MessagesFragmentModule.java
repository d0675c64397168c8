/*
 * Dagger module that keeps the fragment as the view and builds the presenter from it and the two
 * chat use cases.
 */
package com.landeto.bkie.view.messages;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.DeleteChatsUseCase;
import com.zalneto.domain.usecase.GetChatsUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class MessagesFragmentModule {

    /**
     * Set once by the constructor and passed to every presenter this module builds.
     */
    MessagesFragmentContract.View messagesView;

    public MessagesFragmentModule(MessagesFragmentContract.View messagesView) {

        this.messagesView = messagesView;
    }

    /**
     * Activity scope means one component creates the presenter once and then reuses it.
     */
    @Provides
    @Activity
    MessagesFragmentContract.UserActionListener provideMessagesFragmentPresenter(
            GetChatsUseCase getChatsUseCase, DeleteChatsUseCase deleteChatsUseCase) {

        return new MessagesFragmentPresenter(messagesView, getChatsUseCase, deleteChatsUseCase);
    }
}
