/*
 * Builds CheckoutActivityPresenter objects for Dagger from one MembersInjector and fifteen
 * Providers that are kept for the factory's lifetime. A caller gets a factory through create or
 * the constructor, then calls get() once for each presenter it needs. Each get() asks every
 * provider for a value and passes the values in order to the presenter constructor. It then runs
 * the members injector on the new presenter before returning it. The factory holds no other state,
 * so get() can be called repeatedly; whether those calls share use-case objects depends on the
 * providers passed in.
 */
package com.landeto.bkie.view.checkout;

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

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so that a component can hand this object out wherever a
 * CheckoutActivityPresenter is requested.
 */
public final class CheckoutActivityPresenter_Factory
    implements Factory<CheckoutActivityPresenter> {
  /**
   * Runs on each presenter after construction and fills the members the constructor does not take,
   * so it must be applied before the presenter is used.
   */
  private final MembersInjector<CheckoutActivityPresenter> checkoutActivityPresenterMembersInjector;

  /**
   * Supplies the CheckoutActivityContract.View, which is always the first presenter constructor
   * argument.
   */
  private final Provider<CheckoutActivityContract.View> viewProvider;

  private final Provider<GetUserDataUseCase> getUserDataUseCaseProvider;

  private final Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider;

  private final Provider<TokenizeCardUseCase> tokenizeCardUseCaseProvider;

  /**
   * Holds the PerformPurchaseProductUseCase provider despite its shorter name, and it supplies the
   * fifth constructor argument.
   */
  private final Provider<PerformPurchaseProductUseCase> performPurchaseUseCaseProvider;

  private final Provider<PerformPurchaseCartUseCase> performPurchaseCartUseCaseProvider;

  private final Provider<PerformWebServiceUseCase> performWebServiceUseCaseProvider;

  private final Provider<PerformPromoCodeUseCase> performPromoCodeUseCaseProvider;

  private final Provider<DeletePromoCodeUseCase> deletePromoCodeUseCaseProvider;

  private final Provider<CheckAplazameAvailabilityUseCase> checkAplazameAvailabilityUseCaseProvider;

  private final Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider;

  private final Provider<PerformCardAddedEventUseCase> performCardAddedEventUseCaseProvider;

  private final Provider<GetCetelemDataUseCase> getCetelemDataUseCaseProvider;

  private final Provider<GetPurchaseUseCase> getPurchaseUseCaseProvider;

  private final Provider<CancelAplazamePurchaseUseCase> cancelAplazamePurchaseUseCaseProvider;

  /**
   * Only stores references and checks nothing, so a null provider goes unnoticed until get()
   * dereferences it and throws NullPointerException.
   */
  public CheckoutActivityPresenter_Factory(
      MembersInjector<CheckoutActivityPresenter> checkoutActivityPresenterMembersInjector,
      Provider<CheckoutActivityContract.View> viewProvider,
      Provider<GetUserDataUseCase> getUserDataUseCaseProvider,
      Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider,
      Provider<TokenizeCardUseCase> tokenizeCardUseCaseProvider,
      Provider<PerformPurchaseProductUseCase> performPurchaseUseCaseProvider,
      Provider<PerformPurchaseCartUseCase> performPurchaseCartUseCaseProvider,
      Provider<PerformWebServiceUseCase> performWebServiceUseCaseProvider,
      Provider<PerformPromoCodeUseCase> performPromoCodeUseCaseProvider,
      Provider<DeletePromoCodeUseCase> deletePromoCodeUseCaseProvider,
      Provider<CheckAplazameAvailabilityUseCase> checkAplazameAvailabilityUseCaseProvider,
      Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider,
      Provider<PerformCardAddedEventUseCase> performCardAddedEventUseCaseProvider,
      Provider<GetCetelemDataUseCase> getCetelemDataUseCaseProvider,
      Provider<GetPurchaseUseCase> getPurchaseUseCaseProvider,
      Provider<CancelAplazamePurchaseUseCase> cancelAplazamePurchaseUseCaseProvider) {
    this.checkoutActivityPresenterMembersInjector = checkoutActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getUserDataUseCaseProvider = getUserDataUseCaseProvider;
    this.saveUserDataUseCaseProvider = saveUserDataUseCaseProvider;
    this.tokenizeCardUseCaseProvider = tokenizeCardUseCaseProvider;
    this.performPurchaseUseCaseProvider = performPurchaseUseCaseProvider;
    this.performPurchaseCartUseCaseProvider = performPurchaseCartUseCaseProvider;
    this.performWebServiceUseCaseProvider = performWebServiceUseCaseProvider;
    this.performPromoCodeUseCaseProvider = performPromoCodeUseCaseProvider;
    this.deletePromoCodeUseCaseProvider = deletePromoCodeUseCaseProvider;
    this.checkAplazameAvailabilityUseCaseProvider = checkAplazameAvailabilityUseCaseProvider;
    this.getAplazameInstalmentsUseCaseProvider = getAplazameInstalmentsUseCaseProvider;
    this.performCardAddedEventUseCaseProvider = performCardAddedEventUseCaseProvider;
    this.getCetelemDataUseCaseProvider = getCetelemDataUseCaseProvider;
    this.getPurchaseUseCaseProvider = getPurchaseUseCaseProvider;
    this.cancelAplazamePurchaseUseCaseProvider = cancelAplazamePurchaseUseCaseProvider;
  }

  /**
   * Each call builds a new presenter, so callers that need one shared presenter must scope or
   * cache it themselves.
   */
  @Override
  public CheckoutActivityPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in field order, view
    // first and the cancel-purchase provider last. The presenter is fully constructed before
    // injectMembers runs, so injected members are still unset while its constructor body executes.
    return MembersInjectors.injectMembers(
        checkoutActivityPresenterMembersInjector,
        new CheckoutActivityPresenter(
            viewProvider.get(),
            getUserDataUseCaseProvider.get(),
            saveUserDataUseCaseProvider.get(),
            tokenizeCardUseCaseProvider.get(),
            performPurchaseUseCaseProvider.get(),
            performPurchaseCartUseCaseProvider.get(),
            performWebServiceUseCaseProvider.get(),
            performPromoCodeUseCaseProvider.get(),
            deletePromoCodeUseCaseProvider.get(),
            checkAplazameAvailabilityUseCaseProvider.get(),
            getAplazameInstalmentsUseCaseProvider.get(),
            performCardAddedEventUseCaseProvider.get(),
            getCetelemDataUseCaseProvider.get(),
            getPurchaseUseCaseProvider.get(),
            cancelAplazamePurchaseUseCaseProvider.get()));
  }

  /**
   * Offers a static entry point with the same parameter order as the constructor and returns the
   * Factory interface type. Every parameter has a distinct type, so passing providers in the wrong
   * order fails to compile rather than miswiring the presenter.
   */
  public static Factory<CheckoutActivityPresenter> create(
      MembersInjector<CheckoutActivityPresenter> checkoutActivityPresenterMembersInjector,
      Provider<CheckoutActivityContract.View> viewProvider,
      Provider<GetUserDataUseCase> getUserDataUseCaseProvider,
      Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider,
      Provider<TokenizeCardUseCase> tokenizeCardUseCaseProvider,
      Provider<PerformPurchaseProductUseCase> performPurchaseUseCaseProvider,
      Provider<PerformPurchaseCartUseCase> performPurchaseCartUseCaseProvider,
      Provider<PerformWebServiceUseCase> performWebServiceUseCaseProvider,
      Provider<PerformPromoCodeUseCase> performPromoCodeUseCaseProvider,
      Provider<DeletePromoCodeUseCase> deletePromoCodeUseCaseProvider,
      Provider<CheckAplazameAvailabilityUseCase> checkAplazameAvailabilityUseCaseProvider,
      Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider,
      Provider<PerformCardAddedEventUseCase> performCardAddedEventUseCaseProvider,
      Provider<GetCetelemDataUseCase> getCetelemDataUseCaseProvider,
      Provider<GetPurchaseUseCase> getPurchaseUseCaseProvider,
      Provider<CancelAplazamePurchaseUseCase> cancelAplazamePurchaseUseCaseProvider) {
    // Only delegates, which keeps the argument order identical to the constructor's.
    return new CheckoutActivityPresenter_Factory(
        checkoutActivityPresenterMembersInjector,
        viewProvider,
        getUserDataUseCaseProvider,
        saveUserDataUseCaseProvider,
        tokenizeCardUseCaseProvider,
        performPurchaseUseCaseProvider,
        performPurchaseCartUseCaseProvider,
        performWebServiceUseCaseProvider,
        performPromoCodeUseCaseProvider,
        deletePromoCodeUseCaseProvider,
        checkAplazameAvailabilityUseCaseProvider,
        getAplazameInstalmentsUseCaseProvider,
        performCardAddedEventUseCaseProvider,
        getCetelemDataUseCaseProvider,
        getPurchaseUseCaseProvider,
        cancelAplazamePurchaseUseCaseProvider);
  }
}
