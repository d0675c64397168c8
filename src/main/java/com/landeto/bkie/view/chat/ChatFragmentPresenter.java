/*
 * Runs GetLocalUserUseCase for the chat screen and hands its user to the view's setChatView, or
 * its error to the view's onError.
 */
package com.landeto.bkie.view.chat;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import javax.inject.Inject;

public class ChatFragmentPresenter extends BaseFragmentPresenter implements ChatFragmentContract.UserActionListener {

    GetLocalUserUseCase getLocalUserUseCase;

    @Inject public ChatFragmentPresenter(ChatFragmentContract.View view,
                                         GetLocalUserUseCase getLocalUserUseCase) {
        super(view);
        this.getLocalUserUseCase = getLocalUserUseCase;
    }

    /**
     * The cast holds because the constructor accepts only a ChatFragmentContract.View.
     */
    private ChatFragmentContract.View getView() {
        return ((ChatFragmentContract.View) view);
    }

    /**
     * Each call starts a new subscription, and the returned subscription is not kept.
     */
    @Override public void getLocalUser() {
        getLocalUserUseCase.execute().subscribe(user -> getView().setChatView(user),
                error -> getView().onError(error));
    }
}
