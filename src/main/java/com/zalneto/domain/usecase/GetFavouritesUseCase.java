/*
 * Loads the favourites list from the repository and converts it to a list of Product models, with
 * the fetch on the executor scheduler and delivery on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Product;
import com.zalneto.domain.repository.Repository;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class GetFavouritesUseCase extends UseCase<List<Product>> {

    private final Repository repository;
    private final Scheduler mUIThread;
    private final Scheduler mExecutorThread;

    public GetFavouritesUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    @Override
    public Observable<List<Product>> buildObservable() {
        // flatMap with Observable.just wraps each mapped list as a single emission, so one
        // repository emission yields one product list.
        return repository.getFavourites().subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread)
                .flatMap(list -> Observable.just(ModelMapper.parseObjectListToProductList(list)));
    }
}
