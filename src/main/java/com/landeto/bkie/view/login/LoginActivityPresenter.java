/*
 * Login presenter that forwards a user to the save use case. The view is stored by the base
 * presenter, and getView narrows it back to the login view type.
 */
package com.landeto.bkie.view.login;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.SaveUserUseCase;

import javax.inject.Inject;

public class LoginActivityPresenter extends BaseActivityPresenter implements LoginActivityContract.UserActionListener {
    SaveUserUseCase saveUserUseCase;

    @Inject
    public LoginActivityPresenter(LoginActivityContract.View view, SaveUserUseCase saveUserUseCase) {
        super(view);
        this.saveUserUseCase = saveUserUseCase;
    }

    private LoginActivityContract.View getView() {
        return (LoginActivityContract.View) view;
    }

    @Override
    public void saveUser(User user) {
        // The user is passed in before execute runs, and the same use case object is reused for
        // every call on this presenter.
        this.saveUserUseCase.setUser(user);
        this.saveUserUseCase.execute();
    }
}
