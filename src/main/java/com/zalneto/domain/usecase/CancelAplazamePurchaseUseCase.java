/*
 * Cancels the Aplazame purchase of one cart and emits the repository's String reply on the UI
 * scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class CancelAplazamePurchaseUseCase extends UseCase<String> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private String cartId;

    public CancelAplazamePurchaseUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        mUIThread = uiThread;
        mExecutorThread = executorThread;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    @Override
    public Observable<String> buildObservable() {
        // cartId is read here, so setCartId must come first, or null is passed on. The repository
        // work is subscribed on the executor.
        return repository.cancelAplazamePurchase(cartId)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }

}
