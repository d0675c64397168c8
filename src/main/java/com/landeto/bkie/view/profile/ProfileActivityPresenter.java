/*
 * Presenter for the profile screen: it passes user actions to use cases and sends their results
 * back to the view. The session and local-user lookups subscribe to execute() and give the view
 * either the value or the error. Saving sets the user on the use case and calls execute() without
 * subscribing, so its result and errors never reach the view.
 */
package com.landeto.bkie.view.profile;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import javax.inject.Inject;

public class ProfileActivityPresenter extends BaseActivityPresenter
    implements ProfileActivityContract.UserActionListener {

	SaveUserUseCase          saveUserUseCase;
	GetLocalUserUseCase      getLocalUserUseCase;
	HasUserSessionUseCase    hasUserSessionUseCase;

    @Inject
	public ProfileActivityPresenter(ProfileActivityContract.View view, SaveUserUseCase saveUserUseCase, GetLocalUserUseCase getLocalUserUseCase, HasUserSessionUseCase hasUserSessionUseCase) {
		super(view);
		this.saveUserUseCase       	 = saveUserUseCase;
		this.getLocalUserUseCase   	 = getLocalUserUseCase;
		this.hasUserSessionUseCase 	 = hasUserSessionUseCase;
	}

	/**
	 * The cast relies on the constructor, which only accepts a ProfileActivityContract.View to
	 * hand to the base class.
	 */
	private ProfileActivityContract.View getView() {
		return (ProfileActivityContract.View) view;
	}

	@Override public void checkForUserSession() {
		// A session result of true or false is passed straight to performReportUser, so the view
		// decides what reporting means for each value.
		hasUserSessionUseCase.execute().subscribe(
				hasSession -> getView().performReportUser(hasSession),
				error -> getView().onError(error)
		);
	}

	@Override public void getLocalUser() {
		getLocalUserUseCase.execute().subscribe(
				user -> getView().setProfileView(user),
				error -> getView().onError(error)
		);
	}

	@Override
	public void saveUser(User user) {
		// The user is stored on the shared use case before execute() runs, so the call works on
		// this user rather than one set earlier.
		saveUserUseCase.setUser(user);
		saveUserUseCase.execute();
	}
}
