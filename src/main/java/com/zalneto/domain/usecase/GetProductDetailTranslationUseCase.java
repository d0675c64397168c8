/*
 * Requests a product's detail in a given language from the repository and maps the result to a
 * ProductDetail model; fetching runs on the executor scheduler and emission on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.ProductDetail;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetProductDetailTranslationUseCase extends UseCase<ProductDetail> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    String productId;
    String language;

    public GetProductDetailTranslationUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    /**
     * Both values are read by buildObservable, so call this first; each build uses whatever pair
     * was set last.
     */
    public void setParams(String productId, String language) {
        this.productId = productId;
        this.language = language;
    }

    @Override
    public Observable<ProductDetail> buildObservable() {
        // Shares parseProductDetailEntity with GetProductDetailUseCase, so both use cases map
        // their entities identically.
        return repository.getProductDetailTranslation(productId, language).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseProductDetailEntity(entity)));
    }
}
