/*
 * Requests Cetelem financing data for a checkout. setPurchase turns the checkout into a
 * PurchaseProductRequest right away. buildObservable sends that request and maps the reply to a
 * CetelemData model.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.PurchaseProductRequest;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.CetelemData;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetCetelemDataUseCase extends UseCase<CetelemData> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private PurchaseProductRequest purchaseRequest;

    public GetCetelemDataUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setPurchase(Checkout checkout) {
        // The conversion runs on the caller's thread when this setter is called, not inside the
        // observable.
        this.purchaseRequest = ModelMapper.parseCheckoutToPurchaseProductRequest(checkout);
    }

    @Override
    public Observable<CetelemData> buildObservable() {
        // The request is null if setPurchase was not called first. The reply mapping follows
        // observeOn, so it runs on the UI scheduler.
        return repository.performCetelem(purchaseRequest)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(cetelemDataEntity -> Observable.just(ModelMapper.parseCetelemDataEntity(cetelemDataEntity)));
    }

}
