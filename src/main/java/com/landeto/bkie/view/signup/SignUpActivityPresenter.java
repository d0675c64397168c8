/*
 * Turns the view's save request into a call on SaveUserUseCase; the view is kept by
 * BaseActivityPresenter.
 */
package com.landeto.bkie.view.signup;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.SaveUserUseCase;

import javax.inject.Inject;

public class SignUpActivityPresenter extends BaseActivityPresenter implements SignUpActivityContract.UserActionListener {

    SaveUserUseCase saveUserUseCase;

    @Inject
    public SignUpActivityPresenter(SignUpActivityContract.View view, SaveUserUseCase saveUserUseCase) {
        super(view);
        this.saveUserUseCase = saveUserUseCase;
    }

    private SignUpActivityContract.View getView() {
        return ((SignUpActivityContract.View) view);
    }

    @Override
    public void saveUser(User user) {
        saveUserUseCase.setUser(user);
        saveUserUseCase.execute();
    }
}
