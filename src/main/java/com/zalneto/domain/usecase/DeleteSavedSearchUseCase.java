/*
 * Deletes one saved search by id and emits the resulting SavedSearchesData, mapped from the
 * repository entity by ModelMapper.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.SavedSearchesData;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class DeleteSavedSearchUseCase extends UseCase<SavedSearchesData> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private String searchId;

    public DeleteSavedSearchUseCase(Repository repository, Scheduler mUIThread, Scheduler mExecutorThread) {
        this.repository = repository;
        this.mUIThread = mUIThread;
        this.mExecutorThread = mExecutorThread;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    @Override
    public Observable<SavedSearchesData> buildObservable() {
        // setSearchId must be called first, because the id is read when this call is made. The
        // mapping chained below comes after observeOn, so the entity-to-model conversion runs on
        // the UI scheduler.
        return repository.deleteSavedSearch(searchId)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(savedSearchesDataEntity -> Observable.just(ModelMapper.parseSavedSearchesDataEntity(savedSearchesDataEntity)));
    }
}
