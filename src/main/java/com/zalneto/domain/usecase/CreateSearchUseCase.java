/*
 * Creates a saved search from a list of filters. setCreateSearchUseCase keeps a reference to the
 * list. ModelMapper turns it into an ordered request map only when buildObservable runs, so any
 * edits to the list before then are included.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.repository.Repository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

public class CreateSearchUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private ArrayList<FilterGeneric> filterGenericArrayList;

    public CreateSearchUseCase(Repository repository, Scheduler UIThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = UIThread;
        this.mExecutorThread = executorThread;
    }

    public void setCreateSearchUseCase(ArrayList<FilterGeneric> filterGenericArrayList) {
        this.filterGenericArrayList = filterGenericArrayList;
    }

    @Override
    public Observable<Boolean> buildObservable() {
        // The map is built on the calling thread when the observable is built, not on the executor
        // scheduler.
        return repository.createSearch(ModelMapper.parseFilterGenericListToRequest(filterGenericArrayList))
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
