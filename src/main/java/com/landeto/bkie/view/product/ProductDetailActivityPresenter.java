/*
 * Presenter for the product detail screen. Each user action from the view sets parameters on one
 * injected use case, executes it, and subscribes with two handlers: a success handler that updates
 * the view and an error handler that hands the throwable to the view's onError. Seven of the
 * actions show a loader first and hide it in the success handler. The use cases sit in fields
 * assigned once by the constructor, so the same instances serve every call. Each setter call comes
 * before execute, which takes no arguments. Favouriting asks HasUserSessionUseCase first and then
 * either continues or reports the missing session to the view.
 */
package com.landeto.bkie.view.product;

import android.util.Log;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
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

import javax.inject.Inject;

public class ProductDetailActivityPresenter extends BaseActivityPresenter implements ProductDetailActivityContract.UserActionListener {

    /**
     * One use case per user action, assigned once in the constructor and reused for every call of
     * the matching method, so their parameter setters are called again on each action.
     */
    HasUserSessionUseCase hasUserSessionUseCase;
    GetLocalUserUseCase getLocalUserUseCase;
    GetProductDetailUseCase getProductDetailUseCase;
    GetProductDetailTranslationUseCase getProductDetailTranslationUseCase;
    PerformFavouriteUseCase performFavouriteUseCase;
    PerformReactivateProductUseCase performReactivateProductUseCase;
    PerformDeleteProductUseCase performDeleteProductUseCase;
    PerformOfferProductUseCase performOfferProductUseCase;
    PerformAddToCartUseCase performAddToCartUseCase;
    TrackPurchaseIntentUseCase trackPurchaseIntentUseCase;
    GetAplazameInstalmentsUseCase getAplazameInstalmentsUseCase;
    GetProductCommentsUseCase getProductCommentsUseCase;

    /**
     * The view goes to the base class, which keeps it in the view field that getView casts back to
     * the contract type.
     */
    @Inject
    public ProductDetailActivityPresenter(ProductDetailActivityContract.View view,
                                          HasUserSessionUseCase hasUserSessionUseCase,
                                          GetLocalUserUseCase getLocalUserUseCase,
                                          GetProductDetailUseCase getProductDetailUseCase,
                                          GetProductDetailTranslationUseCase getProductDetailTranslationUseCase,
                                          PerformFavouriteUseCase performFavouriteUseCase,
                                          PerformReactivateProductUseCase performReactivateProductUseCase,
                                          PerformDeleteProductUseCase performDeleteProductUseCase,
                                          PerformOfferProductUseCase performOfferProductUseCase,
                                          PerformAddToCartUseCase performAddToCartUseCase,
                                          TrackPurchaseIntentUseCase trackPurchaseIntentUseCase,
                                          GetAplazameInstalmentsUseCase getAplazameInstalmentsUseCase,
                                          GetProductCommentsUseCase getProductCommentsUseCase) {
        super(view);
        this.hasUserSessionUseCase = hasUserSessionUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
        this.getProductDetailUseCase = getProductDetailUseCase;
        this.getProductDetailTranslationUseCase = getProductDetailTranslationUseCase;
        this.performFavouriteUseCase = performFavouriteUseCase;
        this.performReactivateProductUseCase = performReactivateProductUseCase;
        this.performDeleteProductUseCase = performDeleteProductUseCase;
        this.performOfferProductUseCase = performOfferProductUseCase;
        this.performAddToCartUseCase = performAddToCartUseCase;
        this.trackPurchaseIntentUseCase = trackPurchaseIntentUseCase;
        this.getAplazameInstalmentsUseCase = getAplazameInstalmentsUseCase;
        this.getProductCommentsUseCase = getProductCommentsUseCase;
    }

    /**
     * Narrows the base class's view field to the contract View. The cast relies on the base class
     * keeping the object the constructor passed to super, which is always a contract View.
     */
    private ProductDetailActivityContract.View getView() {
        return ((ProductDetailActivityContract.View) view);
    }

