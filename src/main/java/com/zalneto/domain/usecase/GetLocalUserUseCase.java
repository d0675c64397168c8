/*
 * Gets the user entity from repository.getLocalUser and maps it to a User model, subscribing on
 * the executor scheduler and observing on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.User;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetLocalUserUseCase extends UseCase<User> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public GetLocalUserUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<User> buildObservable() {
        // Uses the same parseUserEntity mapping as GetUserDataUseCase, so both emit User objects
        // built the same way.
        return repository.getLocalUser().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseUserEntity(entity)));
    }
}
