/*
 * Base for use cases; execute returns the Observable built by the subclass.
 */
package com.zalneto.domain.usecase;

import rx.Observable;

public abstract class UseCase<T> {

    public Observable<T> execute() {
        return buildObservable();
    }

    public abstract Observable<T> buildObservable();
}
