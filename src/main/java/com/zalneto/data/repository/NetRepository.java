/*
 * Declares the app's network calls. All calls but getBitmapFromUrl take a header map of the same
 * Map<String, String> type that the session, device and Aplazame header methods produce. Almost
 * all return an Observable of a Retrofit Response, so callers see the HTTP status and can pass
 * failed responses to ErrorHandler.parseError. performFilterTextFieldSuggestions returns a Call
 * instead, and getBitmapFromUrl emits a plain Bitmap.
 */
package com.zalneto.data.repository;

import android.graphics.Bitmap;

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

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;

public interface NetRepository {

    /**
     * data is a raw LinkedHashMap, so its key and value types are unchecked; its iteration follows
     * insertion order.
     */
    Observable<Response<HomeResponse>> loadHome(final LinkedHashMap data, final Map<String, String> headers);

    Observable<Response<BaseResponse>> performLogout(final Map<String, String> headers);

    Observable<Response<BaseResponse>> trackPurchaseIntent(final String purchaseId, final Map<String, String> headers);

    Observable<Response<CollectionDetailResponse>> loadCollectionDetail(final String collectionId, final LinkedHashMap data, final Map<String, String> headers);

    /**
     * The target is chosen by serviceId and the body is a free-form JsonObject, so no request type
     * checks its fields.
     */
    Observable<Response<BaseResponse>> performWebService(final String serviceId, final JsonObject webserviceBody, final Map<String, String> headers);

    Observable<Response<BaseResponse>> performAcceptGDPR(final AcceptCommunicationsRequest acceptCommunicationsRequest, final Map<String, String> headers);

    /**
     * Same response type as getUserProfileData; this one names no user, so only the headers
     * identify who is asked for.
     */
    Observable<Response<UserDataResponse>> getUserData(final Map<String, String> headers);

    Observable<Response<UserDataResponse>> getUserProfileData(final String userId, final Map<String, String> headers);

    Observable<Response<BaseResponse>> performSaveUserData(final UserEntity userEntity, final Map<String, String> headers);

    Observable<Response<FiltersResponse>> getFilters(final Map<String, String> headers);

    /**
     * Returns FiltersResponse, the same type as getFilters, so a saved search is delivered as
     * filter data for searchId.
     */
    Observable<Response<FiltersResponse>> getSavedSearch(final String searchId, final Map<String, String> headers);

    Observable<Response<FiltersResponse>> performFilterWebService(final String filterId, final Map<String, String> headers);

    /**
     * The only Call in this interface. Nothing is sent until the caller runs execute or enqueue,
     * and a Retrofit Call runs once, so a repeat needs clone. The target is given in full by
     * suggestionsUrl.
     */
    Call<FilterTextSuggestionsResponse> performFilterTextFieldSuggestions(final String suggestionsUrl, final FilterTextSuggestionsRequest filterTextSuggestionsRequest, final Map<String, String> headers);

    /**
     * Latitude and longitude are passed as strings, not numbers.
     */
    Observable<Response<ProductDetailResponse>> getProductDetail(final String productId, final String latitude, final String longitude, final Map<String, String> headers);

    Observable<Response<ProductDetailResponse>> getProductDetailTranslation(final String productId, final String languageCode, final Map<String, String> headers);

    Observable<Response<BaseResponse>> performReactiveProduct(final String productId, final ReactivateProductRequest request, final Map<String, String> headers);

    Observable<Response<BaseResponse>> performDeleteProduct(final String productId, final Map<String, String> headers);

    /**
     * Product and cart purchases share PurchaseResponse, so one handler can read both results.
     */
    Observable<Response<PurchaseResponse>> performPurchaseProduct(final PurchaseProductRequest purchaseProductRequest, final Map<String, String> headers);

    Observable<Response<PurchaseResponse>> performPurchaseCart(final PurchaseCartRequest purchaseCartRequest, final Map<String, String> headers);

    /**
     * The body is typed Object, so nothing checks its shape at compile time.
     */
    Observable<Response<AplazamePurchaseResponse>> performAplazamePurchase(final Object aplazameRequest, final Map<String, String> headers);

    /**
     * Takes the same PurchaseProductRequest as performPurchaseProduct but answers with
     * CetelemPurchaseResponse.
     */
    Observable<Response<CetelemPurchaseResponse>> performCetelemPurchase(final PurchaseProductRequest purchaseProductRequest, final Map<String, String> headers);

    Observable<Response<PurchaseEntityResponse>> getPurchase(final String purchaseId, final Map<String, String> headers);

