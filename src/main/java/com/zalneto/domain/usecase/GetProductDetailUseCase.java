/*
 * Loads one product's detail from the repository, keyed by product id plus queueType and from
 * values, and maps it to a ProductDetail model, subscribing on the executor scheduler and
 * observing on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.ProductDetail;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetProductDetailUseCase extends UseCase<ProductDetail> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    String productId;
    String queueType;
    String from;

    public GetProductDetailUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    /**
     * Must precede buildObservable; the three values go to the repository as they are, with null
     * for any that was never set.
     */
    public void setParams(String productId, String queueType, String from) {
        this.productId = productId;
        this.queueType = queueType;
        this.from = from;
    }

    @Override
    public Observable<ProductDetail> buildObservable() {
        return repository.getProductDetail(productId, queueType, from).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseProductDetailEntity(entity)));
    }
}
