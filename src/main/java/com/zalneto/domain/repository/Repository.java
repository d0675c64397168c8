/*
 * Declares the data operations the domain layer relies on: user session, filters, home and
 * collections, product detail, purchases and payment providers, saved searches, chats,
 * communications and consent. Every method except the filter text-suggestion call returns an
 * RxJava Observable, so each use case can pick the scheduler the work runs on and the one results
 * arrive on. The text-suggestion call returns its value directly and blocks its caller. Inputs
 * arrive as typed request objects, raw JsonObject values or raw ordered maps.
 */
package com.zalneto.domain.repository;

import android.graphics.Bitmap;

import com.zalneto.domain.entities.CartEntity;
import com.zalneto.domain.entities.CategoryEntity;
import com.zalneto.domain.entities.CetelemDataEntity;
import com.zalneto.domain.entities.ChatsEntity;
import com.zalneto.domain.entities.CollectionDetailEntity;
import com.zalneto.domain.entities.CommunicationEntity;
import com.zalneto.domain.entities.CreditCardEntity;
import com.zalneto.domain.entities.FilterGenericEntity;
import com.zalneto.domain.entities.FilterTextSuggestionsEntity;
import com.zalneto.domain.entities.FiltersAppliedEntity;
import com.zalneto.domain.entities.HomeEntity;
import com.zalneto.domain.entities.ProductCommentEntity;
import com.zalneto.domain.entities.ProductDetailEntity;
import com.zalneto.domain.entities.PromoCodeEntity;
import com.zalneto.domain.entities.PurchaseEntity;
import com.zalneto.domain.entities.SavedSearchesDataEntity;
import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.entities.request.AddToCartRequest;
import com.zalneto.domain.entities.request.DeleteChatsRequest;
import com.zalneto.domain.entities.request.OfferProductRequest;
import com.zalneto.domain.entities.request.PromoCodeRequest;
import com.zalneto.domain.entities.request.PurchaseCartRequest;
import com.zalneto.domain.entities.request.PurchaseProductRequest;
import com.zalneto.domain.entities.request.ReactivateProductRequest;
import com.zalneto.domain.entities.request.SequenceAnswerRequest;
import com.zalneto.domain.entities.request.UpdateCommunicationRequest;
import com.zalneto.domain.models.AplazameInstalment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;

public interface Repository {

    // User - region

    Observable<UserEntity> getLocalUser();

    /**
     * Both saving methods take a UserEntity and emit only a Boolean, not the stored user.
     */
    Observable<Boolean> saveUser(UserEntity userEntity);

    Observable<Boolean> saveUserData(UserEntity userEntity);

    Observable<Boolean> hasUserSession();

    Observable<Boolean> logout();

    Observable<UserEntity> getUserData();

    Observable<UserEntity> getUserProfileData(String userId);

    // Filters - region

    FilterTextSuggestionsEntity performRequestFilterTextFieldSuggestions(String filterId, String query);

    /**
     * Fetches the options of one filter by id. getFilters and getFiltersAppliedList below take no
     * id.
     */
    Observable<List<FilterGenericEntity>> performFilterWebService(String filterId);

    Observable<FiltersAppliedEntity> getFiltersAppliedEntity();

    /**
     * Takes the same FiltersAppliedEntity type that getFiltersAppliedEntity emits.
     */
    Observable<Boolean> saveFiltersAppliedEntity(FiltersAppliedEntity filtersData);

    // Home and collections - region

    Observable<HomeEntity> loadHome(LinkedHashMap params);

    /**
     * Like loadHome, the raw LinkedHashMap leaves keys and values unchecked and keeps parameters
     * in insertion order.
     */
    Observable<CollectionDetailEntity> loadCollectionDetail(String url, LinkedHashMap params);

    // Product detail - region

    Observable<ProductDetailEntity> getProductDetail(String productId, String offerId, String code);

    // Push - region

    Observable<Boolean> saveDevicePushToken(String token);

    // Favourite - region

    Observable<Boolean> performFavouriteProduct(String productId, boolean like);

    // Categories - region

    Observable<List<CategoryEntity>> getCategories();

    // Adid - region

    Observable<Boolean> saveADID(String adid);

    // Purchase - region

    Observable<PurchaseEntity> getPurchase(String productId);

    /**
     * Both purchase calls emit Observable<Object>, so the emitted value carries no static type.
     */
    Observable<Object> performPurchaseProduct(PurchaseProductRequest request);

