/*
 * Declares the backend HTTP endpoints for Retrofit, which builds an implementation that turns each
 * method call into a request. The annotation gives the verb and relative path, @Path and @Query
 * arguments fill in the URL, @Body is written by the configured converter, and every method takes
 * a header map whose entries are added as request headers. Most methods return an RxJava
 * Observable of Response, so a subscriber receives the HTTP status and body even for error
 * statuses and sees onError only for transport or conversion failures. The two suggestion methods
 * return a Call instead, which does nothing until it is executed or enqueued. No state is kept
 * here; callers build the headers for each request.
 */
package com.zalneto.data.net;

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
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * No path here starts with a slash, so Retrofit resolves each one relative to the base URL and
 * keeps any path the base URL already has.
 */
public interface Api {

    /**
     * filter_id is percent-encoded into the path; a null value makes Retrofit throw
     * IllegalArgumentException when the request is built, not when the method is declared.
     */
    @POST("suggestions/{filter_id}")
    Call<FilterTextSuggestionsResponse> performFilterTextFieldSuggestions
            (@Path("filter_id") final String filter_id, @Body final FilterTextSuggestionsRequest request,
             @HeaderMap final Map<String, String> headers);

    /**
     * Overload with the same name and body type but no filter id, posting to the product-wide
     * suggestions path; Java picks between the two by argument count.
     */
    @POST("product/search_suggestions")
    Call<FilterTextSuggestionsResponse> performFilterTextFieldSuggestions
            (@Body FilterTextSuggestionsRequest request, @HeaderMap Map<String, String> headers);


    /**
     * The LinkedHashMap body is written as a JSON object in its iteration order, so callers
     * control key order through insertion order.
     */
    @POST("home")
    Observable<Response<HomeResponse>> loadHome(@Body LinkedHashMap json,
                                                @HeaderMap Map<String, String> headers);

    /**
     * Same body and header shape as loadHome, with the collection id substituted into the path.
     */
    @POST("collection/{collection_id}")
    Observable<Response<CollectionDetailResponse>> loadCollectionDetail(@Path("collection_id") final String collectionId, @Body LinkedHashMap json,
                            @HeaderMap Map<String, String> headers);



    /**
     * encoded = true inserts relativePath as given, so slashes pass through and one argument can
     * span several segments, e.g. "user/settings" gives base/user/settings; the caller must escape
     * any unsafe characters itself. Whatever the path, the reply is parsed only as BaseResponse.
     */
    @PUT("{relative_path}")
    Observable<Response<BaseResponse>> performWebService(
            @Path(value = "relative_path", encoded = true) String relativePath,
            @Body JsonObject request, @HeaderMap Map<String, String> headers);

    /**
     * The GET counterpart of the method above, with the same unescaped relative path but no body;
     * the reply is always parsed as FiltersResponse.
     */
    @GET("{relative_path}")
    Observable<Response<FiltersResponse>> performFilterWebService(
            @Path(value = "relative_path", encoded = true) String relativePath,
            @HeaderMap Map<String, String> headers);

    @GET("categories")
    Observable<Response<CategoriesResponse>> getCategories(@HeaderMap Map<String, String> headers);

    /**
     * skip is a primitive int, so it is always sent, zero included; this is the only path here
     * under the v2 prefix.
     */
    @GET("v2/chats")
    Observable<Response<ChatsResponse>> getChats(@Query("skip") int skip, @HeaderMap Map<String, String> headers);

    /**
     * The chats to remove travel in a POST body, since none of the DELETE methods in this
     * interface carry a body.
     */
    @POST("chats/delete")
    Observable<Response<BaseResponse>> deleteChats(@Body DeleteChatsRequest json,
                                                   @HeaderMap Map<String, String> headers);

    /**
     * Retrofit leaves out any query parameter whose value is null, so both are optional in effect:
     * productId "42", queue_type "x" and a null deep_link give product/42?queue_type=x.
     */
    @GET("product/{product_id}")
    Observable<Response<ProductDetailResponse>> getProductDetail(@Path("product_id") final String productId,
                                                                 @Query("queue_type") final String queue_type,
                                                                 @Query("from") final String deep_link,
                                                                 @HeaderMap Map<String, String> headers);

    /**
     * Both path values are required; a null productId or language fails when the request is built.
     */
    @GET("product/{product_id}/translate/{language}")
    Observable<Response<ProductDetailResponse>> getProductDetailTranslation(@Path("product_id") final String productId,
                                                                            @Path("language") final String language,
                                                                            @HeaderMap Map<String, String> headers);                                                            

    /**
     * The UserEntity itself is the body, so whatever fields the converter writes for that class
     * are sent.
     */
    @PUT("user/data")
    Observable<Response<BaseResponse>> performSaveUserData(@Body final UserEntity request,  @HeaderMap final Map<String,
            String> headers);

    /**
     * Reads the caller's own data; getUserProfileData below reads another user's data by id into
     * the same response type.
     */
    @GET("user/data")
    Observable<Response<UserDataResponse>> getUserData(@HeaderMap Map<String, String> headers);

