/*
 * Pairs the two sides of the messages screen: View, which the fragment implements to show loading,
 * full lists, appended pages and delete results, and UserActionListener, which the presenter
 * implements for first-page, next-page and delete requests.
 */
package com.landeto.bkie.view.messages;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.Chat;

import java.util.List;

public interface MessagesFragmentContract {

    interface View extends BaseFragmentContract {

        void showLoader();

        void hideLoader();

        void setMessagesView(List<Chat> messages);

        void updateMessagesView(List<Chat> messages);

        void messagesDeletedSuccessfully();
    }

    interface UserActionListener {

        void getMessages();

        void loadMoreMessages();

        void deleteMessages(List<String> messagesId);
    }
}
