/*
 * Sends a device ADID string to the repository. setAdid stores it, and buildObservable forwards it
 * on the executor scheduler and delivers the Boolean result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SaveDeviceADIDUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    /**
     * This is read at build time, so setAdid must be called first; otherwise null is sent.
     */
    private String adid;


    public SaveDeviceADIDUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.saveADID(adid)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
