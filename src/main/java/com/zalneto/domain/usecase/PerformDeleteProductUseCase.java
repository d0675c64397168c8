/*
 * Sends a product-deletion request through the repository. setProductId stores the id, and
 * buildObservable passes it on, runs the work and its unsubscription on the executor scheduler,
 * and delivers the Boolean result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformDeleteProductUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    /**
     * This is read when buildObservable runs, so setProductId must be called first; otherwise null
     * is passed to the repository.
     */
    private String productId;


    public PerformDeleteProductUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.performDeleteProduct(productId)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
