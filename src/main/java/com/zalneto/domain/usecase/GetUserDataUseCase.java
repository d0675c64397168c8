/*
 * Gets the user entity from repository.getUserData and maps it with parseUserEntity to a User
 * model, subscribing on the executor scheduler and observing on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.User;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetUserDataUseCase extends UseCase<User> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public GetUserDataUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<User> buildObservable() {
        // Unlike GetLocalUserUseCase it calls getUserData, but the emitted User is built the same
        // way.
        return repository.getUserData().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseUserEntity(entity)));
    }
}