    /**
     * The body is a free-form JsonObject with no typed request.
     */
    Observable<Response<BaseResponse>> performCardAddedEvent(final JsonObject addCardBody, final Map<String, String> headers);

    /**
     * Adding and removing a favourite (deleteFavouriteProduct below) both take just the productId
     * and return the base envelope.
     */
    Observable<Response<BaseResponse>> putFavouriteProduct(final String productId, final Map<String, String> headers);

    Observable<Response<BaseResponse>> deleteFavouriteProduct(final String productId, final Map<String, String> headers);

    Observable<Response<OfferResponse>> performOfferProduct(final String productId, final OfferProductRequest offerProductRequest, final Map<String, String> headers);

    Observable<Response<PromoCodeResponse>> performPromoCode(final String productId, final PromoCodeRequest promoCodeRequest, final Map<String, String> headers);

    /**
     * Keyed by promoCodeId, not by productId as performPromoCode is, yet it returns the same
     * PromoCodeResponse type.
     */
    Observable<Response<PromoCodeResponse>> deletePromoCode(final String promoCodeId, final Map<String, String> headers);

    /**
     * totalPrice is an int here, while AplazameKit.checkAvailability takes the price as a string
     * parsed with Double.valueOf.
     */
    Observable<Response<AplazameInstalmentsEntity>> getAplazameInstalments(final int totalPrice, final Map<String, String> headers);

    Observable<Response<AplazamePurchaseResponse>> performCancelAplazamePurchase(final AplazameMoomsCancelPurchaseRequest aplazameMoomsCancelPurchaseRequest, final Map<String, String> headers);

    Observable<Response<ProductCommentsResponse>> getProductComments(final String productId, final Map<String, String> headers);

    /**
     * Posting returns ProductCommentsResponse, the same type as getProductComments; its body data
     * is a raw LinkedHashMap.
     */
    Observable<Response<ProductCommentsResponse>> postProductComment(final String productId, final LinkedHashMap data, final Map<String, String> headers);

    Observable<Response<FavouritesResponse>> getFavourites(final Map<String, String> headers);

    /**
     * The only member that takes no headers and is not wrapped in a Response, so the HTTP status
     * never reaches callers.
     */
    Observable<Bitmap> getBitmapFromUrl(final String url);

    Observable<Response<CategoriesResponse>> getCategories(final Map<String, String> headers);

    Observable<Response<BaseResponse>> createSearch(final LinkedHashMap data, final Map<String, String> headers);

    /**
     * Like createSearch, the search data is a raw LinkedHashMap; here the search to change is
     * named by searchId.
     */
    Observable<Response<BaseResponse>> editSavedSearch(final String searchId, final LinkedHashMap data, final Map<String, String> headers);

    /**
     * Paged by an int page; more results need another call with a different page.
     */
    Observable<Response<SavedSearchesResponse>> getSavedSearches(final int page, final Map<String, String> headers);

    Observable<Response<BaseResponse>> setSavedSearchNotificationStatus(final String searchId, final SavedSearchNotificationStatusRequest request, final Map<String, String> headers);

    Observable<Response<BaseResponse>> renameSavedSearch(final String searchId, final RenameSavedSearchRequest request, final Map<String, String> headers);

    /**
     * Unlike rename and notification changes, deletion returns SavedSearchesResponse rather than
     * BaseResponse.
     */
    Observable<Response<SavedSearchesResponse>> deleteSavedSearch(final String searchId, final Map<String, String> headers);

    Observable<Response<CartResponse>> performAddToCart(final AddToCartRequest addToCartRequest, Map<String, String> headers);

    /**
     * Paged by an int page like getSavedSearches.
     */
    Observable<Response<ChatsResponse>> getChats(final int page, final Map<String, String> headers);

    Observable<Response<BaseResponse>> performDeleteChats(final DeleteChatsRequest request, Map<String, String> headers);

    Observable<Response<TokenizationCardKeysResponse>> getCardTokenizationKeys(final Map<String, String> headers);

    Observable<Response<CommunicationsResponse>> getCommunications(final Map<String, String> headers);

    /**
     * The target user is given by userId as well as by the headers.
     */
    Observable<Response<BaseResponse>> saveCommunication(final String userId, final UpdateCommunicationRequest communicationRequest, final Map<String, String> headers);

    Observable<Response<BaseResponse>> sendSequenceAnswer(final SequenceAnswerRequest sequenceAnswerRequest, final Map<String, String> headers);
}
