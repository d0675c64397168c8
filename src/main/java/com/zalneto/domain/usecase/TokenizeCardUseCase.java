/*
 * Converts a CreditCard model into a CreditCardEntity and passes it to the repository's
 * tokenizeCard, emitting the String that call returns. The work runs on the executor scheduler and
 * the result is delivered on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.CreditCardEntity;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.CreditCard;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class TokenizeCardUseCase extends UseCase<String> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private CreditCardEntity creditCardEntity;


    public TokenizeCardUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setCreditCard(CreditCard creditCard) {
        // ModelMapper converts the card on the caller's thread when this is called. Each later
        // build reuses the stored entity until it is replaced.
        this.creditCardEntity = ModelMapper.parseCreditCard(creditCard);
    }

    @Override
    public Observable<String> buildObservable() {

        return  repository.tokenizeCard(creditCardEntity)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
