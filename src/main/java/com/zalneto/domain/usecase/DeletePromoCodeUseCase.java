/*
 * Removes the promo code from a purchase and emits the updated PromoCode model. The id from
 * setPurchaseId goes to the repository as the cart id, and ModelMapper maps the reply entity
 * before its code is blanked.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.PromoCodeRequest;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.PromoCode;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class DeletePromoCodeUseCase extends UseCase<PromoCode> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private PromoCodeRequest promoCodeRequest;
    private String purchaseId;

    public DeletePromoCodeUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }// End of method

    @Override
    public Observable<PromoCode> buildObservable() {
        return repository.deletePromoCode(purchaseId)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(promoCodeEntity -> {
                    PromoCode promoCode = ModelMapper.parsePromoCodeEntity(promoCodeEntity);
                    // Forced to an empty string so the returned model shows no applied code,
                    // whatever the entity held.
                    promoCode.setPromoCode("");
                    return Observable.just(promoCode);
                });
    }
}
