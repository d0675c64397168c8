/*
 * Checks whether Aplazame is available for a checkout. setCheckout stores the checkout and
 * converts it once into a request object through one of two ModelMapper conversions.
 * buildObservable later sends that request together with the checkout's total purchase.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class CheckAplazameAvailabilityUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private Checkout checkout;
    private Object aplazamePurchaseRequest;

    public CheckAplazameAvailabilityUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    public void setCheckout(Checkout checkout, boolean useMooms) {
        this.checkout = checkout;

        // useMooms selects the Mooms variant of the request. The choice is fixed when set, so
        // switching needs another setCheckout call.
        if(useMooms) {
            aplazamePurchaseRequest = ModelMapper.parseCheckoutToAplazameMoomsPurchaseRequest(checkout);
        } else {
            aplazamePurchaseRequest = ModelMapper.parseCheckoutToAplazamePurchaseRequest(checkout);
        }
    }// End of method

    @Override
    public Observable<Boolean> buildObservable() {
        // Requires setCheckout first, because checkout is dereferenced here for its total.
        return repository.checkAplazameAvailability(aplazamePurchaseRequest, checkout.getTotalPurchase())
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }

}
