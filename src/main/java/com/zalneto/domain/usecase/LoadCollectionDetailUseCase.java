/*
 * Loads one collection's detail from the repository, filtered by the applied filters serialised to
 * JSON, and maps the entity to a CollectionDetail model after a fetch on the executor scheduler,
 * emitting on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.CollectionDetail;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class LoadCollectionDetailUseCase extends UseCase<CollectionDetail> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;
    private FiltersApplied filtersApplied;
    private String collectionId;

    public LoadCollectionDetailUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    /**
     * Call before buildObservable; both values are read at build time.
     */
    public void setCollectionDetailUseCase(String collectionId, FiltersApplied filtersApplied) {
        this.collectionId = collectionId;
        this.filtersApplied = filtersApplied;
    }

    @Override
    public Observable<CollectionDetail> buildObservable() {
        // The JSON conversion runs on the thread that calls buildObservable, not on the executor,
        // because it is an argument evaluated before subscribeOn takes effect.
        return repository.loadCollectionDetail(collectionId, ModelMapper.parseFiltersAppliedToJson2(filtersApplied)).subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(entity -> Observable.just(ModelMapper.parseCollectionDetailEntity(entity)));
    }
}
