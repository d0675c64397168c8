/*
 * Defines the two sides of the product detail screen. View receives results and loader state, and
 * UserActionListener accepts the user's requests, each keyed by product id strings. The module
 * builds ProductDetailActivityPresenter as the UserActionListener and hands it the View.
 */
package com.landeto.bkie.view.product;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.AplazameInstalment;
import com.zalneto.domain.models.Cart;
import com.zalneto.domain.models.ProductComment;
import com.zalneto.domain.models.ProductDetail;
import com.zalneto.domain.models.User;

import java.util.ArrayList;

public interface ProductDetailActivityContract {

    interface View extends BaseActivityContract {

        void setupProductDetailView(ProductDetail productDetail);

        void setupTranslationView(ProductDetail productDetail);

        /**
         * data is an untyped Object, so the implementation must cast it to whatever type the
         * caller supplied.
         */
        void checkForUserSessionResult(boolean hasSession, String action, Object data);

        void notCurrentSession();

        void offerProductSuccessfully(String offer);

        void addProductSuccessfully(Cart cart);

        void showAplazameInstalments(ArrayList<AplazameInstalment> instalments);

        void showProductComments(ArrayList<ProductComment> comments);

        void reactivateProductSuccessfully();

        void deleteProductSuccessfully();

        void setProductDetailView(User user);

        void showLoader();

        void hideLoader();
    }

    /**
     * The component injects one implementation of this into ProductDetailActivity, cached by
     * DoubleCheck per component.
     */
    interface UserActionListener {

        void getProductDetail(String productId, String countryCode, String languageCode);

        void getProductDetailTranslation(String productId, String originCountryId);

        void checkForUserSession(String action);

        void checkForUserSession(String action, Object extra);

        void performFavouriteProduct(String productId, boolean isFavourite);

        void performReactiveProduct(String productId);

        void performDeleteProduct(String productId);

        /**
         * The price travels as a String; this interface does no parsing or validation of it.
         */
        void performOfferProduct(String productId, String price);

        void performAddToCart(String productId);

        void trackPurchaseIntent(String productId);

        void getAplazameInstalments(String productId);

        void getProductComments(String productId);

        void getLocalUser();
    }
}