    @GET("user/{user_id}/profile/data")
    Observable<Response<UserDataResponse>> getUserProfileData(@Path("user_id") final String userId, @HeaderMap Map<String,
            String> headers);

    /**
     * Takes only the product id; the reply is parsed as BaseResponse.
     */
    @DELETE("product/{product_id}")
    Observable<Response<BaseResponse>> performDeleteProduct(@Path("product_id") final String productId, @HeaderMap final Map<String,
            String> headers);

    /**
     * A null status drops the query parameter, leaving the bare comments path.
     */
    @GET("product/{product_id}/comments")
    Observable<Response<ProductCommentsResponse>> getProductComments(@Path("product_id") String productId,
                                                                     @Query("status") String status,
                                                                     @HeaderMap Map<String, String> headers);

    /**
     * The purchase id is substituted under the product/ segment; PUT with a PromoCodeRequest
     * applies the code, and the DELETE on the same path below removes it, both returning
     * PromoCodeResponse.
     */
    @PUT("product/{purchase_id}/code")
    Observable<Response<PromoCodeResponse>> performPromoCode(@Path("purchase_id") String purchaseId, @Body PromoCodeRequest promoCodeRequest,
                                                             @HeaderMap Map<String, String> headers);

    @DELETE("product/{purchase_id}/code")
    Observable<Response<PromoCodeResponse>> deletePromoCode(@Path("purchase_id") String purchaseId,
                                                            @HeaderMap Map<String, String> headers);

    /**
     * Fetches a single purchase by id.
     */
    @GET("purchase/{purchase_id}")
    Observable<Response<PurchaseEntityResponse>> getPurchase(@Path("purchase_id") String purchaseId,
                                                             @HeaderMap Map<String, String> headers);

    /**
     * Reactivation is a PUT on the expire subpath, with the details in a ReactivateProductRequest
     * body.
     */
    @PUT("product/{product_id}/expire")
    Observable<Response<BaseResponse>> performReactiveProduct(@Path("product_id") String productId,
                                                              @Body ReactivateProductRequest reactivateProductRequest,
                                                              @HeaderMap Map<String, String> headers);

    /**
     * A GET on the product id whose reply is read only as BaseResponse.
     */
    @GET("purchase_intent/product/{product_id}")
    Observable<Response<BaseResponse>> trackPurchaseIntent(@Path("product_id") String productId,
                                                           @HeaderMap Map<String, String> headers);
    /**
     * Posts a free-form LinkedHashMap body and gets back the comments response type rather than a
     * bare status.
     */
    @POST("product/{product_id}/comment")
    Observable<Response<ProductCommentsResponse>> postProductComment(@Path("product_id") final String productId,
                                                                     @Body final LinkedHashMap json,
                                                                     @HeaderMap final Map<String, String> headers);

    /**
     * Carries no id and no body, so apart from the path, the request holds only the given headers.
     */
    @DELETE("session")
    Observable<Response<BaseResponse>> performLogout(@HeaderMap Map<String, String> headers);

    /**
     * Accepting terms is a PUT with an AcceptCommunicationsRequest body.
     */
    @PUT("user/accept-terms")
    Observable<Response<BaseResponse>> performAcceptGDPR(@Body AcceptCommunicationsRequest acceptCommunicationsRequest,
                                                         @HeaderMap Map<String, String> headers);

    /**
     * Lists favourites; the PUT and DELETE below add and remove one product on the same path.
     */
    @GET("favorites")
    Observable<Response<FavouritesResponse>> getFavourites(@HeaderMap Map<String, String> headers);

    @PUT("favorite/product/{product_id}")
    Observable<Response<BaseResponse>> putFavouriteProduct(@Path("product_id") String productId,
                                                           @HeaderMap Map<String, String> headers);

    @DELETE("favorite/product/{product_id}")
    Observable<Response<BaseResponse>> deleteFavouriteProduct(@Path("product_id") String productId,
                                                              @HeaderMap Map<String, String> headers);
    /**
     * The list here pairs with saveCommunication, which updates one entry by id with an
     * UpdateCommunicationRequest.
     */
    @GET("communications")
    Observable<Response<CommunicationsResponse>> getCommunications(@HeaderMap Map<String, String> headers);

    @PUT("communications/{communication_id}")
    Observable<Response<BaseResponse>> saveCommunication(@Path("communication_id") String communication_id,
                                                         @Body UpdateCommunicationRequest updateCommunicationRequest,
                                                         @HeaderMap Map<String, String> headers);

    /**
     * Shares purchases/card with performPurchaseCart below; the two differ only in the body type
     * the converter writes.
     */
    @POST("purchases/card")
    Observable<Response<PurchaseResponse>> performPurchaseProduct(@Body PurchaseProductRequest purchaseProductRequest,
                                                                  @HeaderMap Map<String, String> headers);

    @POST("purchases/card")
    Observable<Response<PurchaseResponse>> performPurchaseCart(@Body PurchaseCartRequest purchaseProductRequest,
                                                               @HeaderMap Map<String, String> headers);

    /**
     * Adding to the cart returns the full CartResponse.
     */
    @POST("cart")
    Observable<Response<CartResponse>> performAddToCart(@Body AddToCartRequest addToCartRequest,
                                                        @HeaderMap Map<String, String> headers);

