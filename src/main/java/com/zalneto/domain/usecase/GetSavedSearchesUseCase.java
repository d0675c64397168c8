/*
 * Fetches a page of saved searches, offset by skip, from the repository and maps it to
 * SavedSearchesData, fetching on the executor scheduler and emitting on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.SavedSearchesData;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetSavedSearchesUseCase extends UseCase<SavedSearchesData> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    /**
     * Offset passed to the repository at build time; it is 0 until setSkip is called, and later
     * changes affect only observables built afterwards.
     */
    private int skip;

    public GetSavedSearchesUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    @Override
    public Observable<SavedSearchesData> buildObservable() {
        return repository.getSavedSearches(skip).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseSavedSearchesDataEntity(entity)));
    }
}
