/*
 * Builds an RxJava Observable that asks the repository to set a saved search's notification flag
 * from the id and status stored by the setter, so call the setter before execute. The work
 * subscribes and unsubscribes on the executor scheduler and delivers results on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class UpdateSavedSearchNotificationStatusUseCase extends UseCase<Boolean> {

    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    private final Repository repository;
    private String searchId;
    private boolean status;

    public UpdateSavedSearchNotificationStatusUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    public void setUpdateSavedSearchNotificationStatusUseCase(String searchId, Boolean notificationStatus) {
        this.searchId = searchId;
        // Unboxing a null notificationStatus here throws NullPointerException.
        this.status = notificationStatus;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return repository.setSavedSearchNotificationStatus(searchId, status)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
