/*
 * Sends a card-added event through the repository as a JsonObject and emits the repository's
 * Boolean result, subscribing on the executor scheduler and observing on the UI scheduler. One of
 * the two setters builds that JsonObject before buildObservable runs; otherwise null is passed to
 * the repository.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.repository.Repository;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.Scheduler;

public class PerformCardAddedEventUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    /**
     * Both setters write this field, so whichever ran last decides the payload sent.
     */
    private JsonObject cardAddedRequest;


    public PerformCardAddedEventUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setBkieCardAddedRequest(String value) {
        this.cardAddedRequest = ModelMapper.getBkieCardAddedRequest(value);
    }

    public void setMoomsCardAddedRequest(String value) {
        this.cardAddedRequest = ModelMapper.getMoomsCardAddedRequest(value);
    }

    @Override
    public Observable<Boolean> buildObservable() {
        return repository.performCardAddedEvent(cardAddedRequest).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
