/*
 * Persists the applied filters through the repository. setFiltersApplied converts a FiltersApplied
 * model into a FiltersAppliedEntity with ModelMapper. buildObservable forwards that entity on the
 * executor scheduler and delivers the Boolean result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.FiltersAppliedEntity;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SaveFiltersAppliedUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private FiltersAppliedEntity filtersAppliedEntity;


    public SaveFiltersAppliedUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setFiltersApplied(FiltersApplied appliedFilters) {
        // The conversion happens at set time on the caller's thread. buildObservable only forwards
        // the stored entity, which stays null until this setter is called.
        this.filtersAppliedEntity = ModelMapper.parseFiltersApplied(appliedFilters);
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.saveFiltersAppliedEntity(filtersAppliedEntity)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
