/*
 * Implements NetRepository by forwarding each call to the API object of one of three injected
 * clients. The main RestClient handles nearly everything, the Aplazame client handles instalment
 * quotes and the Lambda client handles product comments. Most methods pass their arguments and the
 * caller's header map through unchanged and return the API's Observable of a Retrofit Response,
 * which carries the HTTP status and body for the caller to inspect. performWebService rewrites its
 * URL before forwarding, and a few calls add fixed arguments. getBitmapFromUrl downloads an image
 * itself on an AsyncTask without using any client. No state is kept beyond the three clients.
 */
package com.zalneto.data.repositoryimpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zalneto.data.net.AplazameRestClient;
import com.zalneto.data.net.LambdaRestClient;
import com.zalneto.data.net.RestClient;
import com.zalneto.data.repository.NetRepository;
import com.zalneto.domain.entities.AplazameInstalmentsEntity;
import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.entities.request.AcceptCommunicationsRequest;
import com.zalneto.domain.entities.request.AddToCartRequest;
import com.zalneto.domain.entities.request.AplazameMoomsCancelPurchaseRequest;
import com.zalneto.domain.entities.request.DeleteChatsRequest;
import com.zalneto.domain.entities.request.FilterTextSuggestionsRequest;
import com.zalneto.domain.entities.request.OfferProductRequest;
import com.zalneto.domain.entities.request.PromoCodeRequest;
import com.zalneto.domain.entities.request.PurchaseCartRequest;
import com.zalneto.domain.entities.request.PurchaseProductRequest;
import com.zalneto.domain.entities.request.ReactivateProductRequest;
import com.zalneto.domain.entities.request.RenameSavedSearchRequest;
import com.zalneto.domain.entities.request.SavedSearchNotificationStatusRequest;
import com.zalneto.domain.entities.request.SequenceAnswerRequest;
import com.zalneto.domain.entities.request.UpdateCommunicationRequest;
import com.zalneto.domain.entities.response.AplazamePurchaseResponse;
import com.zalneto.domain.entities.response.CartResponse;
import com.zalneto.domain.entities.response.CategoriesResponse;
import com.zalneto.domain.entities.response.CetelemPurchaseResponse;
import com.zalneto.domain.entities.response.ChatsResponse;
import com.zalneto.domain.entities.response.CollectionDetailResponse;
import com.zalneto.domain.entities.response.CommunicationsResponse;
import com.zalneto.domain.entities.response.FavouritesResponse;
import com.zalneto.domain.entities.response.FilterTextSuggestionsResponse;
import com.zalneto.domain.entities.response.FiltersResponse;
import com.zalneto.domain.entities.response.HomeResponse;
import com.zalneto.domain.entities.response.OfferResponse;
import com.zalneto.domain.entities.response.ProductCommentsResponse;
import com.zalneto.domain.entities.response.ProductDetailResponse;
import com.zalneto.domain.entities.response.PromoCodeResponse;
import com.zalneto.domain.entities.response.PurchaseEntityResponse;
import com.zalneto.domain.entities.response.PurchaseResponse;
import com.zalneto.domain.entities.response.SavedSearchesResponse;
import com.zalneto.domain.entities.response.TokenizationCardKeysResponse;
import com.zalneto.domain.entities.response.UserDataResponse;
import com.zalneto.domain.entities.response.base.BaseResponse;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

public class NetRepositoryImpl implements NetRepository {

    /**
     * Main backend client, used by every method here except getAplazameInstalments, the two
     * comment methods and getBitmapFromUrl. Its API object is fetched anew on each request rather
     * than stored.
     */
    private RestClient restClient;
    /**
     * Used only by getAplazameInstalments.
     */
    private AplazameRestClient aplazameRestClient;
    /**
     * Used only by getProductComments and postProductComment.
     */
    private LambdaRestClient lambdaRestClient;

