/*
 * Sends an answer for a sequence through the repository. setSequenceAnswer packs the sequence id
 * and answer into a SequenceAnswerRequest. buildObservable forwards that request on the executor
 * scheduler and delivers the Boolean result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.SequenceAnswerRequest;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SendSequenceAnswerUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private SequenceAnswerRequest sequenceAnswerRequest;


    public SendSequenceAnswerUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setSequenceAnswer(String sequenceId, String answer) {
        // A new request object replaces the previous one on each call. It stays null until this
        // setter runs, and that null is what a build would send.
        this.sequenceAnswerRequest = new SequenceAnswerRequest(sequenceId,answer);
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.sendSequenceAnswer(sequenceAnswerRequest)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
