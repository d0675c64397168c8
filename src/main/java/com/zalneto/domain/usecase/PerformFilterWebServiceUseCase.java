/*
 * Fetches filter entities for a relative path from the repository and turns them into
 * FilterGeneric models. setRelativePath stores the path, and buildObservable subscribes on the
 * executor scheduler and observes on the UI scheduler. It then converts the list with ModelMapper.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class PerformFilterWebServiceUseCase extends UseCase<ArrayList<FilterGeneric>> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private String  relativePath;


    public PerformFilterWebServiceUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    @Override
    public Observable<ArrayList<FilterGeneric>> buildObservable() {

        return repository.performFilterWebService(relativePath)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(filterEntityList -> Observable.just(ModelMapper.parseFiltersEntityList(filterEntityList)));
    }
}
