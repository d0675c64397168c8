/*
 * Pairs the home presenter and view: UserActionListener takes menu actions from the fragment, and
 * View receives navigation, reload and cart badge calls back.
 */
package com.landeto.bkie.view.home;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;

public interface HomeParentFragmentContract {

	interface UserActionListener {
		void getCartNumitems();

		void checkForUserSession(String cartId);
	}

	interface View extends BaseFragmentContract {

		void navigateToCart(String s, boolean b);

		void reloadHome();

		void setIconCartState(int num_items);

	}
}
