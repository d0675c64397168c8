/*
 * Drives the checkout screen. Most public methods show the loader, store their input on one use
 * case, run that use case, and turn the emitted result into one View callback; errors go to the
 * view's onError. Each flow has its own use case: user data, card tokenizing, product and cart
 * purchase, bank confirmation, promo codes, Aplazame and Cetelem. Only the two card-added tracking
 * calls skip the loader and the view. The purchaseId field is the only state kept between calls:
 * proceedCetelemCheckout writes it and checkPurchaseResult reads it later.
 */
package com.landeto.bkie.view.checkout;

import android.util.Log;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.CreditCard;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.CancelAplazamePurchaseUseCase;
import com.zalneto.domain.usecase.CheckAplazameAvailabilityUseCase;
import com.zalneto.domain.usecase.DeletePromoCodeUseCase;
import com.zalneto.domain.usecase.GetAplazameInstalmentsUseCase;
import com.zalneto.domain.usecase.GetCetelemDataUseCase;
import com.zalneto.domain.usecase.GetPurchaseUseCase;
import com.zalneto.domain.usecase.GetUserDataUseCase;
import com.zalneto.domain.usecase.PerformCardAddedEventUseCase;
import com.zalneto.domain.usecase.PerformPromoCodeUseCase;
import com.zalneto.domain.usecase.PerformPurchaseCartUseCase;
import com.zalneto.domain.usecase.PerformPurchaseProductUseCase;
import com.zalneto.domain.usecase.PerformWebServiceUseCase;
import com.zalneto.domain.usecase.SaveUserDataUseCase;
import com.zalneto.domain.usecase.TokenizeCardUseCase;

import javax.inject.Inject;

/**
 * Implements the UserActionListener side of the contract and reaches the screen through the view
 * held by BaseActivityPresenter.
 */
public class CheckoutActivityPresenter extends BaseActivityPresenter implements CheckoutActivityContract.UserActionListener {

    GetUserDataUseCase getUserDataUseCase;
    SaveUserDataUseCase saveUserDataUseCase;
    TokenizeCardUseCase tokenizeCardUseCase;
    PerformPurchaseProductUseCase performPurchaseUseCase;
    PerformPurchaseCartUseCase performPurchaseCartUseCase;
    PerformWebServiceUseCase performWebServiceUseCase;
    PerformPromoCodeUseCase performPromoCodeUseCase;
    DeletePromoCodeUseCase deletePromoCodeUseCase;
    CheckAplazameAvailabilityUseCase checkAplazameAvailabilityUseCase;
    GetAplazameInstalmentsUseCase getAplazameInstalmentsUseCase;
    PerformCardAddedEventUseCase performCardAddedEventUseCase;
    GetCetelemDataUseCase getCetelemDataUseCase;
    GetPurchaseUseCase getPurchaseUseCase;
    CancelAplazamePurchaseUseCase cancelAplazamePurchaseUseCase;

    /**
     * Cetelem purchase id from the last successful proceedCetelemCheckout. It stays null until
     * then and is overwritten by each later success.
     */
    String purchaseId;

    /**
     * The view goes to the base class, which keeps it in the inherited view field read by
     * getView(). Each use case is kept as given and reused for every later call of its method.
     */
    @Inject
    public CheckoutActivityPresenter(CheckoutActivityContract.View view, GetUserDataUseCase getUserDataUseCase, SaveUserDataUseCase saveUserDataUseCase, TokenizeCardUseCase tokenizeCardUseCase, PerformPurchaseProductUseCase performPurchaseUseCase, PerformPurchaseCartUseCase performPurchaseCartUseCase, PerformWebServiceUseCase performWebServiceUseCase, PerformPromoCodeUseCase performPromoCodeUseCase, DeletePromoCodeUseCase deletePromoCodeUseCase, CheckAplazameAvailabilityUseCase checkAplazameAvailabilityUseCase, GetAplazameInstalmentsUseCase getAplazameInstalmentsUseCase, PerformCardAddedEventUseCase performCardAddedEventUseCase, GetCetelemDataUseCase getCetelemDataUseCase, GetPurchaseUseCase getPurchaseUseCase, CancelAplazamePurchaseUseCase cancelAplazamePurchaseUseCase) {
        super(view);
        this.getUserDataUseCase = getUserDataUseCase;
        this.saveUserDataUseCase = saveUserDataUseCase;
        this.tokenizeCardUseCase = tokenizeCardUseCase;
        this.performPurchaseUseCase = performPurchaseUseCase;
        this.performPurchaseCartUseCase = performPurchaseCartUseCase;
        this.performWebServiceUseCase = performWebServiceUseCase;
        this.performPromoCodeUseCase = performPromoCodeUseCase;
        this.deletePromoCodeUseCase = deletePromoCodeUseCase;
        this.checkAplazameAvailabilityUseCase = checkAplazameAvailabilityUseCase;
        this.getAplazameInstalmentsUseCase = getAplazameInstalmentsUseCase;
        this.performCardAddedEventUseCase = performCardAddedEventUseCase;
        this.getCetelemDataUseCase = getCetelemDataUseCase;
        this.getPurchaseUseCase = getPurchaseUseCase;
        this.cancelAplazamePurchaseUseCase = cancelAplazamePurchaseUseCase;
    }

