/*
 * Passes a product id and a favourite flag to the repository. setFavouriteProduct stores both, and
 * buildObservable hands them over on the executor scheduler and delivers the Boolean result on the
 * UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformFavouriteUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    /**
     * This defaults to false. A build before setFavouriteProduct is called therefore sends false
     * with a null product id.
     */
    private boolean isFavouriteProduct;
    private String productId;


    public PerformFavouriteUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setFavouriteProduct(String productId, boolean isFavourite) {
        this.productId = productId;
        this.isFavouriteProduct = isFavourite;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return repository.performFavouriteProduct(productId,isFavouriteProduct)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
