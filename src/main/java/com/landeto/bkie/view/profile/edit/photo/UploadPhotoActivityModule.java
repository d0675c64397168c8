/*
 * Supplies the upload-photo presenter to Dagger by combining the view given to the constructor
 * with the two use cases that the component provides.
 */
package com.landeto.bkie.view.profile.edit.photo;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class UploadPhotoActivityModule {

    UploadPhotoActivityContract.View uploadPhotoView;

    public UploadPhotoActivityModule(UploadPhotoActivityContract.View uploadPhotoView) {
        this.uploadPhotoView = uploadPhotoView;
    }

    @Activity
    @Provides
    UploadPhotoActivityContract.UserActionListener provideUploadPhotoActivityPresenter(
            GetLocalUserUseCase getLocalUserUseCase,
            SaveUserUseCase saveUserUseCase) {
        return new UploadPhotoActivityPresenter(uploadPhotoView, getLocalUserUseCase, saveUserUseCase);
    }

}
