/*
 * Asks the repository whether a user session exists and emits that Boolean unchanged, subscribing
 * on the executor scheduler and delivering on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class HasUserSessionUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public HasUserSessionUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<Boolean> buildObservable() {
        // No mapping step is needed because the repository already emits the Boolean.
        return repository.hasUserSession().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
