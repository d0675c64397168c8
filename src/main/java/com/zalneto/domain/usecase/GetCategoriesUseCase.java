/*
 * Loads the categories from the repository and maps the entity list to domain Category models with
 * ModelMapper.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Category;
import com.zalneto.domain.repository.Repository;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class GetCategoriesUseCase extends UseCase<List<Category>> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    public GetCategoriesUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<List<Category>> buildObservable() {
        // No input is needed. The mapping comes after observeOn, so the conversion runs on the UI
        // scheduler, not the executor.
        return repository.getCategories()
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(categoryEntityList -> Observable.just(ModelMapper.parseCategoryEntityList(categoryEntityList)));
    }

}
