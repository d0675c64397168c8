/*
 * Fetches the Aplazame instalment options for an amount and delivers the list on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.models.AplazameInstalment;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class GetAplazameInstalmentsUseCase extends UseCase<ArrayList<AplazameInstalment>> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    /**
     * Kept as a String and passed through unchanged. It is null if setAmount was not called before
     * building.
     */
    private String amount;

    public GetAplazameInstalmentsUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public Observable<ArrayList<AplazameInstalment>> buildObservable() {
        // Subscription and unsubscription use the executor scheduler.
        return repository.getAplazameInstalment(amount)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
