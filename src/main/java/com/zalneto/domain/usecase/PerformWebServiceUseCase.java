/*
 * Calls a repository web service from a relative path that may carry a query string.
 * setRelativePath splits the text at '?' into the path and a JsonObject of parameters built by
 * ModelMapper. buildObservable sends both on the executor scheduler and delivers the Boolean
 * result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.request.PurchaseProductRequest;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.repository.Repository;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import rx.Observable;
import rx.Scheduler;

/* web service request use case */
public class PerformWebServiceUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private PurchaseProductRequest purchaseRequest;
    private String  relativePath;
    private JsonObject params;


    public PerformWebServiceUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
        // These defaults let buildObservable run before setRelativePath, sending an empty path and
        // an empty parameter object.
        relativePath = "";
        params = new JsonObject();
    }

    public void setRelativePath(String relativePath) {
        // Pattern.quote makes '?' literal. For example, "items?a=1" splits into ["items", "a=1"].
        // A bare "?" gives an empty array and leaves both fields unchanged. A null argument throws
        // NullPointerException.
        String[] split = relativePath.split(Pattern.quote("?"));
        if (split.length > 0){
            this.relativePath = split[0];
            if (split.length >1){
                // Only the text between the first and second '?' is parsed. For "a?b?c", only "b"
                // becomes parameters.
                this.params = ModelMapper.parseRelativePathToJson(split[1]);
            } else {
                // A path with no '?', or only a trailing one, resets any parameters left by an
                // earlier call.
                this.params = new JsonObject();
            }
        }
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return repository.performWebService(relativePath, params)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