    Observable<Object> performPurchaseCart(PurchaseCartRequest request);

    // Purchase promo code - region

    Observable<PromoCodeEntity> performPromoCode(String cartId, PromoCodeRequest request);

    /**
     * Takes only the cart id, yet emits a PromoCodeEntity like performPromoCode.
     * DeletePromoCodeUseCase maps that entity and blanks its code.
     */
    Observable<PromoCodeEntity> deletePromoCode(String cartId);

    // Credit card - region

    Observable<String> tokenizeCard(CreditCardEntity cardEntity);

    // Savesearch - region

    Observable<SavedSearchesDataEntity> getSavedSearches(int page);

    /**
     * Emits a SavedSearchesDataEntity, the same type as getSavedSearches, rather than a flag.
     */
    Observable<SavedSearchesDataEntity> deleteSavedSearch(String searchId);

    Observable<Boolean> setSavedSearchNotificationStatus(String searchId, boolean status);

    Observable<List<FilterGenericEntity>> getSavedSearch(String searchId);

    /**
     * Argument order is name first, then searchId, the reverse of the other saved-search methods.
     */
    Observable<Boolean> renameSavedSearch(String name, String searchId);

    /**
     * editSavedSearch and createSearch receive the map that
     * ModelMapper.parseFilterGenericListToRequest builds in their use cases.
     */
    Observable<Boolean> editSavedSearch(String searchId, LinkedHashMap params);

    Observable<Boolean> createSearch(LinkedHashMap params);

    Observable<List<JsonObject>> getFavourites();

    // Chats - region

    Observable<ChatsEntity> getChats(int page);

    /**
     * DeleteChatsUseCase builds this request from a list of offer ids.
     */
    Observable<Boolean> performDeleteChats(DeleteChatsRequest request);

    // Reactivate product - region

    Observable<Boolean> performReactiveProduct(String productId, ReactivateProductRequest request);

    Observable<Boolean> performCardAddedEvent(JsonObject request);

    // Communications - region

    Observable<List<CommunicationEntity>> getCommunications();

    Observable<Boolean> saveCommunication(String key, UpdateCommunicationRequest request);

    // Offers and chats - region

    Observable<String> performOfferProduct(String productId, OfferProductRequest offerRequest);

    // Cetelem - region

    Observable<CetelemDataEntity> performCetelem(PurchaseProductRequest request);

    // GDPR - region

    Observable<Boolean> checkAcceptGDPR();

    /**
     * AcceptGDPRUseCase passes its acceptedNotifications flag here unchanged.
     */
    Observable<Boolean> performAcceptGDPR(boolean hasAccepted);

    Observable<Boolean> performDeleteProduct(String product_id);

    // Aplazame - region

    Observable<Boolean> checkAplazameAvailability(Object request, String totalPurchase);

    /**
     * The amount is a String and the result is typed as ArrayList, not List.
     */
    Observable<ArrayList<AplazameInstalment>> getAplazameInstalment(String amount);

    /**
     * Emits a String for the cancelled cart, unlike most write calls here, which emit a Boolean.
     */
    Observable<String> cancelAplazamePurchase(String cartId);

    // Push promotions - region
    Observable<Boolean> isPromotionsPushActive();

    /**
     * Latitude and longitude travel as strings.
     */
    Observable<Boolean> saveDeviceLocation(String lat, String lon);

    Observable<CartEntity> performAddToCart(AddToCartRequest request);

    // Sequence answer - region
    Observable<Boolean> sendSequenceAnswer(SequenceAnswerRequest request);

    // Search filters - region
    Observable<List<FilterGenericEntity>> getFilters();

    Observable<List<FilterGenericEntity>> getFiltersAppliedList();

    // Product detail - region
    Observable<List<ProductCommentEntity>> postProductComment(String productId, LinkedHashMap request);

    Observable<List<ProductCommentEntity>> getProductComments(String productId);

    Observable<ProductDetailEntity> getProductDetailTranslation(String shortId, String code);

    /**
     * Returning an Android Bitmap ties this interface to the Android graphics package.
     */
    Observable<Bitmap> getBitmapFromUrl(String urlString);

    Observable<Boolean> trackPurchaseIntent(String cartId);

    /**
     * A generic call that takes a string argument s and a JSON body, with only a Boolean result.
     */
    Observable<Boolean> performWebService(String s, JsonObject jsonObject);
}
