/*
 * Supplies the product detail presenter to the component. The module is constructed with the
 * screen's View, and its one provider method combines that View with twelve use cases taken from
 * UseCaseComponent.
 */
package com.landeto.bkie.view.product;

import com.landeto.bkie.injector.scopes.Activity;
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

import dagger.Provides;

@dagger.Module
public class ProductDetailActivityModule {

    /**
     * Set once by the constructor and not null-checked; every presenter this module builds
     * receives this same View.
     */
    ProductDetailActivityContract.View productDetailView;

    public ProductDetailActivityModule(ProductDetailActivityContract.View productDetailView) {
        this.productDetailView = productDetailView;
    }

    @Activity
    @Provides
    ProductDetailActivityContract.UserActionListener provideProductDetailActivityPresenter(
            HasUserSessionUseCase mHasUserSessionUseCase, GetLocalUserUseCase
            mGetLocalUserUseCase, GetProductDetailUseCase mGetProductDetailUseCase,
            GetProductDetailTranslationUseCase mGetProductDetailTranslationUseCase,
            PerformFavouriteUseCase mPerformFavouriteUseCase,
            PerformReactivateProductUseCase mPerformReactivateProductUseCase,
            PerformDeleteProductUseCase mPerformDeleteProductUseCase,
            PerformOfferProductUseCase mPerformOfferProductUseCase,
            PerformAddToCartUseCase mPerformAddToCartUseCase,
            TrackPurchaseIntentUseCase mTrackPurchaseIntentUseCase,
            GetAplazameInstalmentsUseCase mGetAplazameInstalmentsUseCase,
            GetProductCommentsUseCase mGetProductCommentsUseCase) {
        // Passes the stored View first and then the use cases in parameter order. Each call builds
        // a fresh ProductDetailActivityPresenter, and reuse comes only from the caching in the
        // component.
        return new ProductDetailActivityPresenter(productDetailView, mHasUserSessionUseCase,
                mGetLocalUserUseCase, mGetProductDetailUseCase, mGetProductDetailTranslationUseCase,
                mPerformFavouriteUseCase, mPerformReactivateProductUseCase, mPerformDeleteProductUseCase,
                mPerformOfferProductUseCase, mPerformAddToCartUseCase, mTrackPurchaseIntentUseCase,
                mGetAplazameInstalmentsUseCase, mGetProductCommentsUseCase);
    }

}
