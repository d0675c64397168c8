/*
 * Loads the single applied-filters entity from the repository and converts it to a FiltersApplied
 * model, with the fetch on the executor scheduler and emission on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetFiltersAppliedUseCase extends UseCase<FiltersApplied> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public GetFiltersAppliedUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<FiltersApplied> buildObservable() {
        // Emits the same FiltersApplied type that LoadHomeUseCase and LoadCollectionDetailUseCase
        // take as input.
        return repository.getFiltersAppliedEntity().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseFiltersAppliedEntity(entity)));
    }
}
