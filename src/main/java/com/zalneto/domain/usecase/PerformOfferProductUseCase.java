/*
 * Submits an offer for a product and emits the String the repository returns. setOfferProduct
 * stores the product id and currency, and buildObservable wraps the currency in an
 * OfferProductRequest. The call runs on the executor scheduler and its result arrives on the UI
 * scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.OfferProductRequest;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformOfferProductUseCase extends UseCase<String> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private String productId;
    private String currency;


    public PerformOfferProductUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setOfferProduct(String productId, String currency) {
        this.productId = productId;
        this.currency = currency;
    }

    @Override
    public Observable<String> buildObservable() {

        // A new OfferProductRequest is built on each call, so the most recently set currency is
        // the one sent.
        return repository.performOfferProduct(productId, new OfferProductRequest(currency))
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
