/*
 * Defines the two sides of the profile screen: callbacks the presenter sends to the view, and
 * actions the activity asks the presenter to run.
 */
package com.landeto.bkie.view.profile;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.User;

public interface ProfileActivityContract {

	interface View extends BaseActivityContract {

		void performReportUser(boolean isReported);

		void setProfileView(User user);
	}

	interface UserActionListener {

		void checkForUserSession();

		void getLocalUser();

		void saveUser(User user);
	}
}
