/*
 * Posts a comment for a product and emits the ProductComment list the repository returns, after
 * conversion. setPostProductCommentUseCase stores the id and text. buildObservable turns the text
 * into a request and sends it on the executor scheduler. It then maps the returned entity list on
 * the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.ProductComment;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class PostProductCommentUseCase extends UseCase<ArrayList<ProductComment>> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private String productId;
    private String commentText;


    public PostProductCommentUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setPostProductCommentUseCase(String productId, String commentText) {
        this.productId = productId;
        this.commentText = commentText;
    }

    @Override
    public Observable<ArrayList<ProductComment>> buildObservable() {

        // ModelMapper builds the request from commentText on the thread that calls
        // buildObservable, not on the executor scheduler.
        return repository.postProductComment(productId,ModelMapper.parsePostCommentRequest(commentText))
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(productCommentEntityList -> Observable.just(ModelMapper.parseProductCommentEntityList(productCommentEntityList)));
    }
}
