/*
 * Supplies the filter presenter, built from the fragment view given to the constructor and a use
 * case taken from the graph.
 */
package com.landeto.bkie.view.filters;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.PerformFilterWebServiceUseCase;

import dagger.Provides;

@dagger.Module
public class FiltersFragmentModule {

	FiltersFragmentContract.View filtersView;

	public FiltersFragmentModule(FiltersFragmentContract.View filtersFragmentView) {
		filtersView = filtersFragmentView;
	}

	/**
	 * Scoped, so each component instance hands out one presenter.
	 */
	@Activity
	@Provides
	FiltersFragmentContract.UserActionListener provideMessagesFragmentPresenter(PerformFilterWebServiceUseCase performFilterWebServiceUseCase) {
		return new FiltersFragmentPresenter(filtersView, performFilterWebServiceUseCase);
	}

}
