/*
 * Fetches the applied filters as a list from the repository and maps the entries into an ArrayList
 * of FilterGeneric, working on the executor scheduler and emitting on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class GetFiltersAppliedListUseCase extends UseCase<ArrayList<FilterGeneric>> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public GetFiltersAppliedListUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<ArrayList<FilterGeneric>> buildObservable() {
        // Shares parseFiltersEntityList with GetFiltersUseCase and GetSavedSearchUseCase, so a
        // change to that mapper affects all three results.
        return repository.getFiltersAppliedList().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(list -> Observable.just(ModelMapper.parseFiltersEntityList(list)));
    }
}
