/*
 * Builds ProductDetailActivityPresenter instances for Dagger. The static create and the
 * constructor store one Provider per presenter constructor parameter, plus a MembersInjector.
 * get() pulls one value from every provider, passes them to the presenter constructor, then runs
 * the members injector over the new object and returns it. Nothing is cached, so each get() builds
 * a fresh presenter; whether use cases are shared between presenters depends on the providers
 * handed in. The argument order in create, the constructor and get() matches the presenter
 * constructor, so adding or reordering a presenter dependency means changing all of them together.
 */
package com.landeto.bkie.view.product;

import com.zalneto.domain.usecase.GetAplazameInstalmentsUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.GetProductCommentsUseCase;
import com.zalneto.domain.usecase.GetProductDetailTranslationUseCase;
import com.zalneto.domain.usecase.GetProductDetailUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.PerformAddToCartUseCase;
import com.zalneto.domain.usecase.PerformDeleteProductUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;
import com.zalneto.domain.usecase.PerformOfferProductUseCase;
import com.zalneto.domain.usecase.PerformReactivateProductUseCase;
import com.zalneto.domain.usecase.TrackPurchaseIntentUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductDetailActivityPresenter_Factory implements Factory<ProductDetailActivityPresenter> {
  /**
   * Applied after construction, so any member injection the presenter declares runs on an
   * already-built object.
   */
  private final MembersInjector<ProductDetailActivityPresenter> productDetailActivityPresenterMembersInjector;

  /**
   * Each provider field backs exactly one presenter constructor parameter and is read only in
   * get(), once per call.
   */
  private final Provider<ProductDetailActivityContract.View> viewProvider;

  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider;

  /**
   * Declared over two lines only for width; it is handled like the other provider fields.
   */
  private final Provider<GetProductDetailTranslationUseCase>
      getProductDetailTranslationUseCaseProvider;

  private final Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider;

  private final Provider<PerformReactivateProductUseCase> performReactivateProductUseCaseProvider;

  private final Provider<PerformDeleteProductUseCase> performDeleteProductUseCaseProvider;

  private final Provider<PerformOfferProductUseCase> performOfferProductUseCaseProvider;

  private final Provider<PerformAddToCartUseCase> performAddToCartUseCaseProvider;

  private final Provider<TrackPurchaseIntentUseCase> trackPurchaseIntentUseCaseProvider;

  private final Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider;

  private final Provider<GetProductCommentsUseCase> getProductCommentsUseCaseProvider;

  /**
   * Stores the references without checking them. A null provider is not caught here and only fails
   * with a NullPointerException when get() calls it.
   */
  public ProductDetailActivityPresenter_Factory(
      MembersInjector<ProductDetailActivityPresenter> productDetailActivityPresenterMembersInjector,
      Provider<ProductDetailActivityContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<GetProductDetailTranslationUseCase> getProductDetailTranslationUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider,
      Provider<PerformReactivateProductUseCase> performReactivateProductUseCaseProvider,
      Provider<PerformDeleteProductUseCase> performDeleteProductUseCaseProvider,
      Provider<PerformOfferProductUseCase> performOfferProductUseCaseProvider,
      Provider<PerformAddToCartUseCase> performAddToCartUseCaseProvider,
      Provider<TrackPurchaseIntentUseCase> trackPurchaseIntentUseCaseProvider,
      Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider,
      Provider<GetProductCommentsUseCase> getProductCommentsUseCaseProvider) {
    // The members injector is kept apart from the providers because it is used on the finished
    // presenter, not passed to its constructor.
    this.productDetailActivityPresenterMembersInjector =
        productDetailActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.getProductDetailUseCaseProvider = getProductDetailUseCaseProvider;
    this.getProductDetailTranslationUseCaseProvider = getProductDetailTranslationUseCaseProvider;
    this.performFavouriteUseCaseProvider = performFavouriteUseCaseProvider;
    this.performReactivateProductUseCaseProvider = performReactivateProductUseCaseProvider;
    this.performDeleteProductUseCaseProvider = performDeleteProductUseCaseProvider;
    this.performOfferProductUseCaseProvider = performOfferProductUseCaseProvider;
    this.performAddToCartUseCaseProvider = performAddToCartUseCaseProvider;
    this.trackPurchaseIntentUseCaseProvider = trackPurchaseIntentUseCaseProvider;
    this.getAplazameInstalmentsUseCaseProvider = getAplazameInstalmentsUseCaseProvider;
    this.getProductCommentsUseCaseProvider = getProductCommentsUseCaseProvider;
  }

  /**
   * Each call asks every provider for a value, in the presenter's parameter order from view
   * through the comments use case. The result is as fresh or as shared as those providers make it.
   */
  @Override
  public ProductDetailActivityPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the given instance and returns that same
    // instance, so the caller receives the presenter already constructed and injected in one
    // expression.
    return MembersInjectors.injectMembers(
        productDetailActivityPresenterMembersInjector,
        new ProductDetailActivityPresenter(
            viewProvider.get(),
            hasUserSessionUseCaseProvider.get(),
            getLocalUserUseCaseProvider.get(),
            getProductDetailUseCaseProvider.get(),
            getProductDetailTranslationUseCaseProvider.get(),
            performFavouriteUseCaseProvider.get(),
            performReactivateProductUseCaseProvider.get(),
            performDeleteProductUseCaseProvider.get(),
            performOfferProductUseCaseProvider.get(),
            performAddToCartUseCaseProvider.get(),
            trackPurchaseIntentUseCaseProvider.get(),
            getAplazameInstalmentsUseCaseProvider.get(),
            getProductCommentsUseCaseProvider.get()));
  }

  /**
   * Forwards every argument to the constructor in the same order and returns it typed as the
   * Factory interface, so callers depend only on get().
   */
  public static Factory<ProductDetailActivityPresenter> create(
      MembersInjector<ProductDetailActivityPresenter> productDetailActivityPresenterMembersInjector,
      Provider<ProductDetailActivityContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<GetProductDetailTranslationUseCase> getProductDetailTranslationUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider,
      Provider<PerformReactivateProductUseCase> performReactivateProductUseCaseProvider,
      Provider<PerformDeleteProductUseCase> performDeleteProductUseCaseProvider,
      Provider<PerformOfferProductUseCase> performOfferProductUseCaseProvider,
      Provider<PerformAddToCartUseCase> performAddToCartUseCaseProvider,
      Provider<TrackPurchaseIntentUseCase> trackPurchaseIntentUseCaseProvider,
      Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider,
      Provider<GetProductCommentsUseCase> getProductCommentsUseCaseProvider) {
    // The argument order must match the constructor exactly, because several parameters share the
    // Provider type and a swap would go unnoticed until the wrong use case reached the presenter.
    return new ProductDetailActivityPresenter_Factory(
        productDetailActivityPresenterMembersInjector,
        viewProvider,
        hasUserSessionUseCaseProvider,
        getLocalUserUseCaseProvider,
        getProductDetailUseCaseProvider,
        getProductDetailTranslationUseCaseProvider,
        performFavouriteUseCaseProvider,
        performReactivateProductUseCaseProvider,
        performDeleteProductUseCaseProvider,
        performOfferProductUseCaseProvider,
        performAddToCartUseCaseProvider,
        trackPurchaseIntentUseCaseProvider,
        getAplazameInstalmentsUseCaseProvider,
        getProductCommentsUseCaseProvider);
  }
}
