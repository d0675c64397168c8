/*
 * Loads the home data from the repository using the applied filters serialised to JSON, and maps
 * the entity to a Home model; the fetch runs on the executor scheduler and emission on the UI
 * scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.models.Home;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class LoadHomeUseCase extends UseCase<Home> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    private FiltersApplied filtersApplied;

    public LoadHomeUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setFiltersApplied(FiltersApplied filtersApplied) {
        this.filtersApplied = filtersApplied;
    }

    @Override
    public Observable<Home> buildObservable() {
        // parseFiltersAppliedToJson2 runs on the caller's thread at build time, with
        // filtersApplied still null unless setFiltersApplied was called first.
        return repository.loadHome(ModelMapper.parseFiltersAppliedToJson2(filtersApplied)).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseHomeEntity(entity)));
    }
}