    /**
     * All three clients are stored as given without null checks, so a null client fails only when
     * a method that uses it runs.
     */
    public NetRepositoryImpl(RestClient restClient, AplazameRestClient aplazameRestClient ,LambdaRestClient lambdaRestClient) {
        this.restClient = restClient;
        this.aplazameRestClient = aplazameRestClient;
        this.lambdaRestClient = lambdaRestClient;
    }

    @Override
    public Observable<Response<FavouritesResponse>> getFavourites (Map<String, String> headers) {
        return this.restClient.getApiObject().getFavourites(headers);
    }

    @Override
    public Observable<Response<BaseResponse>> putFavouriteProduct (String productId , Map<String, String> headers) {
        return this.restClient.getApiObject().putFavouriteProduct(productId, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> deleteFavouriteProduct (String productId , Map<String, String> headers) {
        return this.restClient.getApiObject().deleteFavouriteProduct(productId, headers);
    }

    @Override
    public Observable<Response<CategoriesResponse>> getCategories (Map<String, String> headers) {
        return this.restClient.getApiObject().getCategories(headers);
    }

    /**
     * params goes through untyped; as a LinkedHashMap it keeps the order in which the caller put
     * its entries.
     */
    @Override
    public Observable<Response<HomeResponse>> loadHome (LinkedHashMap params, Map<String, String> headers)
    {
        return this.restClient.getApiObject().loadHome(params, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> sendSequenceAnswer (SequenceAnswerRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().sendSequenceAnswer(request, headers);
    }

    @Override
    public Observable<Response<CollectionDetailResponse>> loadCollectionDetail (String id, LinkedHashMap params, Map<String, String> headers) {
        return this.restClient.getApiObject().loadCollectionDetail(id, params, headers);
    }

    @Override
    public Observable<Response<TokenizationCardKeysResponse>> getCardTokenizationKeys (Map<String, String> headers) {
        return this.restClient.getApiObject().getCardTokenizationKeys(headers);
    }

    /**
     * Single-product and cart purchases share PurchaseResponse but differ in request type.
     */
    @Override
    public Observable<Response<PurchaseResponse>> performPurchaseProduct (PurchaseProductRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performPurchaseProduct(request, headers);
    }

    @Override
    public Observable<Response<PurchaseResponse>> performPurchaseCart (PurchaseCartRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performPurchaseCart(request, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> performSaveUserData (UserEntity user, Map<String, String> headers) {
        return this.restClient.getApiObject().performSaveUserData(user, headers);
    }

    @Override
    public Observable<Response<UserDataResponse>> getUserData (Map<String, String> headers) {
        return this.restClient.getApiObject().getUserData(headers);
    }

    @Override
    public Observable<Response<UserDataResponse>> getUserProfileData (String id, Map<String, String> headers) {
        return this.restClient.getApiObject().getUserProfileData(id, headers);
    }

    /**
     * The caller may pass an absolute URL, and every occurrence of the client's base URL is
     * removed so only the remainder is forwarded. For example, with base B, a url of B followed by
     * "users/5" is sent as "users/5". A url that does not contain B is forwarded unchanged.
     */
    @Override
    public Observable<Response<BaseResponse>> performWebService (String url, JsonObject params, Map<String, String> headers) {
        String base = this.restClient.getBaseUrl();
        url = url.replace(base, "");
        return this.restClient.getApiObject().performWebService(url, params, headers);
    }

    /**
     * Applying and removing a promo code both address the purchase by purchaseId and share the
     * PromoCodeResponse type.
     */
    @Override
    public Observable<Response<PromoCodeResponse>> performPromoCode (String purchaseId, PromoCodeRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performPromoCode(purchaseId, request, headers);
    }

    @Override
    public Observable<Response<PromoCodeResponse>> deletePromoCode (String purchaseId, Map<String, String> headers) {
        return this.restClient.getApiObject().deletePromoCode(purchaseId, headers);
    }

    /**
     * The only call on the Aplazame client. The currency is fixed to "EUR" and the third argument
     * to "5", so callers supply only the amount as an int.
     */
    @Override
    public Observable<Response<AplazameInstalmentsEntity>> getAplazameInstalments (int amount, Map<String, String> headers) {
        return this.aplazameRestClient.getApiObject().getAplazameInstalments(amount, "EUR", "5", headers);
    }

    /**
     * Unlike the instalment quote, the purchase goes to the main backend. The request is typed
     * Object, so whatever the caller passes is handed on without compile-time checks.
     */
    @Override
    public Observable<Response<AplazamePurchaseResponse>> performAplazamePurchase (Object request, Map<String, String> headers) {
        return this.restClient.getApiObject().performAplazamePurchase(request, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> performCardAddedEvent (JsonObject params, Map<String, String> headers) {
        return this.restClient.getApiObject().performCardAddedEvent(params, headers);
    }

    /**
     * Both filter ids are forwarded as given, including null; how a null is encoded is left to the
     * API object.
     */
    @Override
    public Observable<Response<ProductDetailResponse>> getProductDetail (String productId, String productFilterId, String provinceFilterId, Map<String, String> headers) {
        return this.restClient.getApiObject().getProductDetail(productId, productFilterId, provinceFilterId , headers);
    }

    @Override
    public Observable<Response<ProductDetailResponse>> getProductDetailTranslation (String productId, String filterId, Map<String, String> headers) {
        return this.restClient.getApiObject().getProductDetailTranslation(productId, filterId, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> performReactiveProduct (String id, ReactivateProductRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performReactiveProduct(id, request, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> performDeleteProduct (String id, Map<String, String> headers) {
        return this.restClient.getApiObject().performDeleteProduct(id, headers);
    }

    @Override
    public Observable<Response<OfferResponse>> performOfferProduct (String id, OfferProductRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performOfferProduct(id, request, headers);
    }

    @Override
    public Observable<Response<CartResponse>> performAddToCart (AddToCartRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performAddToCart(request, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> trackPurchaseIntent (String productId, Map<String, String> headers) {
        return this.restClient.getApiObject().trackPurchaseIntent(productId, headers);
    }

    /**
     * Builds a cold Observable: nothing is fetched until subscription, and each subscription
     * starts its own AsyncTask and download. It emits exactly one item, then completes, and never
     * calls onError. On any failure, or when the bytes cannot be decoded, the emitted bitmap is
     * null, so subscribers must handle null.
     */
    @Override
    public Observable<Bitmap> getBitmapFromUrl (String urlString) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> sub) {

                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bmp = null;
                        HttpURLConnection conn = null;
                        InputStream in = null;
                        try {
                            // new URL throws MalformedURLException for an unparsable string, which
                            // the catch below absorbs.
                            URL url = new URL(urlString);
                            conn = (HttpURLConnection) url.openConnection();
                            // setDoInput(true) is already HttpURLConnection's default; connect()
                            // opens the connection before the stream is read.
                            conn.setDoInput(true);
                            conn.connect();
                            in = conn.getInputStream();
                            bmp = BitmapFactory.decodeStream(in);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                        return bmp;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        sub.onNext(bitmap);
                        sub.onCompleted();
                    }

                }.execute();
            }
        });
    }

    /**
     * page is forwarded as given; no bounds or paging state are kept here.
     */
    @Override
    public Observable<Response<ChatsResponse>> getChats (int page, Map<String, String> headers) {
        return this.restClient.getApiObject().getChats(page,headers);
    }

    @Override
    public Observable<Response<BaseResponse>> performDeleteChats (DeleteChatsRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().deleteChats(request, headers);
    }

    @Override
    public Observable<Response<CommunicationsResponse>> getCommunications (Map<String, String> headers) {
        return this.restClient.getApiObject().getCommunications(headers);
    }

    @Override
    public Observable<Response<BaseResponse>> saveCommunication (String id, UpdateCommunicationRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().saveCommunication(id, request, headers);
    }

    /**
     * Only sends the logout request. Clearing the locally stored user is done by
     * SessionRepositoryImpl.logout, which this class does not call.
     */
    @Override
    public Observable<Response<BaseResponse>> performLogout (Map<String, String> headers) {
        return this.restClient.getApiObject().performLogout(headers);
    }

    @Override
    public Observable<Response<BaseResponse>> performAcceptGDPR (AcceptCommunicationsRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performAcceptGDPR(request, headers);
    }

    @Override
    public Observable<Response<SavedSearchesResponse>> getSavedSearches (int page, Map<String, String> headers) {
        return this.restClient.getApiObject().getSavedSearches(page, headers);
    }

    /**
     * Deleting a saved search is typed to return SavedSearchesResponse, the same type as the list
     * call. The rename and notification-status calls return BaseResponse.
     */
    @Override
    public Observable<Response<SavedSearchesResponse>> deleteSavedSearch (String id, Map<String, String> headers) {
        return this.restClient.getApiObject().deleteSavedSearch(id, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> renameSavedSearch (String id, RenameSavedSearchRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().renameSavedSearch(id, request, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> setSavedSearchNotificationStatus (String id, SavedSearchNotificationStatusRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().setSavedSearchNotificationStatus(id, request, headers);
    }

    @Override
    public Observable<Response<FiltersResponse>> getFilters (Map<String, String> headers) {
        return this.restClient.getApiObject().getFilters(headers);
    }

    @Override
    public Observable<Response<FiltersResponse>> getSavedSearch (String id, Map<String, String> headers) {
        return this.restClient.getApiObject().getSavedSearch(id, headers);
    }

    /**
     * Returns a Retrofit Call instead of an Observable. No request is made until the caller
     * executes or enqueues it, and a Call can be executed only once.
     */
    @Override
    public Call<FilterTextSuggestionsResponse> performFilterTextFieldSuggestions(String url, FilterTextSuggestionsRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performFilterTextFieldSuggestions(request, headers);
    }

    /**
     * Unlike performWebService, the url is passed on without removing the base URL.
     */
    @Override
    public Observable<Response<FiltersResponse>> performFilterWebService(String url, Map<String, String> headers) {
        return this.restClient.getApiObject().performFilterWebService(url, headers);
    }

    /**
     * createSearch and editSavedSearch take the search as an untyped LinkedHashMap, forwarded
     * exactly as the caller built it.
     */
    @Override
    public Observable<Response<BaseResponse>> createSearch (LinkedHashMap request, Map<String, String> headers) {
        return this.restClient.getApiObject().createSearch(request, headers);
    }

    @Override
    public Observable<Response<BaseResponse>> editSavedSearch (String id, LinkedHashMap request, Map<String, String> headers) {
        return this.restClient.getApiObject().editSavedSearch(id, request, headers);
    }

    /**
     * Cetelem purchases reuse the single-product purchase request type but get their own response
     * type.
     */
    @Override
    public Observable<Response<CetelemPurchaseResponse>> performCetelemPurchase (PurchaseProductRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performCetelemPurchase(request, headers);
    }

    @Override
    public Observable<Response<PurchaseEntityResponse>> getPurchase (String id, Map<String, String> headers) {
        return this.restClient.getApiObject().getPurchase(id, headers);
    }

    @Override
    public Observable<Response<AplazamePurchaseResponse>> performCancelAplazamePurchase(AplazameMoomsCancelPurchaseRequest request, Map<String, String> headers) {
        return this.restClient.getApiObject().performCancelAplazamePurchase(request, headers);
    }

    /**
     * Comments are read from the Lambda client with the status argument fixed to "ACTIVE".
     */
    @Override
    public Observable<Response<ProductCommentsResponse>> getProductComments (String AdId, Map<String, String> headers) {
        return this.lambdaRestClient.getApiObject().getProductComments(AdId, "ACTIVE", headers);
    }

    @Override
    public Observable<Response<ProductCommentsResponse>> postProductComment (String AdId, LinkedHashMap request, Map<String, String> headers) {
        // Posting goes to the same Lambda client. The body is an untyped LinkedHashMap, and no
        // status argument is added.
        return this.lambdaRestClient.getApiObject().postProductComment(AdId, request, headers);
    }

}
