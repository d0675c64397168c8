/*
 * Supplies the home presenter, building it from the view passed in at construction and the session
 * use case the component resolves. Its @Activity scope matches the component's, so one presenter
 * is kept per component.
 */
package com.landeto.bkie.view.home;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.HasUserSessionUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeParentFragmentModule {

	HomeParentFragmentContract.View homeParentView;

	public HomeParentFragmentModule(HomeParentFragmentContract.View homeParentView) {
		this.homeParentView = homeParentView;
	}

	@Activity
	@Provides
	HomeParentFragmentContract.UserActionListener provideHomeParentPresenter(HasUserSessionUseCase husuc) {
		return new HomeParentFragmentPresenter(homeParentView, husuc);
	}

}
