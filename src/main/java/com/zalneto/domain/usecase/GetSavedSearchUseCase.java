/*
 * Loads one saved search by id from the repository and returns its filters as an ArrayList of
 * FilterGeneric, using the same mapper as the plain filter list; work runs on the executor
 * scheduler and results arrive on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class GetSavedSearchUseCase extends UseCase<ArrayList<FilterGeneric>> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    private String searchId;

    public GetSavedSearchUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    /**
     * Call before buildObservable, since the id is read at build time.
     */
    public void setSavedSearchId(String searchId) {
        this.searchId = searchId;
    }

    @Override
    public Observable<ArrayList<FilterGeneric>> buildObservable() {
        return repository.getSavedSearch(searchId).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(list -> Observable.just(ModelMapper.parseFiltersEntityList(list)));
    }
}
