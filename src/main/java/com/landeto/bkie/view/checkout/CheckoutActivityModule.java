/*
 * Dagger module that captures the checkout View when it is constructed and supplies the
 * activity-scoped presenter for it. Dagger resolves every use case parameter of the provider
 * method from the graph, including bindings exposed by UseCaseComponent. The method then passes
 * those use cases, together with the stored view, into the presenter constructor.
 */
package com.landeto.bkie.view.checkout;

import com.landeto.bkie.injector.scopes.Activity;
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

import dagger.Module;
import dagger.Provides;

@Module
public class CheckoutActivityModule {

    /**
     * Set once in the constructor and shared with each presenter this module builds.
     */
    CheckoutActivityContract.View checkoutView;

    public CheckoutActivityModule(CheckoutActivityContract.View checkoutView){
        this.checkoutView = checkoutView;
    }

    @Activity
    @Provides
    CheckoutActivityContract.UserActionListener provideCheckoutActivityPresenter(GetUserDataUseCase getUserDataUseCase, SaveUserDataUseCase saveUserDataUseCase, TokenizeCardUseCase tokenizeCardUseCase, PerformPurchaseProductUseCase performPurchaseUseCase, PerformPurchaseCartUseCase performPurchaseCartUseCase, PerformWebServiceUseCase performWebServiceUseCase, PerformPromoCodeUseCase performPromoCodeUseCase, DeletePromoCodeUseCase deletePromoCodeUseCase, CheckAplazameAvailabilityUseCase checkAplazameAvailabilityUseCase, GetAplazameInstalmentsUseCase getAplazameInstalmentsUseCase, PerformCardAddedEventUseCase performCardAddedEventUseCase, GetCetelemDataUseCase getCetelemDataUseCase, GetPurchaseUseCase getPurchaseUseCase, CancelAplazamePurchaseUseCase cancelAplazamePurchaseUseCase) {
        return new CheckoutActivityPresenter(checkoutView, getUserDataUseCase, saveUserDataUseCase, tokenizeCardUseCase, performPurchaseUseCase, performPurchaseCartUseCase, performWebServiceUseCase, performPromoCodeUseCase, deletePromoCodeUseCase, checkAplazameAvailabilityUseCase, getAplazameInstalmentsUseCase, performCardAddedEventUseCase, getCetelemDataUseCase, getPurchaseUseCase, cancelAplazamePurchaseUseCase);
    }

}
