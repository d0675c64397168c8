/*
 * Sends an update for one communication through the repository. setUpdateCommunicationRequest
 * stores the id and packs the close flag and message into an UpdateCommunicationRequest.
 * buildObservable forwards them on the executor scheduler and delivers the Boolean result on the
 * UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.UpdateCommunicationRequest;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SaveCommunicationsUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private String communicationId;
    private UpdateCommunicationRequest request;


    public SaveCommunicationsUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setUpdateCommunicationRequest(String communicationId, boolean close, String message) {
        this.communicationId = communicationId;
        // A fresh request object is created on each call. It is reused by every build until the
        // next call replaces it.
        this.request = new UpdateCommunicationRequest(close,message);
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.saveCommunication(communicationId,request)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
