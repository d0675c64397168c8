/*
 * Fetches the communications list from the repository on the executor scheduler and hands it,
 * mapped to a Communications model, to the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Communications;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetCommunicationsUseCase extends UseCase<Communications> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public GetCommunicationsUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<Communications> buildObservable() {
        // Since observeOn comes before flatMap, the ModelMapper conversion runs on the UI
        // scheduler rather than the executor, while unsubscribing is moved to the executor.
        return repository.getCommunications().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(list -> Observable.just(ModelMapper.parseCommunicationEntityList(list)));
    }
}
