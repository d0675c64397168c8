/*
 * Implements the app's Repository by joining four injected sources: the network API, stored device
 * data, the user session and the payment helpers. Most calls first build the auth headers from
 * device and user headers, then run one network request. A 2xx response emits a value taken from
 * the body. Any other status is turned by manageResponse into a GenericError, which is thrown and
 * reaches the subscriber through onError; a 401 with code "77" also clears the local session. Some
 * values are kept in AppSession.getCache() and shared across calls: last location, applied filters
 * with their skip, and the promotions push flag. Several calls check hasUserSession first and
 * return an empty or false value for anonymous users without contacting the server.
 */
package com.zalneto.data.repositoryimpl;

import android.graphics.Bitmap;

import com.aplazame.sdk.network.utils.MapperUtils;
import com.zalneto.data.net.exceptions.ErrorHandler;
import com.zalneto.data.net.exceptions.GenericError;
import com.zalneto.data.repository.DeviceRepository;
import com.zalneto.data.repository.NetRepository;
import com.zalneto.data.repository.PaymentRepository;
import com.zalneto.data.repository.SessionRepository;
import com.zalneto.data.session.AppSession;
import com.zalneto.domain.entities.CartEntity;
import com.zalneto.domain.entities.CategoryEntity;
import com.zalneto.domain.entities.CetelemDataEntity;
import com.zalneto.domain.entities.ChatsEntity;
import com.zalneto.domain.entities.CollectionDetailEntity;
import com.zalneto.domain.entities.CommunicationEntity;
import com.zalneto.domain.entities.CreditCardEntity;
import com.zalneto.domain.entities.DeviceData;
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
import com.zalneto.domain.entities.response.FilterTextSuggestionsResponse;
import com.zalneto.domain.entities.response.base.BaseResponse;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.AplazameInstalment;
import com.zalneto.domain.repository.Repository;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;

/**
 * Its own fields are all final and set once in the constructor. State that lasts between calls
 * lives in AppSession.getCache() or behind the injected repositories.
 */
public class RepositoryImpl implements Repository {

    /**
     * Source of every remote call. Its methods return Observables of Retrofit Response objects, so
     * HTTP error statuses arrive as values and are checked here with isSuccessful().
     */
    private final NetRepository netRepository;
    /**
     * Supplies device headers, in reactive and blocking form, and stores the DeviceData that holds
     * the push token and ADID.
     */
    private final DeviceRepository deviceRepository;
    /**
     * Holds the logged-in user, the user headers merged into every authenticated request, and the
     * logout that manageResponse also triggers.
     */
    private final SessionRepository sessionRepository;
    /**
     * Handles card tokenization and the Aplazame checks and headers, which are used in place of
     * the app's own auth headers where shown.
     */
    private final PaymentRepository paymentRepository;

    /**
     * All four collaborators are supplied by the injector. Nothing is done here but storing them,
     * so no request runs at construction.
     */
    @Inject
    public RepositoryImpl(NetRepository netRepository, DeviceRepository deviceRepository,
                          SessionRepository sessionRepository, PaymentRepository paymentRepository) {
        this.netRepository = netRepository;
        this.deviceRepository = deviceRepository;
        this.sessionRepository = sessionRepository;
        this.paymentRepository = paymentRepository;
    }

