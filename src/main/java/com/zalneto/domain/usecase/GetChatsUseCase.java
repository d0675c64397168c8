/*
 * Fetches a chats entity from the repository at the offset held in skip and maps it to the Chats
 * model, subscribing on the executor scheduler and emitting on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Chats;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetChatsUseCase extends UseCase<Chats> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    /**
     * Read when buildObservable runs, so setSkip must come first; it stays 0 if never set.
     */
    private int skip;

    public GetChatsUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    @Override
    public Observable<Chats> buildObservable() {
        return repository.getChats(skip).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseChatsEntity(entity)));
    }
}
