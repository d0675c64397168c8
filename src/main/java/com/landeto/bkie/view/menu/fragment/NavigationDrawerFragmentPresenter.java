/*
 * Loads the local user for the navigation drawer and passes the result, or any error, to the view.
 */
package com.landeto.bkie.view.menu.fragment;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import javax.inject.Inject;

public class NavigationDrawerFragmentPresenter extends BaseFragmentPresenter implements NavigationDrawerFragmentContract.UserActionListener {

    GetLocalUserUseCase getLocalUserUseCase;

    @Inject
    public NavigationDrawerFragmentPresenter(NavigationDrawerFragmentContract.View view,GetLocalUserUseCase
                                             getLocalUserUseCase) {
        super(view);
        this.getLocalUserUseCase = getLocalUserUseCase;
    }

    /**
     * The cast holds because the constructor accepts only a NavigationDrawerFragmentContract.View
     * before storing it in the base class.
     */
    private NavigationDrawerFragmentContract.View getView(){
        return (NavigationDrawerFragmentContract.View) view;
    }

    @Override
    public void getLocalUser() {
        // Each call runs the use case anew; a value goes to setMenuView and a failure goes to
        // onError.
        getLocalUserUseCase.execute()
                .subscribe(
                        localUser -> getView().setMenuView(localUser),
                        error -> getView().onError(error));
    }
}