    /**
     * Casts the base class's view to the checkout View on each call, so the view given to the
     * constructor must implement CheckoutActivityContract.View or every callback throws
     * ClassCastException.
     */
    private CheckoutActivityContract.View getView(){
        return (CheckoutActivityContract.View) view;
    }

    @Override
    public void getUserData() {

        getView().showLoader();

        getUserDataUseCase.execute().subscribe(user -> {

                    getView().hideLoader();
                    getView().setUserData(user);

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void saveUser(User user) {

        getView().showLoader();
        // execute() takes no arguments, so the input has to be set on the use case before it runs.
        // The same set-then-execute order holds in every method below.
        saveUserDataUseCase.setUser(user);

        // The returned user is not used; success only tells the view that the save finished.
        saveUserDataUseCase.execute().subscribe(returnUser -> {

                    getView().hideLoader();
                    getView().saveUserSuccessfuly();

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void proceedProductToCheckout(Checkout checkout) {

        getView().showLoader();
        performPurchaseUseCase.setPurchase(checkout);

        performPurchaseUseCase.execute().subscribe(purchaseRedirect -> {

                    getView().hideLoader();

                    // Redirects only when the result and both URLs are present. For example, a
                    // redirect URL with a null callback URL falls through to the success message,
                    // and so does a null result.
                    if(purchaseRedirect != null && purchaseRedirect.getCallbackUrl() != null && purchaseRedirect.getRedirectUrl() != null){
                        getView().showWebViewWithRedirect(purchaseRedirect.getRedirectUrl(), purchaseRedirect.getCallbackUrl());
                    } else {
                        getView().showSuccessPurchaseMessage();
                    }

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void proceedCartToCheckout(Checkout checkout) {

        getView().showLoader();
        performPurchaseCartUseCase.setPurchase(checkout);

        // Same branching as the product flow, but the purchase runs through the cart use case.
        performPurchaseCartUseCase.execute().subscribe(purchaseRedirect -> {

                    getView().hideLoader();

                    if(purchaseRedirect != null && purchaseRedirect.getCallbackUrl() != null && purchaseRedirect.getRedirectUrl() != null){
                        getView().showWebViewWithRedirect(purchaseRedirect.getRedirectUrl(), purchaseRedirect.getCallbackUrl());
                    } else {
                        getView().showSuccessPurchaseMessage();
                    }

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void tokenizeCard(CreditCard creditCard) {

        getView().showLoader();
        tokenizeCardUseCase.setCreditCard(creditCard);

        tokenizeCardUseCase.execute().subscribe(registrationData -> {

                    getView().hideLoader();
                    // The card object passed in is itself updated with the registration data and
                    // then handed back, so the caller's reference sees the change.
                    creditCard.setRegistrationData(registrationData);
                    getView().setRegisteredCard(creditCard);

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void confirmBankAuthentication(String relativePath) {

        getView().showLoader();
        performWebServiceUseCase.setRelativePath(relativePath);

        // The emitted object is ignored; any success of the confirmation call is shown as a
        // successful purchase.
        performWebServiceUseCase.execute().subscribe(object -> {

                    getView().hideLoader();
                    getView().showSuccessPurchaseMessage();

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void submitPromoCode(String promoCode, String purchaseId) {

        getView().showLoader();
        // The parameter purchaseId shadows the field, so this call uses the caller's value and
        // never the stored Cetelem id.
        performPromoCodeUseCase.setPromoCode(promoCode, purchaseId);

        // The view gets the promo code returned by the service, not the string that was submitted.
        performPromoCodeUseCase.execute().subscribe(promoCode1 -> {

                    getView().hideLoader();
                    getView().promoCodeSubmitedSuccessfuly(promoCode1);

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void deletePromoCode(String purchaseId) {

        getView().showLoader();
        deletePromoCodeUseCase.setPurchaseId(purchaseId);

        // The delete call also emits a promo code, which the view receives back.
        deletePromoCodeUseCase.execute().subscribe(promoCode1 -> {

                    getView().hideLoader();
                    getView().promoCodeDeletedSuccessfuly(promoCode1);

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void checkAplazameAvailability(Checkout checkout, boolean isCartPayment) {

        getView().showLoader();
        checkAplazameAvailabilityUseCase.setCheckout(checkout, isCartPayment);

        checkAplazameAvailabilityUseCase.execute().subscribe(isAvailable -> {

                    getView().hideLoader();

                    // When Aplazame is not available, the loader is hidden and nothing else is
                    // shown, so the screen stays as it was.
                    if(isAvailable){
                        getView().makePaymentWithAplazame();
                    }
                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void getAplazameInstalments(String amount) {

        getView().showLoader();
        getAplazameInstalmentsUseCase.setAmount(amount);

        // The amount stays a string all the way to the use case, and the emitted list goes to the
        // view as received.
        getAplazameInstalmentsUseCase.execute().subscribe(instalmentsList -> {

                    getView().hideLoader();
                    getView().showAplazameInstalments(instalmentsList);

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void cancelAplazamePurchase(String cartId) {

        getView().showLoader();
        cancelAplazamePurchaseUseCase.setCartId(cartId);

        // A successful cancellation is shown with the default purchase-failure message and logged
        // under the CancelAplazamePurchase tag.
        cancelAplazamePurchaseUseCase.execute().subscribe(object -> {

                    getView().hideLoader();
                    getView().showDefaultFailPurchaseMessage();
                    Log.i("CancelAplazamePurchase", "Cart purchase cancelled");

                },
                error -> getView().onError(error)
        );
    }

    @Override
    public void trackBkieCardAddedEvent(String request) {

        // No loader and no view callback: tracking is silent to the user, and a failure is only
        // printed as a stack trace.
        performCardAddedEventUseCase.setBkieCardAddedRequest(request);

        performCardAddedEventUseCase.execute().subscribe(object -> Log.i("CheckoutPresenter", "Card added event"), Throwable::printStackTrace);
    }

    @Override
    public void trackMoomsCardAddedEvent(String request) {

        // Uses the same use case instance as the other tracking call; the two differ only in which
        // request setter runs before execute().
        performCardAddedEventUseCase.setMoomsCardAddedRequest(request);

        performCardAddedEventUseCase.execute().subscribe(object -> Log.i("CheckoutPresenter", "Card added event"), Throwable::printStackTrace);
    }

    @Override
    public void proceedCetelemCheckout(Checkout checkout) {

        getView().showLoader();
        getCetelemDataUseCase.setPurchase(checkout);

        getCetelemDataUseCase.execute().subscribe(cetelemData -> {

                    getView().hideLoader();
                    // Stored before the view starts the Cetelem payment, so the later
                    // checkPurchaseResult queries this purchase.
                    purchaseId = cetelemData.getPurchaseId();
                    getView().makePaymentWithCetelem(cetelemData);

                },
                error -> getView().onError(error)
        );

    }

    @Override
    public void checkPurchaseResult() {

        getView().showLoader();

        // Uses the stored id. If no Cetelem checkout has succeeded yet, null is what gets passed.
        getPurchaseUseCase.setPurchaseId(purchaseId);

        getPurchaseUseCase.execute().subscribe(purchase -> {

                    getView().hideLoader();

                    // Maps status 1 to the Cetelem failure message, 2 to the pending message and 3
                    // to the success message. Any other value, for example 0 or 4, shows the
                    // default failure message.
                    switch (purchase.getStatus()){

                        case 1:
                            getView().showCetelemFailPurchaseMessage();
                            break;

                        case 2:
                            getView().showCetelemPendingPurchaseMessage();
                            break;

                        case 3:
                            getView().showSuccessPurchaseMessage();
                            break;

                        default:
                            getView().showDefaultFailPurchaseMessage();
                            break;
                    }

                },
                error -> getView().onError(error)
        );

    }
}
