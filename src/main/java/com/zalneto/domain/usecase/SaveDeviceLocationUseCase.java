/*
 * Saves a device latitude and longitude through the repository. setLocation stores both, and
 * buildObservable forwards them on the executor scheduler and delivers the Boolean result on the
 * UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SaveDeviceLocationUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    /**
     * The coordinates are kept as Strings and passed unparsed, so their format is whatever the
     * caller supplies.
     */
    private String latitude;
    private String longitude;


    public SaveDeviceLocationUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setLocation(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.saveDeviceLocation(latitude,longitude)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