    @Override
    public void getProductDetail(String id, String latitude, String longitude) {
        getView().showLoader();
        // The parameters are stored on the shared use case instance before execute, because
        // execute takes no arguments.
        getProductDetailUseCase.setParams(id, latitude, longitude);
        getProductDetailUseCase.execute().subscribe(productDetail -> {
            // hideLoader is called only in the success handler, before the view is filled with the
            // loaded detail.
            getView().hideLoader();
            getView().setupProductDetailView(productDetail);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    @Override
    public void getProductDetailTranslation(String transactionId, String lang) {
        getView().showLoader();
        getProductDetailTranslationUseCase.setParams(transactionId, lang);
        getProductDetailTranslationUseCase.execute().subscribe(productDetail -> {
            getView().hideLoader();
            getView().setupTranslationView(productDetail);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    @Override
    public void getLocalUser() {
        // Runs without a loader and passes the stored user straight to setProductDetailView.
        getLocalUserUseCase.execute().subscribe(user -> {
            getView().setProductDetailView(user);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * Passes null as the extra object, so the view gets the same three-argument callback as the
     * overload below. The action string is returned unchanged alongside the session status.
     */
    @Override
    public void checkForUserSession(String action) {
        hasUserSessionUseCase.execute().subscribe(userSessionStatus -> {
            getView().checkForUserSessionResult(userSessionStatus, action, null);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    @Override
    public void checkForUserSession(String action, Object object) {
        hasUserSessionUseCase.execute().subscribe(userSessionStatus -> {
            getView().checkForUserSessionResult(userSessionStatus, action, object);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * The session check's boolean chooses the path: true runs the favourite use case, false calls
     * notCurrentSession and nothing is sent. A successful favourite result is only logged, so the
     * view gets no success callback. Failures of either the session check or the favourite call go
     * to onError.
     */
    @Override
    public void performFavouriteProduct(String productId, boolean isFavourite) {
        hasUserSessionUseCase.execute().subscribe(currentSessionStatus -> {
            if (currentSessionStatus) {
                // The parameters are set inside the session subscription, so they are applied only
                // after a session has been confirmed.
                performFavouriteUseCase.setFavouriteProduct(productId, isFavourite);
                performFavouriteUseCase.execute().subscribe(favouriteResult -> {
                    Log.i("Favourite: ", favouriteResult + "");
                }, throwable -> {
                    getView().onError(throwable);
                });
            } else {
                getView().notCurrentSession();
            }
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * The loader is hidden on any emitted value, but reactivateProductSuccessfully fires only when
     * the use case emits true. A false result hides the loader and tells the view nothing else.
     */
    @Override
    public void performReactiveProduct(String productId) {
        getView().showLoader();
        performReactivateProductUseCase.setProductId(productId);
        performReactivateProductUseCase.execute().subscribe(canPerformReactivate -> {
            getView().hideLoader();
            if(canPerformReactivate) getView().reactivateProductSuccessfully();
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * Same shape as reactivation: true triggers deleteProductSuccessfully, false only hides the
     * loader.
     */
    @Override
    public void performDeleteProduct(String productId) {
        getView().showLoader();
        performDeleteProductUseCase.setProductId(productId);
        performDeleteProductUseCase.execute().subscribe(canPerformDelete -> {
            getView().hideLoader();
            if(canPerformDelete) getView().deleteProductSuccessfully();
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * The amount is passed on as the String it arrived as. A null offer hides the loader but skips
     * offerProductSuccessfully.
     */
    @Override
    public void performOfferProduct(String productId, String amount) {
        getView().showLoader();
        performOfferProductUseCase.setOfferProduct(productId, amount);
        performOfferProductUseCase.execute().subscribe(offer -> {
            getView().hideLoader();
            if(offer != null) getView().offerProductSuccessfully(offer);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * The emitted cart is passed to the view without any check.
     */
    @Override
    public void performAddToCart(String productId) {
        getView().showLoader();
        performAddToCartUseCase.setProductId(productId);
        performAddToCartUseCase.execute().subscribe(cart -> {
            getView().hideLoader();
            getView().addProductSuccessfully(cart);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * Runs with no loader and no view callback. Success only writes a log line and failure only
     * prints the stack trace, so a tracking error never reaches onError.
     */
    @Override
    public void trackPurchaseIntent(String productId) {
        trackPurchaseIntentUseCase.setProductId(productId);
        trackPurchaseIntentUseCase.execute().subscribe(canTrackedPurchase -> {
            Log.i("TrackPurchaseIntent", "Logged");
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * The amount stays a String here and is handed unchanged to the use case. The resulting
     * instalments go to showAplazameInstalments.
     */
    @Override
    public void getAplazameInstalments(String amount) {
        getView().showLoader();
        getAplazameInstalmentsUseCase.setAmount(amount);
        getAplazameInstalmentsUseCase.execute().subscribe(aplazameInstalments -> {
            getView().hideLoader();
            getView().showAplazameInstalments(aplazameInstalments);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    /**
     * Comments load without a loader, so this call can run alongside the detail load without
     * touching the loader state.
     */
    @Override
    public void getProductComments(String productId) {
        getProductCommentsUseCase.setProductId(productId);
        getProductCommentsUseCase.execute().subscribe(productComments -> {
            getView().showProductComments(productComments);
        }, throwable -> {
            getView().onError(throwable);
        });
    }

}
