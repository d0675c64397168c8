/*
 * Adds one product to the cart by wrapping its id in an AddToCartRequest, sending it through the
 * repository and mapping the returned entity to a Cart model; the request runs on the executor
 * scheduler and the result arrives on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.AddToCartRequest;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Cart;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class PerformAddToCartUseCase extends UseCase<Cart> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    private String productId;

    public PerformAddToCartUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Observable<Cart> buildObservable() {
        // The request object is built at build time from the current productId, so setProductId
        // must come first.
        return repository.performAddToCart(new AddToCartRequest(productId)).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseCartEntity(entity)));
    }
}
