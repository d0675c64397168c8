/*
 * Loads chats page by page and deletes selected chats, passing results and errors to the view.
 * skip holds the offset for the next request; getMessages resets it to 0, and each response
 * replaces it with the result's next-skip value. loadMoreMessages stops once skip is -1, and
 * loadingProducts keeps page loads from overlapping, so repeated scroll callbacks send one request
 * at a time.
 */
package com.landeto.bkie.view.messages;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.usecase.DeleteChatsUseCase;
import com.zalneto.domain.usecase.GetChatsUseCase;

import java.util.List;

import javax.inject.Inject;

public class MessagesFragmentPresenter extends BaseFragmentPresenter implements MessagesFragmentContract.UserActionListener {

    GetChatsUseCase getChatsUseCase;
    DeleteChatsUseCase deleteChatsUseCase;

    /**
     * Offset sent to the use case; 0 means the first page.
     */
    int skip = 0;
    /**
     * True while a page request is pending; cleared on both success and error.
     */
    boolean loadingProducts = false;

    @Inject
    public MessagesFragmentPresenter(MessagesFragmentContract.View view, GetChatsUseCase getChatsUseCase, DeleteChatsUseCase deleteChatsUseCase) {

        super(view);

        this.getChatsUseCase = getChatsUseCase;
        this.deleteChatsUseCase = deleteChatsUseCase;
    }

    private MessagesFragmentContract.View getView() {

        return (MessagesFragmentContract.View) view;
    }

    @Override
    public void getMessages() {

        // Restarting at offset 0 means the response replaces the view's list rather than extending
        // it.
        skip = 0;
        loadingProducts = true;

        getView().showLoader();

        getChatsUseCase.setSkip(skip);
        getChatsUseCase.execute()
                .subscribe(
                        messages -> {

                            loadingProducts = false;

                            getView().hideLoader();
                            skip = messages.getNextSkip();

                            getView().setMessagesView(messages.getResults());
                        },
                        throwable -> {

                            loadingProducts = false;

                            getView().onError(throwable);
                        }
                );
    }

    @Override
    public void loadMoreMessages() {

        // Example: after the first page returns a next-skip of 20, a scroll sets loadingProducts
        // and requests from 20; later callbacks are ignored until the response updates skip.
        if (!loadingProducts) {

            if (skip != -1) {

                loadingProducts = true;

                // The loader appears only when paging starts from offset 0, before any page has
                // moved skip forward.
                if (skip == 0) {

                    getView().showLoader();
                }

                getChatsUseCase.setSkip(skip);
                getChatsUseCase.execute()
                        .subscribe(
                                messages -> {

                                    loadingProducts = false;

                                    getView().hideLoader();
                                    skip = messages.getNextSkip();

                                    // Later pages go through updateMessagesView so the current
                                    // adapter is refreshed instead of rebuilt.
                                    getView().updateMessagesView(messages.getResults());
                                },
                                throwable -> {

                                    loadingProducts = false;

                                    getView().onError(throwable);
                                }
                        );
            }
        }
    }

    @Override
    public void deleteMessages(List<String> messagesId) {

        // The chat ids must be set before execute() builds the request.
        deleteChatsUseCase.setOffersId(messagesId);
        deleteChatsUseCase.execute()
                .subscribe(
                        success -> {

                            getView().hideLoader();

                            // Rows are removed from the view only when the use case reports true;
                            // false leaves the list unchanged and shows no error.
                            if (success) {

                                getView().messagesDeletedSuccessfully();
                            }
                        },
                        throwable -> {

                            getView().onError(throwable);
                        }
                );
    }
}
