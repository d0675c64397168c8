/*
 * Asks the repository whether GDPR consent was accepted. It needs no input, so buildObservable can
 * run right after construction.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class CheckAcceptGDPRUseCase extends UseCase<Boolean>{

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    public CheckAcceptGDPRUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<Boolean> buildObservable() {
        // The check runs on the executor scheduler and the Boolean arrives on the UI scheduler.
        return repository.checkAcceptGDPR()
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
