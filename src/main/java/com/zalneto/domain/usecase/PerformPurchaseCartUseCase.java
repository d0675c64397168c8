/*
 * Starts a cart purchase and emits a PurchaseRedirect model. setPurchase converts a Checkout into
 * a PurchaseCartRequest straight away. buildObservable sends that request through the repository
 * on the executor scheduler, switches to the UI scheduler, and maps the response.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.PurchaseCartRequest;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.PurchaseRedirect;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformPurchaseCartUseCase extends UseCase<PurchaseRedirect> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private PurchaseCartRequest purchaseRequest;


    public PerformPurchaseCartUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setPurchase(Checkout checkout) {
        // The conversion runs on the caller's thread when this setter is called. The resulting
        // request is reused by every build until setPurchase is called again.
        this.purchaseRequest = ModelMapper.parseCheckoutToPurchaseCartRequest(checkout);
    }

    @Override
    public Observable<PurchaseRedirect> buildObservable() {

        return repository.performPurchaseCart(purchaseRequest)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(purchaseRedirectEntity -> Observable.just(ModelMapper.parsePurchaseRedirectObject(purchaseRedirectEntity)));
    }
}
