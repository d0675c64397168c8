/*
 * Reports a purchase-intent event for one product through the repository. setProductId stores the
 * id, and buildObservable forwards it on the executor scheduler and delivers the Boolean result on
 * the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class TrackPurchaseIntentUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    /**
     * This is read at build time, so a build before setProductId passes null to the repository.
     */
    private String productId;


    public TrackPurchaseIntentUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return repository.trackPurchaseIntent(productId)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
