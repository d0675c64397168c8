/*
 * Applies a promo code to a purchase through the repository and emits a PromoCode model.
 * setPromoCode stores the purchase id, keeps the raw code and builds the PromoCodeRequest.
 * buildObservable sends that request on the executor scheduler and switches to the UI scheduler.
 * It then converts the response with ModelMapper and stamps the submitted code onto it.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.PromoCodeRequest;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.PromoCode;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformPromoCodeUseCase extends UseCase<PromoCode> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private String purchaseId;
    private PromoCodeRequest promoCodeRequest;
    /**
     * The raw code is kept apart from the request so it can be copied onto the mapped response.
     * The lambda reads it when the response arrives, so a later setPromoCode call changes the code
     * that gets attached.
     */
    private String promoCode;


    public PerformPromoCodeUseCase(Repository repository,
                                   Scheduler uiThread,
                                   Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setPromoCode(String purchaseId, String promoCode) {
        this.purchaseId = purchaseId;
        this.promoCode = promoCode;

        promoCodeRequest = new PromoCodeRequest();
        promoCodeRequest.setPromo_code(promoCode);
    }

    @Override
    public Observable<PromoCode> buildObservable() {

        return repository.performPromoCode(purchaseId,promoCodeRequest)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(promoCodeEntity ->
                        {
                            // This conversion runs on the UI scheduler because it sits after
                            // observeOn.
                            PromoCode promoCodeResponse = ModelMapper.parsePromoCodeEntity(promoCodeEntity);
                            promoCodeResponse.setPromoCode(promoCode);
                            return Observable.just(promoCodeResponse);
                        }
                );
    }
}
