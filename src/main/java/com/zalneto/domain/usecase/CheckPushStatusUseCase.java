/*
 * Asks the repository whether promotion pushes are active and delivers the Boolean on the UI
 * scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.User;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class CheckPushStatusUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private Checkout checkout;
    private User user;

    public CheckPushStatusUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<Boolean> buildObservable() {
        // The repository call takes no arguments, so no setter needs to run before building.
        // Subscription and unsubscription both happen on the executor.
        return repository.isPromotionsPushActive()
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
