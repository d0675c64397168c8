/*
 * Holds the activity's view and supplies the profile presenter, built from that view plus three
 * use cases resolved elsewhere in the graph. The activity-scope annotation lets the component keep
 * a single presenter per component.
 */
package com.landeto.bkie.view.profile;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileActivityModule {

	/**
	 * Set once in the constructor and not checked for null. Each presenter this module provides
	 * shares this view.
	 */
	ProfileActivityContract.View profileView;

	public ProfileActivityModule(ProfileActivityContract.View profileView) {
		this.profileView = profileView;
	}

	@Activity
	@Provides
	ProfileActivityContract.UserActionListener provideProfileActivityPresenter(SaveUserUseCase saveUserUseCase,
	                                                                           GetLocalUserUseCase getLocalUserUseCase,
	                                                                           HasUserSessionUseCase hasUserSessionUseCase) {
		return new ProfileActivityPresenter(profileView, saveUserUseCase, getLocalUserUseCase, hasUserSessionUseCase);
	}
}
