/*
 * Turns the module's presenter method into a Factory. It stores the module and one Provider per
 * use case, and each get() pulls a fresh value from every provider, then calls
 * provideProductDetailActivityPresenter with them. It holds no cache, so every get() builds a new
 * presenter and queries all twelve providers again. DaggerProductDetailActivityComponent wraps it
 * in DoubleCheck to make the presenter one per component. Instances come from create or the public
 * constructor, which take identical arguments.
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, which extends Provider, so it can be passed wherever a Provider of the
 * presenter is expected, including DoubleCheck.provider.
 */
public final class ProductDetailActivityModule_ProvideProductDetailActivityPresenterFactory
        implements Factory<ProductDetailActivityContract.UserActionListener> {
    /**
     * The module instance whose provide method get() invokes; it carries the View that every
     * presenter built here receives.
     */
    private final ProductDetailActivityModule module;

    /**
     * The twelve provider fields are final and set only in the constructor, so the set of
     * dependencies cannot change after construction; their order mirrors the module method's
     * parameters.
     */
    private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

    private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

    private final Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider;

    private final Provider<GetProductDetailTranslationUseCase> getProductDetailTranslationUseCaseProvider;

    private final Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider;

    private final Provider<PerformReactivateProductUseCase> performReactivateProductUseCaseProvider;

    private final Provider<PerformDeleteProductUseCase> performDeleteProductUseCaseProvider;

    private final Provider<PerformOfferProductUseCase> performOfferProductUseCaseProvider;

    private final Provider<PerformAddToCartUseCase> performAddToCartUseCaseProvider;

    private final Provider<TrackPurchaseIntentUseCase> trackPurchaseIntentUseCaseProvider;

    private final Provider<GetAplazameInstalmentsUseCase> getAplazameInstalmentsUseCaseProvider;

    private final Provider<GetProductCommentsUseCase> getProductCommentsUseCaseProvider;

    /**
     * Stores the references as given, without null checks; a null provider surfaces only as a
     * NullPointerException when get() dereferences it.
     */
    public ProductDetailActivityModule_ProvideProductDetailActivityPresenterFactory(
            ProductDetailActivityModule module,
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
        this.module = module;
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
     * Java evaluates arguments left to right, so the providers are queried in the listed order,
     * from the session use case to the comments use case. If one throws, the later ones are not
     * queried and no presenter is built. For example, a UseCaseComponent returning null for the
     * translation use case makes its provider throw on the fourth argument, before the favourite
     * provider is touched.
     */
    @Override
    public ProductDetailActivityContract.UserActionListener get() {
        // A null result from the module method becomes a NullPointerException carrying this
        // message instead of reaching callers.
        return Preconditions.checkNotNull(
                module.provideProductDetailActivityPresenter(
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
                        getProductCommentsUseCaseProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor, with the same parameters in the same order; the
     * component calls this and then wraps the result in DoubleCheck.
     */
    public static Factory<ProductDetailActivityContract.UserActionListener> create(
            ProductDetailActivityModule module,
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
        // Every provider has a distinct type, so an argument put in the wrong position would not
        // compile, rather than wiring the wrong use case.
        return new ProductDetailActivityModule_ProvideProductDetailActivityPresenterFactory(module,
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
