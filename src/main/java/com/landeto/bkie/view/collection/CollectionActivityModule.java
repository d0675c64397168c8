/*
 * Dagger module that holds the view passed at construction and builds the collection presenter
 * from that view plus three use cases supplied by the graph.
 */
package com.landeto.bkie.view.collection;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadCollectionDetailUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.Provides;

@dagger.Module
public class CollectionActivityModule
{
	CollectionActivityContract.View collectionView;

	public CollectionActivityModule(CollectionActivityContract.View collectionView){
		this.collectionView = collectionView;
	}

	@Activity
	@Provides
		CollectionActivityContract.UserActionListener provideCollectionActivityPresenter(
			HasUserSessionUseCase hasUserSessionUseCase,
			LoadCollectionDetailUseCase loadCollectionDetailUseCase,
			PerformFavouriteUseCase performFavouriteUseCase
	) {
		return new CollectionActivityPresenter(collectionView, hasUserSessionUseCase, loadCollectionDetailUseCase, performFavouriteUseCase);
	}
}
