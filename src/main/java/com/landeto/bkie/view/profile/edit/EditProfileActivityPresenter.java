/*
 * Presenter for profile editing. getLocalUser subscribes to the local-user use case and forwards
 * either the user or the error to the view; saveUser hands the edited user to the save use case
 * and runs it. The view is held by BaseActivityPresenter and cast back to the edit-profile view
 * when needed.
 */
package com.landeto.bkie.view.profile.edit;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import javax.inject.Inject;

public class EditProfileActivityPresenter extends BaseActivityPresenter implements EditProfileActivityContract.UserActionListener {

    GetLocalUserUseCase getLocalUserUseCase;
    SaveUserUseCase saveUserUseCase;

    @Inject
    public EditProfileActivityPresenter(EditProfileActivityContract.View view,
                                        GetLocalUserUseCase getLocalUserUseCase,
                                        SaveUserUseCase saveUserUseCase) {
        super(view);
        this.getLocalUserUseCase = getLocalUserUseCase;
        this.saveUserUseCase = saveUserUseCase;
    }

    private EditProfileActivityContract.View getView() {
        return (EditProfileActivityContract.View) view;
    }

    @Override
    public void getLocalUser() {
        // Success passes the user to setEditProfile; an error goes to the view's onError instead.
        getLocalUserUseCase.execute().subscribe(
                user -> getView().setEditProfile(user),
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
