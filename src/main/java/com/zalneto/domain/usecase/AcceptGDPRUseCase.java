/*
 * Sends the user's GDPR acceptance to the repository, along with whether notifications were
 * accepted. The flag is set with setAcceptedNotifications and read when buildObservable runs. If
 * it was never set, it is false.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class AcceptGDPRUseCase extends UseCase<Boolean>{

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private boolean acceptedNotifications;

    public AcceptGDPRUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    public void setAcceptedNotifications(boolean acceptedNotifications) {
        this.acceptedNotifications = acceptedNotifications;
    }// End of method

    @Override
    public Observable<Boolean> buildObservable() {
        // Subscription and unsubscription run on the executor scheduler, and the Boolean is
        // delivered on the UI scheduler.
        return repository.performAcceptGDPR(acceptedNotifications)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