    /**
     * The offer details go in the body, and the product id goes in the path.
     */
    @POST("offer/product/{product_id}")
    Observable<Response<OfferResponse>> performOfferProduct(@Path("product_id") String productId,
                                                            @Body OfferProductRequest offerProductRequest,
                                                            @HeaderMap Map<String, String> headers);

    /**
     * Takes a prebuilt JsonObject, so the caller fully decides the event payload.
     */
    @POST("purchases/card/events/add-card")
    Observable<Response<BaseResponse>> performCardAddedEvent(@Body JsonObject request,
                                                             @HeaderMap Map<String, String> headers);

    /**
     * Creates a saved search from a free-form map; the reply is only BaseResponse, so the new
     * search is not returned.
     */
    @POST("searches")
    Observable<Response<BaseResponse>> createSearch(@Body LinkedHashMap json,
                                                    @HeaderMap Map<String, String> headers);

    /**
     * skip is always sent, zero included, as on getChats.
     */
    @GET("searches")
    Observable<Response<SavedSearchesResponse>> getSavedSearches(@Query("skip") int skip,
                                                                 @HeaderMap Map<String, String> headers);

    /**
     * A single saved search comes back as FiltersResponse, the same type as getFilters and
     * performFilterWebService.
     */
    @GET("searches/{search_id}")
    Observable<Response<FiltersResponse>> getSavedSearch(@Path("search_id") String searchId,
                                                         @HeaderMap Map<String, String> headers);

    /**
     * Replaces the saved search with the given map body; name and alert status have their own
     * endpoints below.
     */
    @PUT("searches/{search_id}")
    Observable<Response<BaseResponse>> editSavedSearch(@Path("search_id") String searchId,
                                                       @Body LinkedHashMap json,
                                                       @HeaderMap Map<String, String> headers);

    /**
     * Deleting returns SavedSearchesResponse, the list type, rather than BaseResponse.
     */
    @DELETE("searches/{search_id}")
    Observable<Response<SavedSearchesResponse>> deleteSavedSearch(@Path("search_id") String searchId,
                                                                  @HeaderMap Map<String, String> headers);

    /**
     * Only the name changes, through a RenameSavedSearchRequest body.
     */
    @PUT("searches/{search_id}/name")
    Observable<Response<BaseResponse>> renameSavedSearch(@Path("search_id") String searchId,
                                                         @Body RenameSavedSearchRequest request,
                                                         @HeaderMap Map<String, String> headers);

    /**
     * Sets the alert status through its own request type.
     */
    @PUT("searches/{search_id}/alert-status")
    Observable<Response<BaseResponse>> setSavedSearchNotificationStatus(@Path("search_id") String searchId,
                                                                        @Body SavedSearchNotificationStatusRequest
                                                                                savedSearchNotificationStatusRequest,
                                                                        @HeaderMap Map<String, String> headers);

    /**
     * The body is declared as Object, so any request class can be passed, and how it is written
     * depends on the converter and the object's class.
     */
    @POST("purchases/aplazame")
    Observable<Response<AplazamePurchaseResponse>> performAplazamePurchase(@Body Object request,
                                                                           @HeaderMap Map<String, String> headers);

    /**
     * Uses the same PurchaseProductRequest body as the card purchase but posts to a different
     * provider path.
     */
    @POST("purchases/cetelem")
    Observable<Response<CetelemPurchaseResponse>> performCetelemPurchase(@Body PurchaseProductRequest purchaseProductRequest,
                                                                         @HeaderMap Map<String, String> headers);

    /**
     * Returns the same response type as the purchase call above.
     */
    @POST("purchases/aplazame/cancel")
    Observable<Response<AplazamePurchaseResponse>> performCancelAplazamePurchase(@Body AplazameMoomsCancelPurchaseRequest purchaseRequest,
                                                                                 @HeaderMap Map<String, String> headers);

    /**
     * amount is a primitive int and is always sent, while a null currency or payday is dropped
     * from the query; the reply is parsed straight into an entity type.
     */
    @GET("instalment-plan-simulator")
    Observable<Response<AplazameInstalmentsEntity>> getAplazameInstalments(@Query("amount") int amount,
                                                                           @Query("currency") String currency,
                                                                           @Query("payday") String payday,
                                                                           @HeaderMap Map<String, String> headers);

    /**
     * A GET with only headers that returns the keys used for card tokenization.
     */
    @GET("deal/creditcard/registration")
    Observable<Response<TokenizationCardKeysResponse>> getCardTokenizationKeys(@HeaderMap Map<String, String> headers);

    /**
     * Posts a SequenceAnswerRequest; the reply is read only as BaseResponse.
     */
    @POST("sequence/answer")
    Observable<Response<BaseResponse>> sendSequenceAnswer(@Body SequenceAnswerRequest request,
                                                          @HeaderMap Map<String, String> headers);

    /**
     * Fetches the filter set for searches, parsed like the other filter endpoints.
     */
    @GET("searches/filters")
    Observable<Response<FiltersResponse>> getFilters(@HeaderMap Map<String, String> headers);
}
