/*
 * Replaces the filters of an existing saved search. One setter stores both the search id and the
 * filter list. ModelMapper turns the list into an ordered request map when buildObservable runs.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class EditSavedSearchUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private String searchId;
    private ArrayList<FilterGeneric> filterGenericArrayList;

    public EditSavedSearchUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    /**
     * The parameter named categoryID is stored as the search id sent to the repository.
     */
    public void setEditSavedSearchUseCase(String categoryID, ArrayList<FilterGeneric> filterGenericArrayList) {
        this.searchId = categoryID;
        this.filterGenericArrayList = filterGenericArrayList;
    }

    @Override
    public Observable<Boolean> buildObservable() {
        // The map is built on the calling thread at build time. Only the repository work moves to
        // the executor.
        return repository.editSavedSearch(searchId, ModelMapper.parseFilterGenericListToRequest(filterGenericArrayList))
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
