/*
 * Presents the verify-email screen: getLocalUser runs GetLocalUserUseCase and routes its result to
 * the view, sending a loaded user to setVerifyEmailView and an error to onError. The view is held
 * by BaseFragmentPresenter and cast back to this screen's View type.
 */
package com.landeto.bkie.view.verifyemail;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import javax.inject.Inject;

public class VerifyEmailFragmentPresenter extends BaseFragmentPresenter implements VerifyEmailFragmentContract.UserActionListener {

    GetLocalUserUseCase getLocalUserUseCase;

    @Inject
    public VerifyEmailFragmentPresenter(VerifyEmailFragmentContract.View view, GetLocalUserUseCase getLocalUserUseCase) {
        super(view);
        this.getLocalUserUseCase = getLocalUserUseCase;

    }

    /**
     * The cast holds because the constructor only accepts a VerifyEmailFragmentContract.View to
     * pass to super.
     */
    private VerifyEmailFragmentContract.View getView() {
        return ((VerifyEmailFragmentContract.View) view);
    }

    @Override
    public void getLocalUser() {

        // Callbacks run on whatever thread execute()'s stream delivers them on, and the value
        // returned by subscribe is not stored.
        getLocalUserUseCase.execute()
                .subscribe(user -> getView().setVerifyEmailView(user), error -> getView().onError(error));

    }


}
