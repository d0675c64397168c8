/*
 * Renames a saved search through the repository. setRenameSavedSearchUseCase stores the search id
 * and new name, and buildObservable passes them on the executor scheduler and delivers the Boolean
 * result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class RenameSavedSearchUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private String searchId;
    /**
     * Both values are passed as given and stay null until setRenameSavedSearchUseCase runs.
     */
    private String name;


    public RenameSavedSearchUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setRenameSavedSearchUseCase(String searchId, String name) {
        this.searchId = searchId;
        this.name = name;
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return repository.renameSavedSearch(searchId,name)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
