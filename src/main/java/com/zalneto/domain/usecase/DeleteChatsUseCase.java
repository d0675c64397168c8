/*
 * Deletes chats by offer id. setOffersId wraps the ids in a new DeleteChatsRequest, and
 * buildObservable hands that request to the repository.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.DeleteChatsRequest;
import com.zalneto.domain.repository.Repository;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class DeleteChatsUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private DeleteChatsRequest deleteChatsRequest;
    private final Scheduler mUIThread, mExecutorThread;

    public DeleteChatsUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    public void setOffersId(List<String> offers) {
        // Each call creates a new request, so ids from an earlier call are replaced, not merged.
        this.deleteChatsRequest = new DeleteChatsRequest();
        this.deleteChatsRequest.setOfferIds(offers);
    }

    @Override
    public Observable<Boolean> buildObservable() {
        // If setOffersId was never called, the request passed here is null.
        return repository.performDeleteChats(deleteChatsRequest)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }

}
