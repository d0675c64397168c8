/*
 * Loads an Android Bitmap from a URL string through the repository. The fetch is subscribed on the
 * executor scheduler and the image is delivered on the UI scheduler.
 */
package com.zalneto.domain.usecase;

import android.graphics.Bitmap;

import com.zalneto.domain.repository.Repository;

import rx.Observable;
import rx.Scheduler;

public class GetBitmapFromUrlUseCase extends UseCase<Bitmap> {

    private final Repository repository;
    private final Scheduler mUIThread, mExecutorThread;

    private String urlString;

    public GetBitmapFromUrlUseCase(Repository repository, Scheduler uiThread, Scheduler executorThread) {
        this.repository = repository;
        this.mUIThread = uiThread;
        this.mExecutorThread = executorThread;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    @Override
    public Observable<Bitmap> buildObservable() {
        // urlString is read here, so setUrlString must be called before building.
        return repository.getBitmapFromUrl(urlString)
                .subscribeOn(mExecutorThread)
                .unsubscribeOn(mExecutorThread)
                .observeOn(mUIThread);
    }

}
