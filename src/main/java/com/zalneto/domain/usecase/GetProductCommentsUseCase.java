/*
 * Fetches the comments of one product from the repository and maps them to an ArrayList of
 * ProductComment, with work on the executor scheduler and delivery on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.ProductComment;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class GetProductCommentsUseCase extends UseCase<ArrayList<ProductComment>> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    /**
     * Passed to the repository when buildObservable runs; set it with setProductId first,
     * otherwise null is passed.
     */
    private String productId;

    public GetProductCommentsUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Observable<ArrayList<ProductComment>> buildObservable() {
        // The id is captured here at build time, so a later setProductId call only affects
        // observables built afterwards.
        return repository.getProductComments(productId).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(list -> Observable.just(ModelMapper.parseProductCommentEntityList(list)));
    }
}
