/*
 * Builds the checkout presenter binding on demand. The factory keeps the module and one Provider
 * per use case. Each get() asks every Provider for an instance, hands the instances in a fixed
 * order to CheckoutActivityModule.provideCheckoutActivityPresenter, and rejects a null result. The
 * static create method wires a factory from the same arguments the constructor takes. This class
 * caches nothing, so anything that needs a single shared presenter must hold on to the first
 * result itself.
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, which lets the graph use it wherever a Provider of UserActionListener is
 * expected.
 */
public final class CheckoutActivityModule_ProvideCheckoutActivityPresenterFactory implements Factory<CheckoutActivityContract.UserActionListener> {
  /**
   * The module whose provider method does the construction; it also holds the view that every
   * presenter receives.
   */
  private final CheckoutActivityModule module;
  /**
   * The provider fields are stored but not read until get(), so building the factory creates no
   * use case. Each field is passed on in the same position it holds in the module method's
   * parameter list.
   */
  private final Provider<GetUserDataUseCase> getUserDataUseCaseProvider;
  private final Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider;
  private final Provider<TokenizeCardUseCase> tokenizeCardUseCaseProvider;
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
   * Only stores references. No provider is called here and no argument is checked, so a null
   * provider would only surface when get() dereferences it.
   */
  public CheckoutActivityModule_ProvideCheckoutActivityPresenterFactory(CheckoutActivityModule module, Provider<GetUserDataUseCase> getUserDataUseCaseProvider, Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider, Provider<TokenizeCardUseCase> tokenizeCardUseCaseProvider, Provider<PerformPurchaseProductUseCase> performPurchaseUseCaseProvider, Provider<PerformPurchaseCartUseCase> performPurchaseCartUseCaseProvider, Provider<PerformWebServiceUseCase> performWebServiceUseCaseProvider, Provider<PerformPromoCodeUseCase> performPromoCodeUseCaseProvider, Provider<DeletePromoCodeUseCase> deletePromoCodeUseCaseProvider, Provider<CheckAplazameAvailabilityUseCase> checkAplazameAvailabilityUseCaseProvider, Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider, Provider<PerformCardAddedEventUseCase> performCardAddedEventUseCaseProvider, Provider<GetCetelemDataUseCase> getCetelemDataUseCaseProvider, Provider<GetPurchaseUseCase> getPurchaseUseCaseProvider, Provider<CancelAplazamePurchaseUseCase> cancelAplazamePurchaseUseCaseProvider) {
    this.module = module;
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
   * Returns a fresh presenter on every call, because the module method runs new each time. It
   * pulls one instance from every provider, in the order of the module method's parameters. For
   * example, two calls to get() produce two separate presenters, and each one asks every provider
   * again for its use case instance.
   */
  @Override
  public CheckoutActivityContract.UserActionListener get() {
    // checkNotNull turns a null return from the module method into a NullPointerException carrying
    // the message below. This stops a null presenter from reaching the injected activity.
    return Preconditions.checkNotNull(module.provideCheckoutActivityPresenter(getUserDataUseCaseProvider.get(), saveUserDataUseCaseProvider.get(), tokenizeCardUseCaseProvider.get(), performPurchaseUseCaseProvider.get(), performPurchaseCartUseCaseProvider.get(), performWebServiceUseCaseProvider.get(), performPromoCodeUseCaseProvider.get(), deletePromoCodeUseCaseProvider.get(), checkAplazameAvailabilityUseCaseProvider.get(), getAplazameInstalmentsUseCaseProvider.get(), performCardAddedEventUseCaseProvider.get(), getCetelemDataUseCaseProvider.get(), getPurchaseUseCaseProvider.get(), cancelAplazamePurchaseUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that forwards all fifteen arguments, the module plus fourteen providers,
   * straight to the constructor in the same order.
   */
  public static Factory<CheckoutActivityContract.UserActionListener> create(CheckoutActivityModule module, Provider<GetUserDataUseCase> getUserDataUseCaseProvider, Provider<SaveUserDataUseCase> saveUserDataUseCaseProvider, Provider<TokenizeCardUseCase> tokenizeCardUseCaseProvider, Provider<PerformPurchaseProductUseCase> performPurchaseUseCaseProvider, Provider<PerformPurchaseCartUseCase> performPurchaseCartUseCaseProvider, Provider<PerformWebServiceUseCase> performWebServiceUseCaseProvider, Provider<PerformPromoCodeUseCase> performPromoCodeUseCaseProvider, Provider<DeletePromoCodeUseCase> deletePromoCodeUseCaseProvider, Provider<CheckAplazameAvailabilityUseCase> checkAplazameAvailabilityUseCaseProvider, Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider, Provider<PerformCardAddedEventUseCase> performCardAddedEventUseCaseProvider, Provider<GetCetelemDataUseCase> getCetelemDataUseCaseProvider, Provider<GetPurchaseUseCase> getPurchaseUseCaseProvider, Provider<CancelAplazamePurchaseUseCase> cancelAplazamePurchaseUseCaseProvider) {
    return new CheckoutActivityModule_ProvideCheckoutActivityPresenterFactory(module, getUserDataUseCaseProvider, saveUserDataUseCaseProvider, tokenizeCardUseCaseProvider, performPurchaseUseCaseProvider, performPurchaseCartUseCaseProvider, performWebServiceUseCaseProvider, performPromoCodeUseCaseProvider, deletePromoCodeUseCaseProvider, checkAplazameAvailabilityUseCaseProvider, getAplazameInstalmentsUseCaseProvider, performCardAddedEventUseCaseProvider, getCetelemDataUseCaseProvider, getPurchaseUseCaseProvider, cancelAplazamePurchaseUseCaseProvider);
  }
}
