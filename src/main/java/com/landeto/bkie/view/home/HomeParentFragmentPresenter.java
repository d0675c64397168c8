/*
 * Answers the home fragment's menu actions. It reads the cart item count from the shared session
 * singleton, and it asks the session use case whether a user is signed in before choosing where a
 * cart click leads. Results go back through the View interface, whose instance comes from the base
 * presenter's view field.
 */
package com.landeto.bkie.view.home;

import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.usecase.HasUserSessionUseCase;

import javax.inject.Inject;

/**
 * User action listener for HomeParentFragment
 */

public class HomeParentFragmentPresenter extends BaseFragmentPresenter
    implements HomeParentFragmentContract.UserActionListener {

    HasUserSessionUseCase hasUserSessionUseCase;

    @Inject
    public HomeParentFragmentPresenter(HomeParentFragmentContract.View view,
                                       HasUserSessionUseCase hasUserSessionUseCase) {
        super(view);
        this.hasUserSessionUseCase = hasUserSessionUseCase;
    }

    private HomeParentFragmentContract.View getView() {
        return (HomeParentFragmentContract.View) view;
    }

    @Override
    public void getCartNumitems() {
        // With no bullets data in the session, the badge is left untouched.
        if ((AppController.SessionObject.getInstance().getBulletsData() != null)) {
            getView().setIconCartState(AppController.SessionObject.getInstance().getBulletsData().getCart_items());
        }
    }

    @Override
    public void checkForUserSession(String shop_id) {
        // Each call subscribes anew, and the result or the error is passed straight on to the
        // view.
        hasUserSessionUseCase.execute().subscribe(
                hasUser -> getView().navigateToCart(shop_id, hasUser),
                error -> getView().onError(error)
        );
    }
}
