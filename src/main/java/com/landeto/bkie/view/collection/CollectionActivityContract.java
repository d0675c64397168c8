/*
 * Pairs the collection screen's view callbacks with the user actions the presenter handles; the
 * presenter drives the View, and the View calls UserActionListener.
 */
package com.landeto.bkie.view.collection;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.Product;

import java.util.List;

public interface CollectionActivityContract
{
	interface View extends BaseActivityContract
	{
		void setCollectionDetailView(String uri, List<Product> items);

		void updateCollectionDetailView(List<Product> items);

		void onProductClick(Product product);

		void onFavouriteImageViewClick(Product product);

		void setNotSession();
	}

	interface UserActionListener
	{
		/**
		 * The presenter treats this argument as the collection id and resets its filters before it
		 * loads.
		 */
		void loadCollectionDetail(String amp);

		void loadMoreItems();

		void updateFiltersApplied(List<FilterParent> filterParentGenericArrayList);

		List<String> getFiltersApplied();

		void performFavouriteProduct(String id, boolean isFavourite);
	}
}
