/*
 * Starts a single-product purchase and emits a PurchaseRedirect model. setPurchase converts a
 * Checkout into a PurchaseProductRequest immediately. buildObservable sends that request through
 * the repository on the executor scheduler, switches to the UI scheduler, and maps the response.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.PurchaseProductRequest;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.PurchaseRedirect;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformPurchaseProductUseCase extends UseCase<PurchaseRedirect> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private PurchaseProductRequest purchaseRequest;


    public PerformPurchaseProductUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setPurchase(Checkout checkout) {
        // Conversion happens here on the caller's thread, not at build time. The stored request is
        // reused by each build until it is replaced.
        this.purchaseRequest = ModelMapper.parseCheckoutToPurchaseProductRequest(checkout);
    }

    @Override
    public Observable<PurchaseRedirect> buildObservable() {

        return repository.performPurchaseProduct(purchaseRequest)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(purchaseRedirectEntity -> Observable.just(ModelMapper.parsePurchaseRedirectObject(purchaseRedirectEntity)));
    }
}
