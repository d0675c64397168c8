/*
 * Saves a user through the repository's saveUser. setUser converts a User model into a UserEntity
 * with ModelMapper, and buildObservable forwards it on the executor scheduler and delivers the
 * Boolean result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.User;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SaveUserUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private UserEntity userEntity;

    public SaveUserUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setUser(User user) {
        // The User is converted at set time, not at build time. The resulting entity is reused
        // until setUser is called again.
        this.userEntity = ModelMapper.parseUser(user);
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.saveUser(userEntity)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
