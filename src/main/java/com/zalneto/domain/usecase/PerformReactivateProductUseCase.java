/*
 * Passes a product id and a newly built ReactivateProductRequest to the repository's
 * performReactiveProduct. The work runs on the executor scheduler and the Boolean result is
 * delivered on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.ReactivateProductRequest;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformReactivateProductUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private String productId;


    public PerformReactivateProductUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        // The request object is created with no arguments, so only productId differs between
        // calls. A build before setProductId sends a null id.
        return  repository.performReactiveProduct(productId,new ReactivateProductRequest())
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
