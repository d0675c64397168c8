/*
 * Declares the two sides of the checkout contract. The presenter implements UserActionListener and
 * reports back only through View callbacks, so each request the screen makes ends in a View method
 * or in the inherited error handling.
 */
package com.landeto.bkie.view.checkout;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.AplazameInstalment;
import com.zalneto.domain.models.CetelemData;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.CreditCard;
import com.zalneto.domain.models.PromoCode;
import com.zalneto.domain.models.User;

import java.util.ArrayList;

public interface CheckoutActivityContract {

    /**
     * Screen-side callbacks. showLoader and hideLoader bracket most requests started by the
     * presenter, and the other methods deliver a result or a purchase outcome.
     */
    interface View extends BaseActivityContract {

        void saveUserSuccessfuly();

        void setUserData(User user);

        void setRegisteredCard(CreditCard card);

        /**
         * Receives both URLs together, and the presenter calls it only when neither URL is null.
         */
        void showWebViewWithRedirect(String redirectUrl, String callbackUrl);

        void showSuccessPurchaseMessage();

        void showDefaultFailPurchaseMessage();

        void promoCodeSubmitedSuccessfuly(PromoCode promoCode);

        void promoCodeDeletedSuccessfuly(PromoCode promoCode);

        void makePaymentWithAplazame();

        void showAplazameInstalments(ArrayList<AplazameInstalment> list);

        void showLoader();

        void hideLoader();

        void makePaymentWithCetelem(CetelemData cetelemData);

        void showCetelemFailPurchaseMessage();

        void showCetelemPendingPurchaseMessage();

    }

    interface UserActionListener {

        void getUserData();

        void saveUser(User user);

        void tokenizeCard(CreditCard card);

        void proceedProductToCheckout(Checkout checkout);

        void proceedCartToCheckout(Checkout checkout);

        void confirmBankAuthentication(String relativePath);

        void submitPromoCode(String promoCode, String purchaseId);

        void deletePromoCode(String purchaseId);

        void checkAplazameAvailability(Checkout checkout, boolean isCartPayment);

        void getAplazameInstalments(String amount);

        void cancelAplazamePurchase(String cartId);

        void trackBkieCardAddedEvent(String amount);

        void trackMoomsCardAddedEvent(String amount);

        void proceedCetelemCheckout(Checkout checkout);

        /**
         * Reads the purchase id kept from the last successful proceedCetelemCheckout, so it has to
         * be called after that one.
         */
        void checkPurchaseResult();
    }

}
