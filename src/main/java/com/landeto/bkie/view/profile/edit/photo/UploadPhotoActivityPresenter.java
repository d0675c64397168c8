/*
 * Presenter for the photo upload screen. getLocalUser subscribes to the local-user use case and
 * forwards either the user or the error to the view; saveUser hands the updated user to the save
 * use case and runs it. The view is held by BaseActivityPresenter and cast back to the
 * upload-photo view when needed.
 */
package com.landeto.bkie.view.profile.edit.photo;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import javax.inject.Inject;

public class UploadPhotoActivityPresenter extends BaseActivityPresenter implements
        UploadPhotoActivityContract.UserActionListener {

    GetLocalUserUseCase getLocalUserUseCase;
    SaveUserUseCase saveUserUseCase;

    @Inject
    public UploadPhotoActivityPresenter(UploadPhotoActivityContract.View view,
                                        GetLocalUserUseCase getLocalUserUseCase,
                                        SaveUserUseCase saveUserUseCase) {
        super(view);
        this.getLocalUserUseCase = getLocalUserUseCase;
        this.saveUserUseCase = saveUserUseCase;
    }

    private UploadPhotoActivityContract.View getView() {
        return (UploadPhotoActivityContract.View) view;
    }

    @Override
    public void getLocalUser() {
        // Success passes the user to setUploadPhotoView; an error goes to the view's onError
        // instead.
        getLocalUserUseCase.execute().subscribe(
                user -> getView().setUploadPhotoView(user),
                error -> getView().onError(error)
        );
    }

    @Override
    public void saveUser(User user) {
        // execute takes no argument, so the user it works on has to be set on the use case first.
        saveUserUseCase.setUser(user);
        saveUserUseCase.execute();
    }

}
