/*
 * Supplies the edit-profile presenter to Dagger by combining the view given to the constructor
 * with the two use cases that the component provides.
 */
package com.landeto.bkie.view.profile.edit;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class EditProfileActivityModule {

    EditProfileActivityContract.View editProfileView;

    public EditProfileActivityModule(EditProfileActivityContract.View editProfileView) {
        this.editProfileView = editProfileView;
    }

    @Activity
    @Provides
    EditProfileActivityContract.UserActionListener provideEditProfileActivityPresenter(
            GetLocalUserUseCase getLocalUserUseCase,
            SaveUserUseCase saveUserUseCase) {
        return new EditProfileActivityPresenter(editProfileView, getLocalUserUseCase, saveUserUseCase);
    }

}