    /**
     * Sends the edited user to the server and emits true on a 2xx status. The response body is not
     * read, and the locally stored user is not updated; saveUser does that separately.
     */
    @Override
    public Observable<Boolean> saveUserData(UserEntity userEntity) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performSaveUserData(userEntity, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        // A throw inside the flatMap function is caught by RxJava and delivered as
                        // onError, so subscribers get the GenericError, not the raw Response.
                        // Every remote method below follows this pattern.
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Fetches the current user from the server and emits the body's data. The stored session user
     * is left as it was.
     */
    @Override
    public Observable<UserEntity> getUserData() {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getUserData(headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Same request shape as getUserData but for any user id. checkAcceptGDPR also uses it to read
     * the terms flag of the logged-in user.
     */
    @Override
    public Observable<UserEntity> getUserProfileData(String userId) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getUserProfileData(userId, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * The save happens at call time, not on subscription. The returned Observable just replays
     * true.
     */
    @Override
    public Observable<Boolean> saveUser(UserEntity user) {
        sessionRepository.saveUser(user);
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> logout() {
        // The local session is cleared at call time, before anyone subscribes. It stays cleared
        // even if the network logout later fails or is never subscribed. The auth headers are read
        // first, so the logout request still names the session it ends.
        Map<String, String> headers = getSynchronousAuthHeaders();
        sessionRepository.logout();
        // A failed logout still goes through manageResponse, which on a 401 with code "77" calls
        // sessionRepository.logout() a second time.
        return netRepository.performLogout(headers).flatMap(response -> {
            if (response.isSuccessful()) {
                return Observable.just(true);
            } else {
                throw manageResponse(response);
            }
        });
    }

    /**
     * Passes the stored user through unchanged. hasUserSession and the ownership check in the
     * product detail calls build on it.
     */
    @Override
    public Observable<UserEntity> getLocalUser() {
        return sessionRepository.getUser();
    }

    /**
     * A stored null user counts as no session. Callers use the result to skip authenticated
     * requests for anonymous users.
     */
    @Override
    public Observable<Boolean> hasUserSession() {
        return sessionRepository.getUser().map(userEntity -> userEntity != null);
    }

    /**
     * Works in two steps: it fetches tokenization keys from the backend, then hands those keys and
     * the card to paymentRepository. The emitted string is whatever paymentRepository emits. If
     * the keys request fails, the card never leaves the device.
     */
    @Override
    public Observable<String> tokenizeCard(CreditCardEntity creditCardEntity) {
        return getAuthHeaders().flatMap(headers -> netRepository.getCardTokenizationKeys(headers)
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return paymentRepository.tokenizeCard(response.body().getData(), creditCardEntity);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Stores the strings unchanged. loadHome and loadCollectionDetail later parse them with
     * Double.valueOf, so a null or non-numeric value saved here makes those calls end in onError.
     */
    @Override
    public Observable<Boolean> saveDeviceLocation(String latitude, String longitude) {
        AppSession.getCache().setLastLocationLatitude(latitude);
        AppSession.getCache().setLastLocationLongitude(longitude);
        return Observable.just(true);
    }

    /**
     * Reads, changes and rewrites the stored DeviceData. When none exists, a new DeviceData is
     * created with only the push token set. saveADID uses the same pattern, so both values end up
     * in one stored object.
     */
    @Override
    public Observable<Boolean> saveDevicePushToken(String pushToken) {
        return deviceRepository.getDeviceData().flatMap(deviceData -> {
            if (deviceData == null) {
                deviceData = new DeviceData();
            }
            deviceData.setPushToken(pushToken);
            deviceRepository.saveDeviceData(deviceData);
            return Observable.just(true);
        });
    }

    /**
     * Same read-modify-write as saveDevicePushToken, but only the ADID field is set. The push
     * token already stored is kept.
     */
    @Override
    public Observable<Boolean> saveADID(String adid) {
        return deviceRepository.getDeviceData().flatMap(deviceData -> {
            if (deviceData == null) {
                deviceData = new DeviceData();
            }
            deviceData.setAdid(adid);
            deviceRepository.saveDeviceData(deviceData);
            return Observable.just(true);
        });
    }

    /**
     * Anonymous users get an empty list at once and no request is sent. Logged-in users get the
     * products list from the response data, as raw JsonObjects.
     */
    @Override
    public Observable<List<JsonObject>> getFavourites() {
        return hasUserSession().flatMap(hasSession -> {
            if (hasSession) {
                return getAuthHeaders().flatMap(headers ->
                        netRepository.getFavourites(headers).flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(response.body().getData()
                                        .getProducts());
                            } else {
                                throw manageResponse(response);
                            }
                        }));
            } else {
                // A fresh empty list, so callers can treat "no session" and "no favourites" the
                // same way.
                return Observable.just(new ArrayList<>());
            }
        });
    }

    /**
     * isFavourited is the product's current state, and the call toggles it. For example, true
     * sends deleteFavouriteProduct and false sends putFavouriteProduct. Without a session it emits
     * false and sends nothing, while a successful toggle emits true.
     */
    @Override
    public Observable<Boolean> performFavouriteProduct(final String productId, final boolean isFavourited) {
        return hasUserSession().flatMap(hasSession -> {
            if (hasSession) {
                return getAuthHeaders().flatMap(headers -> {
                    if (isFavourited) {
                        return netRepository.deleteFavouriteProduct(productId, headers).flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(true);
                            } else {
                                throw manageResponse(response);
                            }
                        });
                    } else {
                        return netRepository.putFavouriteProduct(productId, headers).flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(true);
                            } else {
                                throw manageResponse(response);
                            }
                        });
                    }
                });
            } else {
                return Observable.just(false);
            }
        });
    }

    /**
     * Emits the categories list from the response data, with the shared error handling.
     */
    @Override
    public Observable<List<CategoryEntity>> getCategories() {
        return getAuthHeaders().flatMap(headers -> netRepository.getCategories(headers).flatMap(response -> {
            if (response.isSuccessful()) {
                return Observable.just(response.body().getData().getCategories());
            } else {
                throw manageResponse(response);
            }
        }));
    }

    /**
     * Adds the cached latitude and longitude to the caller's queryParams map when subscribed,
     * overwriting any entries with those keys. The map is changed in place, so the caller sees the
     * added keys afterwards. On success the response's next skip is stored in the cached filters
     * before the home data is emitted.
     */
    @Override
    public Observable<HomeEntity> loadHome(LinkedHashMap queryParams) {
        return getAuthHeaders()
                .flatMap(headers -> {
                    // Parses the cached string, so "40.4" becomes 40.4. A location must have been
                    // saved with saveDeviceLocation first, or parsing fails and the stream ends
                    // with an error.
                    queryParams.put("latitude", Double.valueOf(AppSession.getCache().getLastLocationLatitude()));
                    queryParams.put("longitude", Double.valueOf(AppSession.getCache().getLastLocationLongitude()));
                    return netRepository.loadHome(queryParams, headers).flatMap(response -> {
                        if (response.isSuccessful()) {
                            // The cached FiltersAppliedEntity is read, given the new skip and
                            // written back. It must not be null here, since setSkip is called on
                            // it directly.
                            FiltersAppliedEntity filtersAppliedEntity = AppSession.getCache().getFiltersAppliedEntity();
                            filtersAppliedEntity.setSkip(response.body().getData().getNextSkip());
                            AppSession.getCache().setFiltersAppliedEntity(filtersAppliedEntity);
                            return Observable.just(response.body().getData());
                        } else {
                            throw manageResponse(response);
                        }
                    });
                });
    }

    /**
     * Replaces the cached filter state that loadHome and getFiltersAppliedList read and update.
     */
    @Override
    public Observable<Boolean> saveFiltersAppliedEntity(FiltersAppliedEntity filtersAppliedEntity) {
        AppSession.getCache().setFiltersAppliedEntity(filtersAppliedEntity);
        return Observable.just(true);
    }

    /**
     * Wraps the cached value read at call time. Later changes are not reflected in this
     * Observable.
     */
    @Override
    public Observable<FiltersAppliedEntity> getFiltersAppliedEntity() {
        return Observable.just(AppSession.getCache().getFiltersAppliedEntity());
    }

    /**
     * If the cached filters report valid filters, their list is emitted with no request. Otherwise
     * the filter definitions are fetched. Selections in a non-empty cached list are handed to
     * setSelectedValuesInNewArray together with the fetched list, and an empty or null cached list
     * is simply replaced by the fetched one. Either way the fetched list is emitted.
     */
    @Override
    public Observable<List<FilterGenericEntity>> getFiltersAppliedList() {
        // Read at call time, outside the Rx chain. The same entity object is the one changed in
        // the network branch.
        FiltersAppliedEntity filtersAppliedEntity = AppSession.getCache().getFiltersAppliedEntity();
        if (filtersAppliedEntity.hasValidFilters()) {
            return Observable.just(filtersAppliedEntity.getFilterGenericEntityArrayList());
        } else {
            return getAuthHeaders().flatMap(headers ->
                    netRepository.getFilters(headers).flatMap(response -> {
                        if (response.isSuccessful()) {
                            List<FilterGenericEntity> filterGenericEntityArrayList = response.body().getData();
                            // Both a null list and a zero-size list take the replace branch, so
                            // selections are copied only when there is at least one cached filter.
                            if (filtersAppliedEntity.getFilterGenericEntityArrayList() != null && filtersAppliedEntity.getFilterGenericEntityArrayList().size() > 0) {
                                filtersAppliedEntity.setSelectedValuesInNewArray(filterGenericEntityArrayList, filtersAppliedEntity.getFilterGenericEntityArrayList());
                            } else {
                                filtersAppliedEntity.setFilterGenericEntityArrayList(filterGenericEntityArrayList);
                            }
                            return Observable.just(filterGenericEntityArrayList);
                        } else {
                            throw manageResponse(response);
                        }
                    }));
        }
    }

    /**
     * Posts the answer and emits true on a 2xx status, ignoring the body.
     */
    @Override
    public Observable<Boolean> sendSequenceAnswer(SequenceAnswerRequest sequenceAnswerRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.sendSequenceAnswer(sequenceAnswerRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Injects location into queryParams the same way as loadHome. Unlike loadHome, it does not
     * change the cached skip.
     */
    @Override
    public Observable<CollectionDetailEntity> loadCollectionDetail(String collectionId, LinkedHashMap queryParams) {
        return getAuthHeaders()
                .flatMap(headers -> {
                    queryParams.put("latitude", Double.valueOf(AppSession.getCache().getLastLocationLatitude()));
                    queryParams.put("longitude", Double.valueOf(AppSession.getCache().getLastLocationLongitude()));
                    return netRepository.loadCollectionDetail(collectionId, queryParams, headers).flatMap(response -> {
                        if (response.isSuccessful()) {
                            return Observable.just(response.body().getData());
                        } else {
                            throw manageResponse(response);
                        }
                    });
                });
    }

    /**
     * Emits the body's data as an untyped Object. The caller has to know its shape.
     */
    @Override
    public Observable<Object> performPurchaseProduct(PurchaseProductRequest purchaseProductRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performPurchaseProduct(purchaseProductRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Same as performPurchaseProduct but for a cart request. The data is likewise passed through
     * untyped.
     */
    @Override
    public Observable<Object> performPurchaseCart(PurchaseCartRequest purchaseCartRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performPurchaseCart(purchaseCartRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Posts a JsonObject to a URL chosen by the caller, with the auth headers, and emits only
     * success as true.
     */
    @Override
    public Observable<Boolean> performWebService(String url, JsonObject body) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performWebService(url, body, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Applies a promo code to the named collection and emits the resulting PromoCodeEntity from
     * the body.
     */
    @Override
    public Observable<PromoCodeEntity> performPromoCode(String collectionName, PromoCodeRequest promoCodeRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performPromoCode(collectionName, promoCodeRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Removes the collection's promo code and emits the PromoCodeEntity the server returns after
     * the removal.
     */
    @Override
    public Observable<PromoCodeEntity> deletePromoCode(String collectionName) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.deletePromoCode(collectionName, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Works in two stages. First it creates a purchase on the backend from aplazameData. Then it
     * asks paymentRepository about that purchase's id together with ourReference. The second stage
     * runs only after the first emits, so a backend error stops the chain before paymentRepository
     * is called.
     */
    @Override
    public Observable<Boolean> checkAplazameAvailability(Object aplazameData, String ourReference) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performAplazamePurchase(aplazameData, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                })).flatMap(createdPurchase -> {
            // Both a null purchase and a purchase without an id skip the payment check.
            if (createdPurchase != null && createdPurchase.getId() != null) {
                return paymentRepository.checkAplazameVailability(createdPurchase.getId(), ourReference);
            } else {
                // Throwing null raises a NullPointerException, which RxJava delivers as onError in
                // place of a Boolean.
                throw null;
            }
        });
    }

    /**
     * Wraps the purchase id in a cancel request and emits the id from the response data.
     */
    @Override
    public Observable<String> cancelAplazamePurchase(String purchaseId) {
        return getAuthHeaders().flatMap(headers -> {
            AplazameMoomsCancelPurchaseRequest aplazameMoomsCancelPurchaseRequest = new AplazameMoomsCancelPurchaseRequest(purchaseId);
            return netRepository.performCancelAplazamePurchase(aplazameMoomsCancelPurchaseRequest, headers).flatMap(response -> {
                if (response.isSuccessful()) {
                    return Observable.just(response.body().getData().getId());
                } else {
                    throw manageResponse(response);
                }
            });
        });
    }

    /**
     * Uses paymentRepository's Aplazame headers, not getAuthHeaders, so no user or device headers
     * are sent. The instalment choices are converted to AplazameInstalment models only after a 2xx
     * response.
     */
    @Override
    public Observable<ArrayList<AplazameInstalment>> getAplazameInstalment(final String price) {
        return paymentRepository.getAplazameHeaders().flatMap(aplazameHeaders ->
                netRepository.getAplazameInstalments(MapperUtils.doubleToDecimal(Double.valueOf(price)), aplazameHeaders).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getChoices());
                    } else {
                        // Errors from this call also pass through manageResponse, so a 401 with
                        // code "77" here clears the app session too.
                        throw manageResponse(response);
                    }
                })).flatMap(instalments -> Observable.just(ModelMapper.parseAplazameInstalmentJsonArray(instalments)));
    }

    /**
     * Posts the event JSON and emits true on a 2xx status.
     */
    @Override
    public Observable<Boolean> performCardAddedEvent(JsonObject event) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performCardAddedEvent(event, headers).flatMap(
                        response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(true);
                            } else {
                                throw manageResponse(response);
                            }
                        }));
    }

    /**
     * Fetches the product, then marks whether the logged-in user owns it. Without a session the
     * product is emitted with mine as parsed from the response.
     */
    @Override
    public Observable<ProductDetailEntity> getProductDetail(final String productId, final String language, final String requestType) {
        return getAuthHeaders()
                .flatMap(headerMap ->
                        netRepository.getProductDetail(productId, language, requestType, headerMap).flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(response.body().getData());
                            } else {
                                throw manageResponse(response);
                            }
                        }))
                .flatMap(productDetail -> hasUserSession().flatMap(hasSession -> {
                    if (hasSession) {
                        return getLocalUser().flatMap(user -> {
                            // The ids are compared ignoring case, so user "AB12" and owner "ab12"
                            // give mine = true. The user is read again here after hasUserSession
                            // already read it.
                            productDetail.setMine(user.getId().equalsIgnoreCase(productDetail.getOwner().getId()));
                            return Observable.just(productDetail);
                        });
                    } else {
                        return Observable.just(productDetail);
                    }
                }));
    }

    /**
     * Same ownership step as getProductDetail, applied to the translated product.
     */
    @Override
    public Observable<ProductDetailEntity> getProductDetailTranslation(final String productId, final String language) {
        return getAuthHeaders()
                .flatMap(headerMap ->
                        netRepository.getProductDetailTranslation(productId, language, headerMap).flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(response.body().getData());
                            } else {
                                throw manageResponse(response);
                            }
                        })
                )
                .flatMap(productDetail -> hasUserSession().flatMap(hasSession -> {
                    if (hasSession) {
                        return getLocalUser().flatMap(user -> {
                            productDetail.setMine(user.getId().equalsIgnoreCase(productDetail.getOwner().getId()));
                            return Observable.just(productDetail);
                        });
                    }
                    return Observable.just(productDetail);
                }));
    }

    /**
     * Sends the reactivation request for the product and emits true on success.
     */
    @Override
    public Observable<Boolean> performReactiveProduct(String productId, ReactivateProductRequest reactivateProductRequest){
        return getAuthHeaders().flatMap(headers ->
                netRepository.performReactiveProduct(productId, reactivateProductRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits true once the server accepts the deletion. No local state is touched.
     */
    @Override
    public Observable<Boolean> performDeleteProduct(String productId) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performDeleteProduct(productId, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits only the id of the offer the server returns.
     */
    @Override
    public Observable<String> performOfferProduct(String productId, OfferProductRequest offerProductRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performOfferProduct(productId, offerProductRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData().getId());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits the updated cart from the response data.
     */
    @Override
    public Observable<CartEntity> performAddToCart(AddToCartRequest addToCartRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performAddToCart(addToCartRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits true on a 2xx status. The body is not read.
     */
    @Override
    public Observable<Boolean> trackPurchaseIntent(String productId) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.trackPurchaseIntent(productId, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Passed straight through: no auth headers are added and no manageResponse handling applies,
     * so errors are whatever netRepository emits.
     */
    @Override
    public Observable<Bitmap> getBitmapFromUrl(String url) {
        return netRepository.getBitmapFromUrl(url);
    }

    /**
     * page is forwarded unchanged. Paging rules belong to the server.
     */
    @Override
    public Observable<ChatsEntity> getChats(int page) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getChats(page, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits true once the server accepts the deletion request.
     */
    @Override
    public Observable<Boolean> performDeleteChats(DeleteChatsRequest deleteChatsRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performDeleteChats(deleteChatsRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Anonymous users get an empty list and the cached push flag is left alone. On success the
     * flag is recomputed from the returned list before the list is emitted.
     */
    @Override
    public Observable<List<CommunicationEntity>> getCommunications() {
        return hasUserSession().flatMap(hasSession -> {
            if (hasSession) {
                return getAuthHeaders().flatMap(headers ->
                        netRepository.getCommunications(headers).flatMap(response -> {
                            if (response.isSuccessful()) {
                                AppSession.getCache().setPromotionsPushActive(ModelMapper.isPromotionsPushActive(response.body().getData()));
                                return Observable.just(response.body().getData());
                            } else {
                                throw manageResponse(response);
                            }
                        }));
            } else {
                return Observable.just(new ArrayList<>());
            }
        });
    }

    /**
     * The promotions push flag is updated only after a successful save, and only when ModelMapper
     * identifies this id and type as the promotions push communication.
     */
    @Override
    public Observable<Boolean> saveCommunication(String communicationId, UpdateCommunicationRequest updateCommunicationRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.saveCommunication(communicationId, updateCommunicationRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        // Control Promotions-User push config
                        if (ModelMapper.isPromotionsPushCommunication(communicationId, updateCommunicationRequest.getType())) {
                            AppSession.getCache().setPromotionsPushActive(updateCommunicationRequest.getStatus());
                        }
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits true, meaning nothing to ask, when there is no session or the stored user has no id.
     * Otherwise it fetches that user's profile and emits its accepted-terms flag.
     */
    @Override
    public Observable<Boolean> checkAcceptGDPR() {
        return hasUserSession().flatMap(hasSession -> {
            if (hasSession) {
                return getLocalUser().flatMap(localUser -> {
                    // A stored user without an id cannot be looked up by id, so the check is
                    // skipped in that case.
                    if (localUser.getId() != null) {
                        return getAuthHeaders().flatMap(headers ->
                                netRepository.getUserProfileData(localUser.getId(), headers).flatMap(response -> {
                                            if (response.isSuccessful()) {
                                                boolean hasAcceptTerms = response.body().getData().isHas_accepted_terms();
                                                return Observable.just(hasAcceptTerms);
                                            } else {
                                                throw manageResponse(response);
                                            }
                                        }
                                )
                        );
                    } else {
                        return Observable.just(true);
                    }
                });
            } else {
                return Observable.just(true);
            }
        });
    }

    /**
     * Wraps the boolean in AcceptCommunicationsRequest and emits true on success.
     */
    @Override
    public Observable<Boolean> performAcceptGDPR(boolean hasAccept) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performAcceptGDPR(new AcceptCommunicationsRequest(hasAccept), headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Reads only the cached flag set by getCommunications or saveCommunication, with no request.
     * Before either has run, it is whatever the cache defaults to.
     */
    @Override
    public Observable<Boolean> isPromotionsPushActive() {
        return Observable.just(AppSession.getCache().isPromotionsPushActive());
    }

    /**
     * Forwards page and emits the saved-search data from the body.
     */
    @Override
    public Observable<SavedSearchesDataEntity> getSavedSearches(int page) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getSavedSearches(page, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits the saved-search data the server returns after the deletion.
     */
    @Override
    public Observable<SavedSearchesDataEntity> deleteSavedSearch(String searchId) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.deleteSavedSearch(searchId, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Wraps the new title in a request body and emits true on success.
     */
    @Override
    public Observable<Boolean> renameSavedSearch(String searchId, String newTitle) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.renameSavedSearch(searchId, new RenameSavedSearchRequest(newTitle), headers)
                        .flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(true);
                            } else {
                                throw manageResponse(response);
                            }
                        }));

    }

    /**
     * Wraps the status in a request body and emits true on success.
     */
    @Override
    public Observable<Boolean> setSavedSearchNotificationStatus(String savedSearchId, boolean status) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.setSavedSearchNotificationStatus(savedSearchId, new SavedSearchNotificationStatusRequest(status), headers)
                        .flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(true);
                            } else {
                                throw manageResponse(response);
                            }
                        }));

    }

    /**
     * Fetches the filter definitions without reading or changing the cached filters, unlike
     * getFiltersAppliedList.
     */
    @Override
    public Observable<List<FilterGenericEntity>> getFilters() {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getFilters(headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits the filter list stored for the given saved search.
     */
    @Override
    public Observable<List<FilterGenericEntity>> getSavedSearch(String searchId) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getSavedSearch(searchId, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Blocking call that returns the entity directly. Because Retrofit's execute() runs on the
     * calling thread, this must not be called on the Android main thread. Every failure path,
     * including a non-2xx status, gives an empty entity rather than an error.
     */
    @Override
    public FilterTextSuggestionsEntity performRequestFilterTextFieldSuggestions(String resourceUrl, String query) {
        Call<FilterTextSuggestionsResponse> callSuggestions = netRepository.performFilterTextFieldSuggestions(
                resourceUrl, new FilterTextSuggestionsRequest(query), getSynchronousAuthHeaders());
        try {
            // On a non-2xx status Retrofit's body() is null, so the empty entity branch below runs
            // and manageResponse is never called. No logout or error type applies here.
            FilterTextSuggestionsResponse filterTextSuggestionsResponse = callSuggestions.execute().body();
            if (filterTextSuggestionsResponse != null && filterTextSuggestionsResponse.getData() != null) {
                return filterTextSuggestionsResponse.getData();
            } else {
                return new FilterTextSuggestionsEntity();
            }
        } catch (IOException e) {
            // Only IOException is caught. Other runtime exceptions from execute() reach the
            // caller.
            e.printStackTrace();
            return new FilterTextSuggestionsEntity();
        }
    }

    /**
     * Fetches filters from a URL the caller supplies and emits them from the body.
     */
    @Override
    public Observable<List<FilterGenericEntity>> performFilterWebService(String resourceUrl) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performFilterWebService(resourceUrl, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Posts the raw params map as a new search and emits true on success.
     */
    @Override
    public Observable<Boolean> createSearch(LinkedHashMap params) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.createSearch(params, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Sends the params for the given saved search and emits true on success.
     */
    @Override
    public Observable<Boolean> editSavedSearch(String savedSearchId, LinkedHashMap params) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.editSavedSearch(savedSearchId, params, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(true);
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Sends the purchase request to its own endpoint and emits the CetelemDataEntity from the
     * body.
     */
    @Override
    public Observable<CetelemDataEntity> performCetelem(PurchaseProductRequest purchaseProductRequest) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.performCetelemPurchase(purchaseProductRequest, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Emits the purchase the server returns for the id.
     */
    @Override
    public Observable<PurchaseEntity> getPurchase(String purchaseId) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getPurchase(purchaseId, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * resource is forwarded as given, and the comments list comes from the response data.
     */
    @Override
    public Observable<List<ProductCommentEntity>> getProductComments(String resource) {
        return getAuthHeaders().flatMap(headers ->
                netRepository.getProductComments(resource, headers).flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body().getData());
                    } else {
                        throw manageResponse(response);
                    }
                }));
    }

    /**
     * Anonymous users get an empty list and nothing is posted. On success it emits the comment
     * list the server returns.
     */
    @Override
    public Observable<List<ProductCommentEntity>> postProductComment(String resource, LinkedHashMap params) {
        return hasUserSession().flatMap(hasSession -> {
            if (hasSession) {
                return getAuthHeaders().flatMap(headers ->
                        netRepository.postProductComment(resource, params, headers).flatMap(response -> {
                            if (response.isSuccessful()) {
                                return Observable.just(response.body().getData());
                            } else {
                                throw manageResponse(response);
                            }
                        }));
            } else {
                return Observable.just(new ArrayList<>());
            }
        });
    }

    /**
     * zip waits for one emission from each source and merges the two. User headers are added last,
     * so a key present in both takes the user value: device {k:1} plus user {k:2} gives {k:2}. If
     * either source completes without emitting, zip emits nothing and the request that depends on
     * it is never made.
     */
    private Observable<Map<String, String>> getAuthHeaders() {
        return Observable.zip(deviceRepository.getDeviceHeaders(),
                sessionRepository.getUserHeaders(),
                (deviceHeadersMap, userHeadersMap) -> {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.putAll(deviceHeadersMap);
                    headers.putAll(userHeadersMap);
                    return headers;
                });
    }

    /**
     * Blocking counterpart used where no Rx chain runs, as in logout and the text suggestions
     * call. It merges in the same order, so user headers win on duplicate keys.
     */
    private Map<String, String> getSynchronousAuthHeaders() {
        Map<String, String> deviceHeaders = deviceRepository.getSynchronousDeviceHeaders();
        Map<String, String> userHeaders = sessionRepository.getSynchronousUserHeaders();
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(deviceHeaders);
        headers.putAll(userHeaders);
        return headers;
    }

    /**
     * Builds the error but does not throw it; each caller throws it. The message always comes from
     * ErrorHandler. The type is changed only when the parsed body has a response part.
     */
    private GenericError manageResponse(Response<?> response) {
        BaseResponse baseResponse = ErrorHandler.parseError(response);
        String message = ErrorHandler.onNextErrorMessage(baseResponse);
        GenericError genericError = new GenericError(message);

        if (baseResponse != null && baseResponse.getResponse() != null) {
            String errorCode = baseResponse.getResponse().getCode();
            // Both the status and the code must match, and the code is compared as text ignoring
            // case, so "077" does not count as "77". A 401 with any other code goes to the next
            // check.
            if (baseResponse.getResponse().getStatus() == 401 && errorCode.equalsIgnoreCase("77")) {
                // Error handling clears the local session, so any authenticated call that gets
                // this reply logs the user out on the device as well.
                sessionRepository.logout();
                genericError.setType(GenericError.ErrorType.LOGOUT);
            } else if (errorCode.equalsIgnoreCase("007")) {
                genericError.setType(GenericError.ErrorType.PAYMENT_ERROR);
            }
        }
        return genericError;
    }
}
