/*
 * Fetches one purchase by id from the repository and maps it to a Purchase model, with the fetch
 * on the executor scheduler and the result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Purchase;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetPurchaseUseCase extends UseCase<Purchase> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    /**
     * Captured when buildObservable calls the repository; set it via setPurchaseId beforehand or
     * null is used.
     */
    private String purchaseId;

    public GetPurchaseUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public Observable<Purchase> buildObservable() {
        return repository.getPurchase(purchaseId).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parsePurchaseEntity(entity)));
    }
}
