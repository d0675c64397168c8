/*
 * Saves user data through the repository's saveUserData. setUser converts a User model into a
 * UserEntity with ModelMapper, and buildObservable forwards it on the executor scheduler and
 * delivers the Boolean result on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.User;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class SaveUserDataUseCase extends UseCase<Boolean> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    private UserEntity userEntity;

    public SaveUserDataUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setUser(User user) {
        // Conversion runs here on the caller's thread. The entity is reused by each build until
        // setUser is called again.
        this.userEntity = ModelMapper.parseUser(user);
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return  repository.saveUserData(userEntity)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }
}
