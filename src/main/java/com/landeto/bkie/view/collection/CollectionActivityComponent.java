/*
 * Declares the activity-scoped Dagger component that injects CollectionDetailActivity, using
 * CollectionActivityModule and the use cases that UseCaseComponent exposes.
 */
package com.landeto.bkie.view.collection;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class,modules = CollectionActivityModule.class)
public interface CollectionActivityComponent
{
	void inject(CollectionDetailActivity collectionDetailActivity);
}
