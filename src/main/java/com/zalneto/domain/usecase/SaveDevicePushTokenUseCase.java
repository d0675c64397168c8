/*
 * Saves a device push token through the repository. setPushToken stores the token, and
 * buildObservable forwards it on the executor scheduler and delivers the Boolean result on the UI
 * scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SaveDevicePushTokenUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    /**
     * This is read when buildObservable runs; a build before setPushToken sends null.
     */
    private String pushToken;


    public SaveDevicePushTokenUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.saveDevicePushToken(pushToken)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
