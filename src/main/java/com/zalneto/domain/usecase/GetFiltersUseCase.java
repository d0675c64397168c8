/*
 * Fetches the available filter definitions from the repository and maps them to an ArrayList of
 * FilterGeneric; the request is subscribed on the executor scheduler and the result observed on
 * the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class GetFiltersUseCase extends UseCase<ArrayList<FilterGeneric>> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public GetFiltersUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<ArrayList<FilterGeneric>> buildObservable() {
        // No parameters are read, so every build calls the same repository method with no
        // arguments.
        return repository.getFilters().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(list -> Observable.just(ModelMapper.parseFiltersEntityList(list)));
    }
}
