/*
 * Fetches the locally stored user through a use case and pushes it into the view's footer; any
 * error from that call goes to the view's onError.
 */
package com.landeto.bkie.view.settings.contact;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import javax.inject.Inject;

public class ContactActivityPresenter extends BaseActivityPresenter implements ContactActivityContract.UserActionListener {

    GetLocalUserUseCase getLocalUserUseCase;

    @Inject
    public ContactActivityPresenter(ContactActivityContract.View view, GetLocalUserUseCase getLocalUserUseCase) {
        super(view);
        this.getLocalUserUseCase = getLocalUserUseCase;
    }

    /**
     * Narrows the base class's view to this screen's type; the constructor passes the base class a
     * ContactActivityContract.View.
     */
    private ContactActivityContract.View getView() {
        return (ContactActivityContract.View) view;
    }

    @Override
    public void getLocalUser() {
        // Success and error both go back to the same view, so the view must be able to take
        // either.
        getLocalUserUseCase.execute().subscribe(user -> {
            getView().setFooterInfo(user);
        }, error -> getView().onError(error));
    }
}
