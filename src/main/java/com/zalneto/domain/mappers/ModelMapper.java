/*
 * Converts data between the server-side entity classes and the app's model classes in both
 * directions, and turns loosely typed Gson JSON into typed models for the home feed, carousels,
 * collections, filter values and instalment plans. Each list mapper loops over the matching
 * single-object mapper, and nested objects go through their own mappers, so one call can walk a
 * whole user, cart or filter tree. Null input usually yields a new empty object or empty list
 * rather than null; parseUserEntity is the exception and returns null. The integer filter type
 * codes 0 to 4 are shared by several methods that convert filters to and from their wire strings
 * and to request maps. The only shared state is the constant wire strings below, so every method
 * is static and can be called in any order.
 */
package com.zalneto.domain.mappers;

import android.text.TextUtils;

import com.zalneto.domain.entities.CartEntity;
import com.zalneto.domain.entities.CartItemEntity;
import com.zalneto.domain.entities.CartItemProductEntity;
import com.zalneto.domain.entities.CategoryEntity;
import com.zalneto.domain.entities.CetelemDataEntity;
import com.zalneto.domain.entities.ChatEntity;
import com.zalneto.domain.entities.ChatsEntity;
import com.zalneto.domain.entities.CheckoutEntity;
import com.zalneto.domain.entities.CollectionDetailEntity;
import com.zalneto.domain.entities.CommunicationEntity;
import com.zalneto.domain.entities.CountryEntity;
import com.zalneto.domain.entities.CreditCardEntity;
import com.zalneto.domain.entities.FilterEntity;
import com.zalneto.domain.entities.FilterGenericEntity;
import com.zalneto.domain.entities.FilterParentEntity;
import com.zalneto.domain.entities.FiltersAppliedEntity;
import com.zalneto.domain.entities.HomeEntity;
import com.zalneto.domain.entities.IBANEntity;
import com.zalneto.domain.entities.IdTitleEntity;
import com.zalneto.domain.entities.OrderDetailEntity;
import com.zalneto.domain.entities.OwnerEntity;
import com.zalneto.domain.entities.PaymentMethodFeeEntity;
import com.zalneto.domain.entities.PriceEntity;
import com.zalneto.domain.entities.ProductCheckoutEntity;
import com.zalneto.domain.entities.ProductCommentEntity;
import com.zalneto.domain.entities.ProductDetailEntity;
import com.zalneto.domain.entities.ProductEntity;
import com.zalneto.domain.entities.PromoCodeEntity;
import com.zalneto.domain.entities.PromoEntity;
import com.zalneto.domain.entities.PurchaseEntity;
import com.zalneto.domain.entities.ReviewEntity;
import com.zalneto.domain.entities.RoleEntity;
import com.zalneto.domain.entities.SavedSearchEntity;
import com.zalneto.domain.entities.SavedSearchesDataEntity;
import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.entities.UserProductDetailEntity;
import com.zalneto.domain.entities.UserProductDetailImagesEntity;
import com.zalneto.domain.entities.ValidatorsEntity;
import com.zalneto.domain.entities.request.AplazameMoomsPurchaseRequest;
import com.zalneto.domain.entities.request.AplazamePurchaseRequest;
import com.zalneto.domain.entities.request.PurchaseCartRequest;
import com.zalneto.domain.entities.request.PurchaseProductRequest;
import com.zalneto.domain.models.AplazameInstalment;
import com.zalneto.domain.models.Banner;
import com.zalneto.domain.models.Carousel;
import com.zalneto.domain.models.CarouselAction;
import com.zalneto.domain.models.CarouselFilter;
import com.zalneto.domain.models.Cart;
import com.zalneto.domain.models.CartItem;
import com.zalneto.domain.models.CartItemProduct;
import com.zalneto.domain.models.Category;
import com.zalneto.domain.models.CetelemData;
import com.zalneto.domain.models.Chat;
import com.zalneto.domain.models.Chats;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.Collection;
import com.zalneto.domain.models.CollectionDetail;
import com.zalneto.domain.models.Communication;
import com.zalneto.domain.models.Communications;
import com.zalneto.domain.models.Country;
import com.zalneto.domain.models.CreditCard;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.FilterRangeValue;
import com.zalneto.domain.models.FilterValue;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.models.Home;
import com.zalneto.domain.models.IBAN;
import com.zalneto.domain.models.IdTitle;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.MultiProduct;
import com.zalneto.domain.models.OrderDetail;
import com.zalneto.domain.models.Owner;
import com.zalneto.domain.models.PaymentMethodFee;
import com.zalneto.domain.models.Price;
import com.zalneto.domain.models.Product;
import com.zalneto.domain.models.ProductCheckout;
import com.zalneto.domain.models.ProductComment;
import com.zalneto.domain.models.ProductDetail;
import com.zalneto.domain.models.Promo;
import com.zalneto.domain.models.PromoCode;
import com.zalneto.domain.models.Purchase;
import com.zalneto.domain.models.PurchaseRedirect;
import com.zalneto.domain.models.Review;
import com.zalneto.domain.models.Role;
import com.zalneto.domain.models.SavedSearch;
import com.zalneto.domain.models.SavedSearchesData;
import com.zalneto.domain.models.Sequence;
import com.zalneto.domain.models.User;
import com.zalneto.domain.models.UserProductDetail;
import com.zalneto.domain.models.UserProductDetailImages;
import com.zalneto.domain.models.Validators;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;

public class ModelMapper {

    /**
     * Wire values of a home feed entry's "type" field. parseObjectListToHomeList compares them
     * case-insensitively and maps each to an integer view type; "product" here is the same text as
     * CAROUSEL_ITEM_TYPE_PRODUCT.
     */
    private static String HOME_ITEM_TYPE_PRODUCT = "product";
    private static String HOME_ITEM_TYPE_MULTI_PRODUCT = "multiproduct";
    private static String HOME_ITEM_TYPE_CAROUSEL = "carousel";
    private static String HOME_ITEM_TYPE_SEQUENCE = "sequence";
    private static String HOME_ITEM_TYPE_COLLECTION = "collection";
    private static String HOME_ITEM_TYPE_PROMO = "promo";
    private static String HOME_ITEM_TYPE_AD = "ad";
    private static String HOME_ITEM_TYPE_BANNER = "banner";

    /**
     * Wire values of a carousel's "items_type". They choose which class every element of the
     * carousel is parsed into. The product value is also used to keep only product entries in
     * parseObjectListToProductList.
     */
    private static String CAROUSEL_ITEM_TYPE_PRODUCT = "product";
    private static String CAROUSEL_ITEM_TYPE_FILTER = "filter";
    private static String CAROUSEL_ITEM_TYPE_CATEGORY_FILTER = "category_filter";

    /**
     * Selector type strings written by parseFilterSelectorType and read back by
     * parseFilterSelectorTypeEntity. Any other inbound text maps to SelectorType.NONE.
     */
    private static String FILTER_SELECTOR_TYPE_UNIQUE = "unique";
    private static String FILTER_SELECTOR_TYPE_MULTI = "multi";

    /**
     * Filter type strings that stand for the integer codes 0 pills, 1 list, 2 range, 3 search and
     * 4 text field. Inbound, "text", "field" and "text_field" all become 4, but outbound 4 is
     * always written as "text_field".
     */
    private static String FILTER_TYPE_PILLS = "pills";
    private static String FILTER_TYPE_LIST = "list";
    /**
     * The range type string. parseSelectedValuesEntity checks the entity's type text against it
     * before splitting a joined "min_max" selection back into two values.
     */
    public static String FILTER_TYPE_RANGE = "range";
    private static String FILTER_TYPE_SEARCH = "search";
    private static String FILTER_TYPE_TEXT_FIELD = "text_field";
    private static String FILTER_TYPE_TEXT = "text";
    private static String FILTER_TYPE_FIELD = "field";

    /**
     * Builds a new Gson on every call with LOWER_CASE_WITH_UNDERSCORES naming, so a Java field
     * nextSkip reads the JSON key "next_skip". The caller casts the returned Object to the
     * requested class.
     */
    public static Object parseJsonObjectToObject(JsonElement json, Class clazz) {
        GsonBuilder gson = new GsonBuilder();
        gson.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson mGson = gson.create();
        return mGson.fromJson(json, clazz);
    }

    /**
     * Serializes with the same underscore naming as parseJsonObjectToObject, so a field photoUrl
     * is written as "photo_url". Output of this method can be parsed back by the other one without
     * renaming keys.
     */
    public static String objectToJsonString(Object object) {
        GsonBuilder gson = new GsonBuilder();
        gson.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson mGson = gson.create();
        return mGson.toJson(object);
    }

    /**
     * Maps the user entity to the model field by field, sending nested credit card, role,
     * validators and the three product lists and reviews through their own mappers. Unlike the
     * other mappers here, it returns null when given null, so callers must check the result.
     */
    public static User parseUserEntity(UserEntity user) {
        User mUser = null;

        if (user != null) {
            mUser = new User();
            mUser.setAccess_token(user.getAccess_token());
            mUser.setBank_acc_iban(user.getBank_acc_iban());
            mUser.setBirthday(user.getBirthday());
            mUser.setBuilding_number(user.getBuilding_number());
            mUser.setCity_name(user.getCity_name());
            mUser.setCountry_code(user.getCountry_code());
            mUser.setCountry_name(user.getCountry_name());
            mUser.setCredit_card(parseCreditCardEntity(user.getCredit_card()));
            mUser.setDoor(user.getDoor());
            mUser.setEmail(user.getEmail());
            mUser.setEmail_verified(user.isEmail_verified());
            mUser.setFacebook_verified(user.isFacebook_verified());
            mUser.setFavorites(parseUserProductDetailEntityList(user.getFavorites()));
            mUser.setFb_first_time(user.isFb_first_time());
            mUser.setFirst_name(user.getFirst_name());
            mUser.setFlat(user.getFlat());
            mUser.setId(user.getId());
            mUser.setLanguage(user.getLanguage());
            mUser.setLast_name(user.getLast_name());
            mUser.setLatitude(user.getLatitude());
            mUser.setLongitude(user.getLongitude());
            mUser.setMarketing_mailing(user.isMarketing_mailing());
            mUser.setNationality(user.getNationality());
            mUser.setOffer_mailing(user.isOffer_mailing());
            mUser.setPhone_number(user.getPhone_number());
            mUser.setPhone_number_verified(user.isPhone_number_verified());
            mUser.setPhoto_url(user.getPhoto_url());
            mUser.setPlace_name(user.getPlace_name());
            mUser.setPostal_code(user.getPostal_code());
            mUser.setProducts(parseUserProductDetailEntityList(user.getProducts()));
            mUser.setProfile_views(user.getProfile_views());
            mUser.setReviews(parseReviewEntityList(user.getReviews()));
            mUser.setReviews_avg(user.getReviews_avg());
            mUser.setReviews_count(user.getReviews_count());
            mUser.setRole(parseRoleEntity(user.getRole()));
            mUser.setShow_chat_button(user.isShow_chat_button());
            mUser.setSignup_type(user.getSignup_type());
            mUser.setSold_products(parseUserProductDetailEntityList(user.getSold_products()));
            mUser.setStatus(user.getStatus());
            mUser.setStreet(user.getStreet());
            mUser.setUpdated(user.getUpdated());
            mUser.setValidators(parseValidatorsEntity(user.getValidators()));
        }

        return mUser;
    }

    /**
     * The user is mapped right away when this method is called, not on subscription. The
     * Observable then emits that one value and completes.
     */
    public static Observable<User> parseUserEntityObservable(UserEntity user) {
        return Observable.just(parseUserEntity(user));
    }

    /**
     * Copies every card field one to one. A null card becomes an empty CreditCard, so a mapped
     * User always holds a non-null card object.
     */
    public static CreditCard parseCreditCardEntity(CreditCardEntity creditCard) {
        CreditCard mCreditCard = new CreditCard();

        if (creditCard != null) {
            mCreditCard.setAlias(creditCard.getAlias());
            mCreditCard.setCard_type(creditCard.getCard_type());
            mCreditCard.setCardCvv(creditCard.getCardCvv());
            mCreditCard.setCardNumber(creditCard.getCardNumber());
            mCreditCard.setExpiration_date(creditCard.getExpiration_date());
            mCreditCard.setExpiryMonth(creditCard.getExpiryMonth());
            mCreditCard.setExpiryYear(creditCard.getExpiryYear());
            mCreditCard.setNonce(creditCard.getNonce());
            mCreditCard.setRegistrationData(creditCard.getRegistrationData());
            mCreditCard.setToken(creditCard.getToken());
        }

        return mCreditCard;
    }

    /**
     * Maps a listed product, renaming the entity's price breakdown (getPrices) to the model's
     * OrderDetail. The owner, buyer, images and review go through mappers that return empty
     * objects for null, so none of those model fields end up null.
     */
    public static UserProductDetail parseUserProductDetailEntity(UserProductDetailEntity productDetail) {
        UserProductDetail mProductDetail = new UserProductDetail();

        if (productDetail != null) {
            mProductDetail.setAd_type(productDetail.getAd_type());
            mProductDetail.setCart_id(productDetail.getCart_id());
            mProductDetail.setCategory_title(productDetail.getCategory_title());
            mProductDetail.setEm_buyer(parseUserOwnerEntity(productDetail.getEm_buyer()));
            mProductDetail.setEm_owner(parseUserOwnerEntity(productDetail.getEm_owner()));
            mProductDetail.setHasReview(productDetail.hasReview());
            mProductDetail.setId(productDetail.getId());
            mProductDetail.setImages(parseUserProductDetailImagesEntity(productDetail.getImages()));
            mProductDetail.setIs_favorite(productDetail.is_favorite());
            mProductDetail.setIs_new(productDetail.isIs_new());
            mProductDetail.setIs_sold(productDetail.isIs_sold());
            mProductDetail.setLabel(productDetail.getLabel());
            mProductDetail.setOrderDetail(parseOrderDetailEntity(productDetail.getPrices()));
            mProductDetail.setPrice(parsePriceEntity(productDetail.getPrice()));
            mProductDetail.setQueueType(productDetail.getQueueType());
            mProductDetail.setReview(parseReviewEntity(productDetail.getReview()));
            mProductDetail.setSeller_price(parsePriceEntity(productDetail.getSeller_price()));
            mProductDetail.setSold_source(productDetail.getSold_source());
            mProductDetail.setTitle(productDetail.getTitle());
        }

        return mProductDetail;
    }

    /**
     * Keeps input order and size: each entity, even a null one, becomes one model, and a null
     * entry turns into an empty UserProductDetail. A null list gives an empty list.
     */
    public static List<UserProductDetail> parseUserProductDetailEntityList(List<UserProductDetailEntity> productDetailEntities) {
        List<UserProductDetail> productDetailList = new ArrayList<UserProductDetail>();

        if (productDetailEntities != null) {
            for (UserProductDetailEntity userProductDetailEntity : productDetailEntities) {
                productDetailList.add(parseUserProductDetailEntity(userProductDetailEntity));
            }
        }

        return productDetailList;
    }

    public static UserProductDetailImages parseUserProductDetailImagesEntity(UserProductDetailImagesEntity images) {
        UserProductDetailImages mImages = new UserProductDetailImages();

        if (images != null) {
            mImages.setPhoto1(images.getPhoto1());
            mImages.setPhoto2(images.getPhoto2());
            mImages.setPhoto3(images.getPhoto3());
            mImages.setPhoto4(images.getPhoto4());
            mImages.setThumbnail(images.getThumbnail());
        }

        return mImages;
    }

    /**
     * Bridges naming styles: the entity uses snake_case getters such as getPhoto_url_80 and
     * is_verified, and the model uses camelCase setters.
     */
    public static Owner parseUserOwnerEntity(OwnerEntity owner) {
        Owner mOwner = new Owner();

        if (owner != null) {
            mOwner.setPhotoUrl(owner.getPhoto_url());
            mOwner.setFirstName(owner.getFirst_name());
            mOwner.setId(owner.getId());
            mOwner.setVerified(owner.is_verified());
            mOwner.setLastName(owner.getLast_name());
            mOwner.setPhotoUrl80(owner.getPhoto_url_80());
            mOwner.setPlaceName(owner.getPlace_name());
        }

        return mOwner;
    }

    /**
     * Copies id, description and name. A null role gives an empty Role rather than null.
     */
    public static Role parseRoleEntity(RoleEntity role) {
        Role mRole = new Role();

        if (role != null) {
            mRole.setId(role.getId());
            mRole.setDescription(role.getDescription());
            mRole.setName(role.getName());
        }

        return mRole;
    }

    /**
     * Copies the reviewer's name, photos, comment and stars. A null review gives an empty Review,
     * which parseUserProductDetailEntity relies on for products that have no review.
     */
    public static Review parseReviewEntity(ReviewEntity review) {
        Review mReview = new Review();

        if (review != null) {
            mReview.setId(review.getId());
            mReview.setPhoto_url_80(review.getPhoto_url_80());
            mReview.setPhoto_url(review.getPhoto_url());
            mReview.setLast_name(review.getLast_name());
            mReview.setComment(review.getComment());
            mReview.setFirst_name(review.getFirst_name());
            mReview.setStars(review.getStars());
        }

        return mReview;
    }

    /**
     * Copies amount, pre-discount amount, discount flag and value, currency and symbol unchanged.
     * No currency conversion or rounding is done here.
     */
    public static Price parsePriceEntity(final PriceEntity price) {
        Price mPrice = new Price();
        if (price != null) {
            mPrice.setAmount(price.getAmount());
            mPrice.setCurrency(price.getCurrency());
            mPrice.setDiscount(price.getDiscount());
            mPrice.setHas_discount(price.isHas_discount());
            mPrice.setPre_amount(price.getPre_amount());
            mPrice.setSymbol(price.getSymbol());
        }

        return mPrice;
    }

    /**
     * Order and size are preserved, and a null list becomes empty, so User.getReviews never
     * returns null after parseUserEntity.
     */
    public static List<Review> parseReviewEntityList(List<ReviewEntity> reviewEntities) {
        List<Review> reviewList = new ArrayList<Review>();

        if (reviewEntities != null) {
            for (ReviewEntity reviewEntity : reviewEntities) {
                reviewList.add(parseReviewEntity(reviewEntity));
            }
        }

        return reviewList;
    }

    /**
     * Each price in the breakdown goes through parsePriceEntity, so a missing buyer or seller
     * price becomes an empty Price. The title strings are copied as is.
     */
    public static OrderDetail parseOrderDetailEntity(OrderDetailEntity orderDetail) {
        OrderDetail mOrderDetail = new OrderDetail();

        if (orderDetail != null) {
            mOrderDetail.setBuyerService(parsePriceEntity(orderDetail.getBuyerService()));
            mOrderDetail.setBuyerServiceTitle(orderDetail.getBuyerServiceTitle());
            mOrderDetail.setBuyerTotal(parsePriceEntity(orderDetail.getBuyerTotal()));
            mOrderDetail.setBuyerTotalDiscount(parsePriceEntity(orderDetail.getBuyerTotalDiscount()));
            mOrderDetail.setDiscountPrice(parsePriceEntity(orderDetail.getDiscountPrice()));
            mOrderDetail.setSellerEarningsTitle(orderDetail.getSellerEarningsTitle());
            mOrderDetail.setSellerService(parsePriceEntity(orderDetail.getSellerService()));
            mOrderDetail.setSellerServiceIva(parsePriceEntity(orderDetail.getSellerServiceIva()));
            mOrderDetail.setSellerServiceIvaTitle(orderDetail.getSellerServiceIvaTitle());
            mOrderDetail.setSellerServiceTitle(orderDetail.getSellerServiceTitle());
        }

        return mOrderDetail;
    }

    /**
     * Converts the country and IBAN rule lists. A missing validators object still gives a
     * Validators with two empty lists.
     */
    public static Validators parseValidatorsEntity(ValidatorsEntity validator) {
        Validators mValidator = new Validators();

        if (validator != null) {
            mValidator.setCountries(parseCountryEntityList(validator.getCountries()));
            mValidator.setIban(parseIBANEntityList(validator.getIban()));
        }

        return mValidator;
    }

    /**
     * Copies the prefix and length of one IBAN rule.
     */
    public static IBAN parseIBANEntity(IBANEntity iban) {
        IBAN mIban = new IBAN();

        if (iban != null) {
            mIban.setPrefix(iban.getPrefix());
            mIban.setLength(iban.getLength());
        }

        return mIban;
    }

    /**
     * Country list mapper; a null list gives an empty list and input order is kept.
     */
    public static List<Country> parseCountryEntityList(List<CountryEntity> countryEntities) {
        List<Country> countries = new ArrayList<>();

        if (countryEntities != null) {
            for (CountryEntity countryEntity : countryEntities) {
                countries.add(parseCountryEntity(countryEntity));
            }
        }

        return countries;
    }

    public static Country parseCountryEntity(CountryEntity country) {
        Country mCountry = new Country();

        if (country != null) {
            mCountry.setCountryName(country.getCountryName());
            mCountry.setCountryCode(country.getCountryCode());
        }

        return mCountry;
    }

    public static List<IBAN> parseIBANEntityList(List<IBANEntity> ibanEntities) {
        List<IBAN> IBANs = new ArrayList<>();

        if (ibanEntities != null) {
            for (IBANEntity ibanEntity : ibanEntities) {
                IBANs.add(parseIBANEntity(ibanEntity));
            }
        }

        return IBANs;
    }

    /**
     * Reverse of parseUserEntity, used when a model must be stored or sent as an entity. A null
     * user gives an empty UserEntity here, not null, so this direction is not an exact inverse on
     * null.
     */
    public static UserEntity parseUser(User user) {
        UserEntity mUser = new UserEntity();

        if (user != null) {
            mUser.setAccess_token(user.getAccess_token());
            mUser.setBank_acc_iban(user.getBank_acc_iban());
            mUser.setBirthday(user.getBirthday());
            mUser.setBuilding_number(user.getBuilding_number());
            mUser.setCity_name(user.getCity_name());
            mUser.setCountry_code(user.getCountry_code());
            mUser.setCountry_name(user.getCountry_name());
            mUser.setCredit_card(parseCreditCard(user.getCredit_card()));
            mUser.setDoor(user.getDoor());
            mUser.setEmail(user.getEmail());
            mUser.setEmail_verified(user.isEmail_verified());
            mUser.setFacebook_verified(user.isFacebook_verified());
            mUser.setFavorites(parseUserProductDetailList(user.getFavorites()));
            mUser.setFb_first_time(user.isFb_first_time());
            mUser.setFirst_name(user.getFirst_name());
            mUser.setFlat(user.getFlat());
            mUser.setId(user.getId());
            mUser.setLanguage(user.getLanguage());
            mUser.setLast_name(user.getLast_name());
            mUser.setLatitude(user.getLatitude());
            mUser.setLongitude(user.getLongitude());
            mUser.setMarketing_mailing(user.isMarketing_mailing());
            mUser.setNationality(user.getNationality());
            mUser.setOffer_mailing(user.isOffer_mailing());
            mUser.setPhone_number(user.getPhone_number());
            mUser.setPhone_number_verified(user.isPhone_number_verified());
            mUser.setPhoto_url(user.getPhoto_url());
            mUser.setPlace_name(user.getPlace_name());
            mUser.setPostal_code(user.getPostal_code());
            mUser.setProducts(parseUserProductDetailList(user.getProducts()));
            mUser.setProfile_views(user.getProfile_views());
            mUser.setReviews(parseReviewList(user.getReviews()));
            mUser.setReviews_avg(user.getReviews_avg());
            mUser.setReviews_count(user.getReviews_count());
            mUser.setRole(parseRole(user.getRole()));
            mUser.setShow_chat_button(user.isShow_chat_button());
            mUser.setSignup_type(user.getSignup_type());
            mUser.setSold_products(parseUserProductDetailList(user.getSold_products()));
            mUser.setStatus(user.getStatus());
            mUser.setStreet(user.getStreet());
            mUser.setUpdated(user.getUpdated());
            mUser.setValidators(parseValidators(user.getValidators()));
        }

        return mUser;
    }

    /**
     * Reverse card mapper with the same ten fields as parseCreditCardEntity. A round trip keeps
     * every field.
     */
    public static CreditCardEntity parseCreditCard(CreditCard creditCard) {
        CreditCardEntity mCreditCard = new CreditCardEntity();

        if (creditCard != null) {
            mCreditCard.setAlias(creditCard.getAlias());
            mCreditCard.setCard_type(creditCard.getCard_type());
            mCreditCard.setCardCvv(creditCard.getCardCvv());
            mCreditCard.setCardNumber(creditCard.getCardNumber());
            mCreditCard.setExpiration_date(creditCard.getExpiration_date());
            mCreditCard.setExpiryMonth(creditCard.getExpiryMonth());
            mCreditCard.setExpiryYear(creditCard.getExpiryYear());
            mCreditCard.setNonce(creditCard.getNonce());
            mCreditCard.setRegistrationData(creditCard.getRegistrationData());
            mCreditCard.setToken(creditCard.getToken());
        }

        return mCreditCard;
    }

    /**
     * Reverse of parseUserProductDetailEntity: the model's OrderDetail goes back into the entity's
     * prices field. Nested objects become empty entities when missing.
     */
    public static UserProductDetailEntity parseUserProductDetail(UserProductDetail productDetail) {
        UserProductDetailEntity mProductDetail = new UserProductDetailEntity();

        if (productDetail != null) {
            mProductDetail.setAd_type(productDetail.getAd_type());
            mProductDetail.setCart_id(productDetail.getCart_id());
            mProductDetail.setCategory_title(productDetail.getCategory_title());
            mProductDetail.setEm_buyer(parseUserOwner(productDetail.getEm_buyer()));
            mProductDetail.setEm_owner(parseUserOwner(productDetail.getEm_owner()));
            mProductDetail.setHasReview(productDetail.hasReview());
            mProductDetail.setId(productDetail.getId());
            mProductDetail.setImages(parseUserProductDetailImages(productDetail.getImages()));
            mProductDetail.setIs_favorite(productDetail.is_favorite());
            mProductDetail.setIs_new(productDetail.isIs_new());
            mProductDetail.setIs_sold(productDetail.isIs_sold());
            mProductDetail.setLabel(productDetail.getLabel());
            mProductDetail.setPrices(parseOrderDetail(productDetail.getOrderDetail()));
            mProductDetail.setPrice(parsePrice(productDetail.getPrice()));
            mProductDetail.setQueueType(productDetail.getQueueType());
            mProductDetail.setReview(parseReview(productDetail.getReview()));
            mProductDetail.setSeller_price(parsePrice(productDetail.getSeller_price()));
            mProductDetail.setSold_source(productDetail.getSold_source());
            mProductDetail.setTitle(productDetail.getTitle());
        }

        return mProductDetail;
    }

    /**
     * Keeps order and size; a null list gives an empty list, and each element becomes one entity.
     */
    public static List<UserProductDetailEntity> parseUserProductDetailList(List<UserProductDetail> productDetails) {
        List<UserProductDetailEntity> productDetailList = new ArrayList<UserProductDetailEntity>();

        if (productDetails != null) {
            for (UserProductDetail userProductDetail : productDetails) {
                productDetailList.add(parseUserProductDetail(userProductDetail));
            }
        }

        return productDetailList;
    }

    public static UserProductDetailImagesEntity parseUserProductDetailImages(UserProductDetailImages images) {
        UserProductDetailImagesEntity mImages = new UserProductDetailImagesEntity();

        if (images != null) {
            mImages.setPhoto1(images.getPhoto1());
            mImages.setPhoto2(images.getPhoto2());
            mImages.setPhoto3(images.getPhoto3());
            mImages.setPhoto4(images.getPhoto4());
            mImages.setThumbnail(images.getThumbnail());
        }

        return mImages;
    }

    /**
     * Turns the model's camelCase owner fields back into the entity's snake_case setters,
     * including the verified flag.
     */
    public static OwnerEntity parseUserOwner(Owner owner) {
        OwnerEntity mOwner = new OwnerEntity();

        if (owner != null) {
            mOwner.setPhoto_url(owner.getPhotoUrl());
            mOwner.setFirst_name(owner.getFirstName());
            mOwner.setId(owner.getId());
            mOwner.setIs_verified(owner.isVerified());
            mOwner.setLast_name(owner.getLastName());
            mOwner.setPhoto_url_80(owner.getPhotoUrl80());
            mOwner.setPlace_name(owner.getPlaceName());
        }

        return mOwner;
    }

    /**
     * Reverse role mapper; a null role yields an empty RoleEntity.
     */
    public static RoleEntity parseRole(Role role) {
        RoleEntity mRole = new RoleEntity();

        if (role != null) {
            mRole.setId(role.getId());
            mRole.setDescription(role.getDescription());
            mRole.setName(role.getName());
        }

        return mRole;
    }

    public static ReviewEntity parseReview(Review review) {
        ReviewEntity mReview = new ReviewEntity();

        if (review != null) {
            mReview.setId(review.getId());
            mReview.setPhoto_url_80(review.getPhoto_url_80());
            mReview.setPhoto_url(review.getPhoto_url());
            mReview.setLast_name(review.getLast_name());
            mReview.setComment(review.getComment());
            mReview.setFirst_name(review.getFirst_name());
            mReview.setStars(review.getStars());
        }

        return mReview;
    }

    /**
     * Reverse of parsePriceEntity with the same six fields, so a price keeps all its values
     * through a round trip.
     */
    public static PriceEntity parsePrice(Price price) {
        PriceEntity mPrice = new PriceEntity();
        if (price != null) {
            mPrice.setAmount(price.getAmount());
            mPrice.setCurrency(price.getCurrency());
            mPrice.setDiscount(price.getDiscount());
            mPrice.setHas_discount(price.isHas_discount());
            mPrice.setPre_amount(price.getPre_amount());
            mPrice.setSymbol(price.getSymbol());
        }

        return mPrice;
    }

    /**
     * A null list gives an empty list; each review becomes one ReviewEntity in the same position.
     */
    public static List<ReviewEntity> parseReviewList(List<Review> reviews) {
        List<ReviewEntity> reviewList = new ArrayList<ReviewEntity>();

        if (reviews != null && reviews != null) {
            for (Review review : reviews) {
                reviewList.add(parseReview(review));
            }
        }

        return reviewList;
    }

    /**
     * Reverse of parseOrderDetailEntity; every nested price becomes a PriceEntity, empty when the
     * model's price is null.
     */
    public static OrderDetailEntity parseOrderDetail(OrderDetail orderDetail) {
        OrderDetailEntity mOrderDetail = new OrderDetailEntity();

        if (orderDetail != null) {
            mOrderDetail.setBuyerService(parsePrice(orderDetail.getBuyerService()));
            mOrderDetail.setBuyerServiceTitle(orderDetail.getBuyerServiceTitle());
            mOrderDetail.setBuyerTotal(parsePrice(orderDetail.getBuyerTotal()));
            mOrderDetail.setBuyerTotalDiscount(parsePrice(orderDetail.getBuyerTotalDiscount()));
            mOrderDetail.setDiscountPrice(parsePrice(orderDetail.getDiscountPrice()));
            mOrderDetail.setSellerEarningsTitle(orderDetail.getSellerEarningsTitle());
            mOrderDetail.setSellerService(parsePrice(orderDetail.getSellerService()));
            mOrderDetail.setSellerServiceIva(parsePrice(orderDetail.getSellerServiceIva()));
            mOrderDetail.setSellerServiceIvaTitle(orderDetail.getSellerServiceIvaTitle());
            mOrderDetail.setSellerServiceTitle(orderDetail.getSellerServiceTitle());
        }

        return mOrderDetail;
    }

    /**
     * Reverse validators mapper; both lists are always set, empty when missing.
     */
    public static ValidatorsEntity parseValidators(Validators validator) {
        ValidatorsEntity mValidator = new ValidatorsEntity();

        if (validator != null) {
            mValidator.setCountries(parseCountryList(validator.getCountries()));
            mValidator.setIban(parseIBANList(validator.getIban()));
        }

        return mValidator;
    }

    public static IBANEntity parseIBAN(IBAN iban) {
        IBANEntity mIban = new IBANEntity();

        if (iban != null) {
            mIban.setLength(iban.getLength());
            mIban.setPrefix(iban.getPrefix());
        }

        return mIban;
    }

    /**
     * Reverse country list mapper; order is kept.
     */
    public static List<CountryEntity> parseCountryList(List<Country> countries) {
        List<CountryEntity> countryList = new ArrayList<CountryEntity>();

        if (countries != null) {
            for (Country country : countries) {
                countryList.add(parseCountry(country));
            }
        }

        return countryList;
    }

    public static CountryEntity parseCountry(Country country) {
        CountryEntity mCountry = new CountryEntity();

        if (country != null) {
            mCountry.setCountryName(country.getCountryName());
            mCountry.setCountryCode(country.getCountryCode());
        }

        return mCountry;
    }

    /**
     * Reverse IBAN list mapper; order is kept.
     */
    public static List<IBANEntity> parseIBANList(List<IBAN> ibans) {
        List<IBANEntity> ibanEntities = new ArrayList<>();

        if (ibans != null) {
            for (IBAN iban : ibans) {
                ibanEntities.add(parseIBAN(iban));
            }
        }

        return ibanEntities;
    }

    /**
     * Reads wrapper objects of the form {"type": ..., "item": {...}} and keeps only those whose
     * type is "product" (any case) with a present item. For example, [{type:"product",
     * item:{...}}, {type:"filter", item:{...}}] gives a one-element list. All other wrappers are
     * dropped, so the result can be shorter than the input.
     */
    public static List<Product> parseObjectListToProductList(List<JsonObject> products) {
        List<Product> productList = new ArrayList<Product>();

        if (products != null) {
            for (JsonObject jsonObject : products) {
                // Every wrapper must carry a "type" key, since getAsString is called on the value
                // of get without a presence check.
                String itemType = jsonObject.get("type").getAsString();
                // The "item" value must be a JSON object when present; a missing key gives null,
                // which the condition below skips.
                JsonObject item = (JsonObject) jsonObject.get("item");

                if (itemType != null && itemType.equalsIgnoreCase(CAROUSEL_ITEM_TYPE_PRODUCT) && item != null) {
                    productList.add((Product) parseJsonObjectToObject(item, Product.class));
                }
            }
        }

        return productList;
    }

    /**
     * Category list mapper; a null list gives an empty list and order is kept.
     */
    public static List<Category> parseCategoryEntityList(List<CategoryEntity> categoryEntities) {
        List<Category> categoryList = new ArrayList<>();

        if (categoryEntities != null) {
            for (CategoryEntity categoryEntity : categoryEntities) {
                categoryList.add(parseCategoryEntity(categoryEntity));
            }
        }

        return categoryList;
    }

    /**
     * Copies count, id, photo URL and title. A null category gives an empty Category.
     */
    public static Category parseCategoryEntity(CategoryEntity category) {
        Category mCategory = new Category();

        if (category != null) {
            mCategory.setCount(category.getCount());
            mCategory.setId(category.getId());
            mCategory.setPhotoUrl(category.getPhotoUrl());
            mCategory.setTitle(category.getTitle());
        }

        return mCategory;
    }

    /**
     * Converts the raw JSON feed entries into typed Items and copies the ad count unchanged. An
     * empty Home is returned for null input.
     */
    public static Home parseHomeEntity(HomeEntity home) {
        Home mHome = new Home();

        if (home != null) {
            mHome.setItemList(parseObjectListToHomeList(home.getItems()));
            mHome.setNumOfAds(home.getNumOfAds());
        }

        return mHome;
    }

    /**
     * Turns every feed entry into exactly one Item, so the output has the same length and order as
     * the input. The type string chooses a view type code and the class the "item" payload is
     * parsed into. Entries with an unknown type, or with no payload, are still added with only
     * their title set.
     */
    public static List<Item> parseObjectListToHomeList(List<JsonObject> items) {
        List<Item> itemList = new ArrayList<Item>();

        if (items != null) {
            for (JsonObject itemJsonObject : items) {
                Item item = new Item();

                // Defaults to "" so the equalsIgnoreCase checks below run on a missing "type" and
                // simply match nothing.
                String itemType = "";

                if (itemJsonObject.get("type") != null && itemJsonObject.get("type").getAsString() != null) {
                    itemType = itemJsonObject.get("type").getAsString();
                }

                // A missing title becomes "", so every Item built here has a non-null title.
                String itemTitle = "";

                if (itemJsonObject.get("title") != null && itemJsonObject.get("title").getAsString() != null) {
                    itemTitle = itemJsonObject.get("title").getAsString();
                }

                item.setTitle(itemTitle);
                // A null payload makes every branch below fail, including the ad branch, so such
                // an entry keeps only its title.
                JsonObject itemObject = (JsonObject) itemJsonObject.get("item");

                // Item view types: 0 product, 1 carousel, 2 sequence, 3 collection, 4 promo, 6 banner, 7 multi product, 8 ad
                if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_PRODUCT) && itemObject != null) {
                    item.setType(0);
                    item.setItem(parseJsonObjectToObject(itemObject, Product.class));
                } else if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_MULTI_PRODUCT) && itemObject != null) {
                    // A multi-product holding exactly one product is shown as a plain product: the
                    // type becomes 0 and the payload becomes that single Product. For example,
                    // items [p1] gives type 0 with p1, while [p1, p2] gives type 7 with the
                    // MultiProduct.
                    MultiProduct mMultiProduct = parseObjectToMultiProduct(itemObject);
                    if (mMultiProduct.getItems() != null && mMultiProduct.getItems().size() == 1) {
                        item.setType(0);
                        item.setItem(mMultiProduct.getItems().get(0));
                    } else {
                        item.setType(7);
                        item.setItem(mMultiProduct);
                    }

                } else if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_CAROUSEL) && itemObject != null) {
                    item.setType(1);
                    item.setItem(parseObjectToCarousel(itemObject));
                } else if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_SEQUENCE) && itemObject != null) {
                    item.setType(2);
                    item.setItem(parseJsonObjectToObject(itemObject, Sequence.class));
                } else if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_COLLECTION) && itemObject != null) {
                    item.setType(3);
                    item.setItem(parseJsonObjectToObject(itemObject, Collection.class));
                } else if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_PROMO) && itemObject != null) {
                    item.setType(4);
                    item.setItem(parseJsonObjectToObject(itemObject, Promo.class));
                } else if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_BANNER) && itemObject != null) {
                    item.setType(6);
                    item.setItem(parseJsonObjectToObject(itemObject, Banner.class));
                } else if (itemType.equalsIgnoreCase(HOME_ITEM_TYPE_AD) && itemObject != null) {
                    item.setType(8);
                }

                itemList.add(item);
            }
        }

        return itemList;
    }

    /**
     * Parses a carousel whose elements all share one class, chosen by "items_type": product gives
     * Product with code 0, filter gives CarouselFilter with code 1, and category_filter gives
     * CarouselFilter with code 2. The items list is always set, empty when "items" is missing or
     * the type is unknown.
     */
    public static Carousel parseObjectToCarousel(JsonObject carousel) {
        Carousel mCarousel = new Carousel();

        if (carousel != null) {
            String itemsType = "";

            if (carousel.get("items_type") != null && carousel.get("items_type").getAsString() != null) {
                itemsType = carousel.get("items_type").getAsString();
            }

            // "items" must be a JSON array when present; a missing key gives null and leaves the
            // list empty.
            JsonArray items = (JsonArray) carousel.get("items");

            List<Object> objectList = new ArrayList<Object>();

            if (items != null) {
                for (JsonElement element : items) {
                    // The items type code is set while looping, so it stays unset when the array
                    // is empty or the type string matches none of the three values.
                    if (itemsType.equalsIgnoreCase(CAROUSEL_ITEM_TYPE_PRODUCT) && element != null) {
                        objectList.add(parseJsonObjectToObject(element, Product.class));
                        mCarousel.setItemsType(0);
                    } else if (itemsType.equalsIgnoreCase(CAROUSEL_ITEM_TYPE_FILTER) && element != null) {
                        objectList.add(parseJsonObjectToObject(element, CarouselFilter.class));
                        mCarousel.setItemsType(1);
                    } else if (itemsType.equalsIgnoreCase(CAROUSEL_ITEM_TYPE_CATEGORY_FILTER) && element != null) {
                        objectList.add(parseJsonObjectToObject(element, CarouselFilter.class));
                        mCarousel.setItemsType(2);
                    }
                }
            }

            // The action is optional; when absent, the carousel's action is left unset.
            JsonElement mAction = carousel.get("action");

            if (mAction != null) {
                mCarousel.setAction((CarouselAction) parseJsonObjectToObject(mAction, CarouselAction.class));
            }

            mCarousel.setItems(objectList);
        }

        return mCarousel;
    }

    /**
     * Parses every element of "items" as a Product with no type check, so a multi-product with a
     * missing "items" key ends up with an empty list. parseObjectListToHomeList then treats it as
     * type 7, because its size is not 1.
     */
    public static MultiProduct parseObjectToMultiProduct(JsonObject multiProduct) {
        MultiProduct mMultiProduct = new MultiProduct();

        if (multiProduct != null) {
            JsonArray items = (JsonArray) multiProduct.get("items");

            List<Product> productList = new ArrayList<Product>();

            if (items != null) {
                for (JsonElement element : items) {
                    productList.add((Product) parseJsonObjectToObject(element, Product.class));
                }
            }

            mMultiProduct.setItems(productList);
        }

        return mMultiProduct;
    }

    /**
     * Builds the search request map: "skip" first, then one entry per filter that has a selection.
     * A range filter (type 2) with two values becomes a list of two ints, a search filter (type 3)
     * with one value goes under the key "search", and any other selection is stored as the
     * selected list under the filter id. filtersApplied must be non-null, since getSkip is called
     * before any check.
     */
    public static LinkedHashMap parseFiltersAppliedToJson2(FiltersApplied filtersApplied) {
        LinkedHashMap data = new LinkedHashMap();

        // LinkedHashMap keeps insertion order, so "skip" comes first when the map is serialized.
        // Filters follow in list order.
        data.put("skip", filtersApplied.getSkip());

        if (filtersApplied.getFilterGenericArrayList() != null) {
            for (FilterGeneric filterGeneric : filtersApplied.getFilterGenericArrayList()) {
                // Filters with no selected values are left out of the request entirely. A filter
                // whose id repeats overwrites the earlier value but keeps the first position.
                if (filterGeneric.getSelectedValues() != null && filterGeneric.getSelectedValues().size() > 0) {
                    // For example, a range selection ["10", "500"] is sent as [10, 500]. Values
                    // must be plain integers: Integer.parseInt throws NumberFormatException on
                    // "10.5" or "".
                    if (filterGeneric.getType() == 2 && filterGeneric.getSelectedValues().size() == 2) {
                        List<Integer> minMaxRange = new ArrayList<Integer>();
                        minMaxRange.add(Integer.parseInt(filterGeneric.getSelectedValues().get(0)));
                        minMaxRange.add(Integer.parseInt(filterGeneric.getSelectedValues().get(1)));
                        data.put(filterGeneric.getId(), minMaxRange);
                    } else if (filterGeneric.getType() == 3 && filterGeneric.getSelectedValues().size() == 1) {
                        data.put("search", filterGeneric.getSelectedValues().get(0));
                    } else {
                        data.put(filterGeneric.getId(), filterGeneric.getSelectedValues());
                    }
                }
            }
        }

        return data;
    }

    /**
     * Converts the applied filter state into its entity form with skip, the saved-search flag and
     * each generic filter.
     */
    public static FiltersAppliedEntity parseFiltersApplied(FiltersApplied filtersApplied) {
        FiltersAppliedEntity mFiltersApplied = new FiltersAppliedEntity();

        if (filtersApplied != null) {
            mFiltersApplied.setSkip(filtersApplied.getSkip());
            mFiltersApplied.setSavedSearch(filtersApplied.isSavedSearch());
            mFiltersApplied.setFilterGenericEntityArrayList(parseFilterGenericList(filtersApplied.getFilterGenericArrayList()));
        }

        return mFiltersApplied;
    }

    /**
     * Rebuilds the map with the same keys, converting each list of parent filters. Iteration order
     * does not matter, because the result is also a HashMap.
     */
    public static HashMap<String, List<FilterParentEntity>> parseSelectedDynamicListFiltersHashMap(HashMap<String, List<FilterParent>> filters) {
        HashMap<String, List<FilterParentEntity>> filtersEntity = new HashMap<>();

        if (filters != null) {
            for (String id : filters.keySet()) {
                filtersEntity.put(id, parseFilterParentList(filters.get(id)));
            }
        }

        return filtersEntity;
    }

    /**
     * A null list gives an empty list; this method and parseFilterParent call each other to walk
     * the subcategory tree.
     */
    public static List<FilterParentEntity> parseFilterParentList(List<FilterParent> filterParents) {
        List<FilterParentEntity> filterParentList = new ArrayList<FilterParentEntity>();

        if (filterParents != null) {
            for (FilterParent filterParent : filterParents) {
                filterParentList.add(parseFilterParent(filterParent));
            }
        }

        return filterParentList;
    }

    /**
     * Copies one node of the filter tree and recurses into its subcategories and filters. The
     * depth of the recursion follows the depth of the data.
     */
    public static FilterParentEntity parseFilterParent(FilterParent filterParent) {
        FilterParentEntity mFilterParent = new FilterParentEntity();

        if (filterParent != null) {
            mFilterParent.setTitle(filterParent.getTitle());
            mFilterParent.setId(filterParent.getId());

            // Coordinates are copied only for location nodes. Other nodes leave the entity's
            // latitude and longitude unset.
            if (filterParent.isLocation()) {
                mFilterParent.setLatLng(filterParent.getLatitude(), filterParent.getLongitude());
            }

            mFilterParent.setNext_service(filterParent.getNext_service());

            mFilterParent.setSubcategories(parseFilterParentList(filterParent.getSubcategories()));
            mFilterParent.setFilters(parseFilterList(filterParent.getFilters()));
        }

        return mFilterParent;
    }

    /**
     * Filter list mapper; a null list gives an empty list and order is kept.
     */
    public static List<FilterEntity> parseFilterList(List<Filter> filters) {
        List<FilterEntity> filterList = new ArrayList<FilterEntity>();

        if (filters != null) {
            for (Filter filter : filters) {
                filterList.add(parseFilter(filter));
            }
        }

        return filterList;
    }

    /**
     * Copies the filter's id, title, service, selector, step, type and range, and converts its
     * value options.
     */
    public static FilterEntity parseFilter(Filter filter) {
        FilterEntity mFilter = new FilterEntity();

        if (filter != null) {
            mFilter.setId(filter.getId());
            mFilter.setTitle(filter.getTitle());
            mFilter.setService(filter.getService());
            mFilter.setSelector_type(filter.getSelector_type());
            mFilter.setStep(filter.getStep());
            mFilter.setType(filter.getType());
            mFilter.setValue_range(filter.getValue_range());
            mFilter.setValues(parseIdTitleList(filter.getValues()));
        }

        return mFilter;
    }

    /**
     * A null list gives an empty list, and each id-title pair becomes one entity.
     */
    public static List<IdTitleEntity> parseIdTitleList(List<IdTitle> idTitles) {
        List<IdTitleEntity> idTitleList = new ArrayList<IdTitleEntity>();

        if (idTitles != null) {
            for (IdTitle idTitle : idTitles) {
                idTitleList.add(parseIdTitle(idTitle));
            }
        }

        return idTitleList;
    }

    /**
     * Copies id and title; a null pair gives an empty entity.
     */
    public static IdTitleEntity parseIdTitle(IdTitle idTitle) {
        IdTitleEntity mIdTitle = new IdTitleEntity();

        if (idTitle != null) {
            mIdTitle.setTitle(idTitle.getTitle());
            mIdTitle.setId(idTitle.getId());
        }

        return mIdTitle;
    }

    /**
     * Reverse of parseFiltersApplied. The generic filters go through parseFiltersEntityList, which
     * turns the type strings back into integer codes.
     */
    public static FiltersApplied parseFiltersAppliedEntity(FiltersAppliedEntity filtersAppliedEntity) {
        FiltersApplied mFiltersApplied = new FiltersApplied();

        if (filtersAppliedEntity != null) {
            mFiltersApplied.setSkip(filtersAppliedEntity.getSkip());
            mFiltersApplied.setSavedSearch(filtersAppliedEntity.isSavedSearch());
            mFiltersApplied.setFilterGenericArrayList(parseFiltersEntityList(filtersAppliedEntity.getFilterGenericEntityArrayList()));
        }

        return mFiltersApplied;
    }

    /**
     * Reverse of parseSelectedDynamicListFiltersHashMap; keys are kept and each list is converted.
     */
    public static HashMap<String, List<FilterParent>> parseSelectedDynamicListFiltersEntityHashMap(HashMap<String, List<FilterParentEntity>> filterParentHashMap) {
        HashMap<String, List<FilterParent>> mFiltersApplied = new HashMap<>();

        if (filterParentHashMap != null) {
            for (String id : filterParentHashMap.keySet()) {
                mFiltersApplied.put(id, parseFilterParentEntityList(filterParentHashMap.get(id)));
            }
        }

        return mFiltersApplied;
    }

    /**
     * A null list gives an empty list; this method and parseFilterParentEntity call each other
     * over the subcategory tree.
     */
    public static List<FilterParent> parseFilterParentEntityList(List<FilterParentEntity> filterParentEntities) {
        List<FilterParent> filterParentList = new ArrayList<FilterParent>();

        if (filterParentEntities != null) {
            for (FilterParentEntity filterParent : filterParentEntities) {
                filterParentList.add(parseFilterParentEntity(filterParent));
            }
        }

        return filterParentList;
    }

    /**
     * Reverse of parseFilterParent. Coordinates are copied only when the entity reports a
     * location, and subcategories recurse.
     */
    public static FilterParent parseFilterParentEntity(FilterParentEntity filterParent) {
        FilterParent mFilterParent = new FilterParent();

        if (filterParent != null) {
            mFilterParent.setTitle(filterParent.getTitle());
            mFilterParent.setId(filterParent.getId());

            if (filterParent.isLocation()) {
                mFilterParent.setLatLng(filterParent.getLatitude(), filterParent.getLongitude());
            }

            mFilterParent.setNext_service(filterParent.getNext_service());

            mFilterParent.setSubcategories(parseFilterParentEntityList(filterParent.getSubcategories()));
            mFilterParent.setFilters(parseFilterEntityList(filterParent.getFilters()));
        }

        return mFilterParent;
    }

    /**
     * Filter entity list mapper; order is kept.
     */
    public static List<Filter> parseFilterEntityList(List<FilterEntity> filters) {
        List<Filter> filterList = new ArrayList<Filter>();

        if (filters != null) {
            for (FilterEntity filterEntity : filters) {
                filterList.add(parseFilterEntity(filterEntity));
            }
        }

        return filterList;
    }

    /**
     * Reverse of parseFilter with the same fields; value options become IdTitle models.
     */
    public static Filter parseFilterEntity(FilterEntity filterEntity) {
        Filter mFilter = new Filter();

        if (filterEntity != null) {
            mFilter.setId(filterEntity.getId());
            mFilter.setTitle(filterEntity.getTitle());
            mFilter.setService(filterEntity.getService());
            mFilter.setSelector_type(filterEntity.getSelector_type());
            mFilter.setStep(filterEntity.getStep());
            mFilter.setType(filterEntity.getType());
            mFilter.setValue_range(filterEntity.getValue_range());
            mFilter.setValues(parseIdTitleEntityList(filterEntity.getValues()));
        }

        return mFilter;
    }

    /**
     * A null list gives an empty list; each entity becomes one IdTitle.
     */
    public static List<IdTitle> parseIdTitleEntityList(List<IdTitleEntity> idTitleEntities) {
        List<IdTitle> idTitles = new ArrayList<IdTitle>();

        if (idTitleEntities != null) {
            for (IdTitleEntity idTitleEntity : idTitleEntities) {
                idTitles.add(parseIdTitleEntity(idTitleEntity));
            }
        }

        return idTitles;
    }

    /**
     * Copies title and id; a null entity gives an empty IdTitle.
     */
    public static IdTitle parseIdTitleEntity(IdTitleEntity idTitleEntity) {
        IdTitle mIdTitle = new IdTitle();

        if (idTitleEntity != null) {
            mIdTitle.setTitle(idTitleEntity.getTitle());
            mIdTitle.setId(idTitleEntity.getId());
        }

        return mIdTitle;
    }

    /**
     * The collection's products arrive as type/item wrappers, and only product entries are kept.
     * So the items can be fewer than the wrappers sent, while total items and next skip are copied
     * from the server unchanged.
     */
    public static CollectionDetail parseCollectionDetailEntity(CollectionDetailEntity collectionDetailEntity) {
        CollectionDetail mCollectionDetail = new CollectionDetail();

        if (collectionDetailEntity != null) {
            mCollectionDetail.setItems(parseObjectListToProductList(collectionDetailEntity.getProducts()));
            mCollectionDetail.setCollectionImage(collectionDetailEntity.getCollectionImage());
            mCollectionDetail.setNextSkip(collectionDetailEntity.getNextSkip());
            mCollectionDetail.setTotalItems(collectionDetailEntity.getTotalItems());
        }

        return mCollectionDetail;
    }

    /**
     * The checkout id is used as the product id. The price sent is the discounted total, and the
     * promo code goes along with it.
     */
    public static PurchaseProductRequest parseCheckoutToPurchaseProductRequest(Checkout checkout) {
        PurchaseProductRequest purchaseProductRequest = new PurchaseProductRequest();

        if (checkout != null) {
            purchaseProductRequest.setProductId(checkout.getCheckoutId());
            purchaseProductRequest.setPurchasePrice(checkout.getTotalDiscountPurchase());
            purchaseProductRequest.setPromoCode(checkout.getPromoCode());
        }

        return purchaseProductRequest;
    }

    /**
     * Same fields as the product request, but the checkout id is sent as the cart id.
     */
    public static PurchaseCartRequest parseCheckoutToPurchaseCartRequest(Checkout checkout) {
        PurchaseCartRequest cartRequest = new PurchaseCartRequest();

        if (checkout != null) {
            cartRequest.setCartId(checkout.getCheckoutId());
            cartRequest.setPurchasePrice(checkout.getTotalDiscountPurchase());
            cartRequest.setPromoCode(checkout.getPromoCode());
        }

        return cartRequest;
    }

    /**
     * Gson reads an untyped JSON object as a LinkedTreeMap, which is why that type is checked. The
     * redirect is filled only when both "redirect_url" and "callback_url" are present; otherwise
     * an empty PurchaseRedirect is returned. Both values must be strings, because they are cast
     * directly.
     */
    public static PurchaseRedirect parsePurchaseRedirectObject(Object purchaseRedirect) {
        PurchaseRedirect mPurchaseRedirect = new PurchaseRedirect();

        if (purchaseRedirect != null && purchaseRedirect instanceof LinkedTreeMap) {
            LinkedTreeMap redirect = (LinkedTreeMap) purchaseRedirect;

            if (redirect.get("redirect_url") != null && redirect.get("callback_url") != null) {
                mPurchaseRedirect.setRedirectUrl((String) redirect.get("redirect_url"));
                mPurchaseRedirect.setCallbackUrl((String) redirect.get("callback_url"));
            }
        }

        return mPurchaseRedirect;
    }

    /**
     * Maps the recalculated prices and the payment fee list for an applied promo code. Every price
     * is non-null after mapping.
     */
    public static PromoCode parsePromoCodeEntity(PromoCodeEntity promoCodeEntity) {
        PromoCode promoCode = new PromoCode();

        if (promoCodeEntity != null) {
            promoCode.setBuyerTotalDiscount(parsePriceEntity(promoCodeEntity.getBuyerTotalDiscount()));
            promoCode.setDiscountPrice(parsePriceEntity(promoCodeEntity.getDiscountPrice()));
            promoCode.setPayments(parsePaymentMethodFeeEntityList(promoCodeEntity.getPayments()));
        }

        return promoCode;
    }

    /**
     * Fee list mapper; a null list gives an empty list and order is kept.
     */
    public static List<PaymentMethodFee> parsePaymentMethodFeeEntityList(List<PaymentMethodFeeEntity> paymentMethodFeeEntities) {
        List<PaymentMethodFee> paymentMethodFeeList = new ArrayList<>();

        if (paymentMethodFeeEntities != null) {
            for (PaymentMethodFeeEntity paymentMethodFee : paymentMethodFeeEntities) {
                paymentMethodFeeList.add(parsePaymentMethodFeeEntity(paymentMethodFee));
            }
        }

        return paymentMethodFeeList;
    }

    /**
     * Copies id, titles and description, and converts the fee amount through parsePriceEntity.
     */
    public static PaymentMethodFee parsePaymentMethodFeeEntity(PaymentMethodFeeEntity paymentMethodFeeEntity) {
        PaymentMethodFee paymentMethodFee = new PaymentMethodFee();

        if (paymentMethodFeeEntity != null) {
            paymentMethodFee.setId(paymentMethodFeeEntity.getId());
            paymentMethodFee.setServiceTitle(paymentMethodFeeEntity.getServiceTitle());
            paymentMethodFee.setService(parsePriceEntity(paymentMethodFeeEntity.getService()));
            paymentMethodFee.setDescription(paymentMethodFeeEntity.getDescription());
        }

        return paymentMethodFee;
    }

    /**
     * Builds the checkout entity. Its total purchase comes from the discounted total, and the
     * product id, image, price and title lists are passed over as they are.
     */
    public static CheckoutEntity parseCheckout(Checkout checkout) {
        CheckoutEntity checkoutEntity = new CheckoutEntity();

        if (checkout != null) {
            checkoutEntity.setCheckoutId(checkout.getCheckoutId());
            checkoutEntity.setTotalPurchase(checkout.getTotalDiscountPurchase());
            checkoutEntity.setDiscount(checkout.getDiscount());
            checkoutEntity.setProductIds(checkout.getProductIds());
            checkoutEntity.setProductImages(checkout.getProductImages());
            checkoutEntity.setProductPrices(checkout.getProductPrices());
            checkoutEntity.setProductTitles(checkout.getProductTitles());
            checkoutEntity.setShippingPrice(checkout.getShippingPrice());
        }

        return checkoutEntity;
    }

    /**
     * Reads only the first element of the array, and from it the "instalments" array. Each entry
     * must carry "downpayment_amount", "amount" and "num_instalments". The array must hold at
     * least one element, because get(0) is read first.
     */
    public static ArrayList<AplazameInstalment> parseAplazameInstalmentJsonArray(JsonArray jsonArray) {
        ArrayList<AplazameInstalment> instalmentArrayList = new ArrayList<>();

        if (jsonArray != null && jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject().get("instalments") != null) {
            for (JsonElement jsonElement : jsonArray.get(0).getAsJsonObject().getAsJsonArray("instalments")) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                AplazameInstalment mInstalment = new AplazameInstalment();
                // Amounts are integer cents, and the integer division below drops the fraction.
                // For example, a down payment of 2550 becomes "25" and a monthly amount of 1999
                // becomes "19".
                int initialAmountCents = jsonObject.get("downpayment_amount").getAsInt();
                int monthlyAmountCents = jsonObject.get("amount").getAsInt();

                // Amounts come in cents
                mInstalment.setInitialAmount(String.valueOf(initialAmountCents / 100));
                mInstalment.setMonthlyAmount(String.valueOf(monthlyAmountCents / 100));
                mInstalment.setNumInstalments(jsonObject.get("num_instalments").getAsInt());

                instalmentArrayList.add(mInstalment);
            }
        }

        return instalmentArrayList;
    }

    /**
     * The checkout id goes out as the product id, together with the promo code and the discounted
     * total.
     */
    public static AplazamePurchaseRequest parseCheckoutToAplazamePurchaseRequest(Checkout checkout) {
        AplazamePurchaseRequest mAplazamePurchaseRequest = new AplazamePurchaseRequest();

        if (checkout != null) {
            mAplazamePurchaseRequest.setProductId(checkout.getCheckoutId());
            mAplazamePurchaseRequest.setPromoCode(checkout.getPromoCode());
            mAplazamePurchaseRequest.setPurchasePrice(checkout.getTotalDiscountPurchase());
        }

        return mAplazamePurchaseRequest;
    }

    /**
     * The checkout id goes out as the cart id with the discounted total; no promo code is set on
     * this request.
     */
    public static AplazameMoomsPurchaseRequest parseCheckoutToAplazameMoomsPurchaseRequest(Checkout checkout) {
        AplazameMoomsPurchaseRequest mAplazamePurchaseRequest = new AplazameMoomsPurchaseRequest();

        if (checkout != null) {
            mAplazamePurchaseRequest.setCartId(checkout.getCheckoutId());
            mAplazamePurchaseRequest.setPurchasePrice(checkout.getTotalDiscountPurchase());
        }

        return mAplazamePurchaseRequest;
    }

    /**
     * Splits a query string into string properties: "a=1&b=2" gives {"a":"1","b":"2"}. Parts that
     * do not split into exactly two pieces are skipped, such as "c", "d=1=2" or "e=" (split drops
     * the trailing empty piece). Values are not URL-decoded, and a repeated key keeps its last
     * value.
     */
    public static JsonObject parseRelativePathToJson(String relativePath) {
        JsonObject relativePathJson = new JsonObject();

        String[] params = relativePath.split("&");
        for (String param : params) {
            String[] attribute = param.split("=");

            if (attribute.length == 2) {
                relativePathJson.addProperty(attribute[0], attribute[1]);
            }
        }

        return relativePathJson;
    }

    /**
     * Body with a single "product_id" property.
     */
    public static JsonObject getBkieCardAddedRequest(String productId) {
        JsonObject object = new JsonObject();
        object.addProperty("product_id", productId);
        return object;
    }

    /**
     * Body with a single "cart_id" property.
     */
    public static JsonObject getMoomsCardAddedRequest(String cartId) {
        JsonObject object = new JsonObject();
        object.addProperty("cart_id", cartId);
        return object;
    }

    /**
     * Maps the product detail screen's data, converting nested checkout, owner, prices, more-info
     * rows and related products through their own mappers. A missing ad type becomes "", so
     * callers can compare it without a null check.
     */
    public static ProductDetail parseProductDetailEntity(ProductDetailEntity productDetailEntity) {
        ProductDetail mProductDetail = new ProductDetail();

        if (productDetailEntity != null) {
            mProductDetail.setAdType(productDetailEntity.getAd_type() != null ? productDetailEntity.getAd_type() : "");
            mProductDetail.setCartItems(productDetailEntity.getCart_items());
            mProductDetail.setOwnerIsVerified(productDetailEntity.isOwner_is_verified());
            mProductDetail.setInCart(productDetailEntity.is_in_cart());
            mProductDetail.setCategoryTitle(productDetailEntity.getCategory_title());
            mProductDetail.setCheckout(parseProductCheckoutEntity(productDetailEntity.getCheckout()));
            mProductDetail.setCityName(productDetailEntity.getCity_name());
            mProductDetail.setCountryCode(productDetailEntity.getCountry_code());
            mProductDetail.setDescription(productDetailEntity.getDescription());
            mProductDetail.setDescriptionTrans(productDetailEntity.getDescriptionTrans());
            mProductDetail.setFavorite(productDetailEntity.getIs_favorite());
            mProductDetail.setExpired(productDetailEntity.isExpired());
            mProductDetail.setSold(productDetailEntity.getIs_sold());
            mProductDetail.setFavs(productDetailEntity.getProduct_favs());
            mProductDetail.setId(productDetailEntity.getId());
            mProductDetail.setImages(productDetailEntity.getImages());
            mProductDetail.setLabel(productDetailEntity.getLabel());
            mProductDetail.setLinkUrl(productDetailEntity.getLinkUrl());
            mProductDetail.setMoreInfo(parseProductMoreInfoEntityList(productDetailEntity.getView_more()));
            mProductDetail.setMoreProducts(parseMoreProductsEntity(productDetailEntity.getMoreProducts()));
            mProductDetail.setOwner(parseUserOwnerEntity(productDetailEntity.getOwner()));
            mProductDetail.setPrice(parsePriceEntity(productDetailEntity.getPrice()));
            mProductDetail.setSellerPrice(parsePriceEntity(productDetailEntity.getSeller_price()));
            mProductDetail.setShowChatButton(productDetailEntity.isShowChatButton());
            mProductDetail.setSubcategoryTitle(productDetailEntity.getSubcategory_title());
            mProductDetail.setTitle(productDetailEntity.getTitle());
            mProductDetail.setTitleTrans(productDetailEntity.getTitleTrans());
            mProductDetail.setViews(productDetailEntity.getProduct_views());
            mProductDetail.setMine(productDetailEntity.isMine());
        }

        return mProductDetail;
    }

    public static ProductCheckout parseProductCheckoutEntity(ProductCheckoutEntity productCheckoutEntity) {
        ProductCheckout productCheckout = new ProductCheckout();

        if (productCheckoutEntity != null) {
            productCheckout.setBuyerServiceTitle(productCheckoutEntity.getBuyerServiceTitle());
            productCheckout.setBuyerService(parsePriceEntity(productCheckoutEntity.getBuyerService()));
            productCheckout.setBuyerTotal(parsePriceEntity(productCheckoutEntity.getBuyerTotal()));
            productCheckout.setPayments(parsePaymentMethodFeeEntityList(productCheckoutEntity.getPayments()));
        }

        return productCheckout;
    }

    /**
     * The model's more-products and more-info classes are inner classes that need an enclosing
     * instance, so a throwaway ProductDetail is built only to create them. A null input gives an
     * empty section with an empty product list.
     */
    public static ProductDetail.ProductDetailMoreProducts parseMoreProductsEntity(ProductDetailEntity.ProductDetailMoreProductsEntity moreProducts) {
        ProductDetail mProductDetail = new ProductDetail();
        ProductDetail.ProductDetailMoreProducts mMoreProducts = mProductDetail.new ProductDetailMoreProducts();

        if (moreProducts != null) {
            mMoreProducts.setTitle(moreProducts.getTitle());
            mMoreProducts.setType(moreProducts.getType());

            mMoreProducts.setProducts(parseProductEntityList(moreProducts.getProducts()));
        }

        return mMoreProducts;
    }

    /**
     * A null list gives an empty list; each row becomes one ProductMoreInfo in order.
     */
    public static List<ProductDetail.ProductMoreInfo> parseProductMoreInfoEntityList(List<ProductDetailEntity.ProductMoreInfoEntity> moreInfoEntities) {
        List<ProductDetail.ProductMoreInfo> productMoreInfos = new ArrayList<ProductDetail.ProductMoreInfo>();

        if (moreInfoEntities != null) {
            for (ProductDetailEntity.ProductMoreInfoEntity moreInfo : moreInfoEntities) {
                productMoreInfos.add(parseMoreInfoEntity(moreInfo));
            }
        }

        return productMoreInfos;
    }

    /**
     * Uses the same throwaway enclosing instance as parseMoreProductsEntity. It copies title,
     * value and value title.
     */
    public static ProductDetail.ProductMoreInfo parseMoreInfoEntity(ProductDetailEntity.ProductMoreInfoEntity moreInfo) {
        ProductDetail mProductDetail = new ProductDetail();
        ProductDetail.ProductMoreInfo mMoreInfo = mProductDetail.new ProductMoreInfo();

        if (moreInfo != null) {
            mMoreInfo.setTitle(moreInfo.getTitle());
            mMoreInfo.setValue(moreInfo.getValue());
            mMoreInfo.setValueTitle(moreInfo.getValue_title());
        }

        return mMoreInfo;
    }

    /**
     * Product list mapper; a null list gives an empty list and order is kept.
     */
    public static List<Product> parseProductEntityList(List<ProductEntity> products) {
        List<Product> productList = new ArrayList<Product>();

        if (products != null) {
            for (ProductEntity productEntity : products) {
                productList.add(parseProductEntity(productEntity));
            }
        }

        return productList;
    }

    /**
     * Flattens a product for list display: only the owner's id is kept, and the image set is
     * reduced to its thumbnail.
     */
    public static Product parseProductEntity(ProductEntity product) {
        Product mProduct = new Product();

        if (product != null) {
            mProduct.setCategoryTitle(product.getCategoryTitle());
            mProduct.setFavorite(product.isFavorite());
            mProduct.setId(product.getId());
            mProduct.setLabel(product.getLabel());
            // The owner must be present, since getId is called on it directly.
            mProduct.setOwner(product.getOwner().getId());
            mProduct.setQueueType(product.getQueueType());
            mProduct.setPrice(parsePriceEntity(product.getPrice()));
            // Uses "" when the images or the thumbnail are missing, so the thumbnail is never
            // null.
            String thumbnail = product.getImages() != null && product.getImages().getThumbnail() != null ? product.getImages().getThumbnail() : "";
            mProduct.setThumbnail(thumbnail);
            mProduct.setTitle(product.getTitle());
        }

        return mProduct;
    }

    /**
     * Copies code, end date, image, more info and title as they are.
     */
    public static Promo parsePromoEntity(PromoEntity promo) {
        Promo mPromo = new Promo();

        if (promo != null) {
            mPromo.setCode(promo.getCode());
            mPromo.setEndDate(promo.getEndDate());
            mPromo.setImage(promo.getImage());
            mPromo.setMoreInfo(promo.getMoreInfo());
            mPromo.setTitle(promo.getTitle());
        }

        return mPromo;
    }

    /**
     * Maps a cart with its prices, promo and per-seller baskets. Every price and the promo become
     * non-null objects even when the entity lacks them.
     */
    public static Cart parseCartEntity(CartEntity cart) {
        Cart mCart = new Cart();

        if (cart != null) {
            mCart.setId(cart.getId());
            mCart.setDiscountPrice(parsePriceEntity(cart.getDiscount_price()));
            mCart.setFirst(cart.is_first());
            mCart.setHasPromo(cart.isHas_promo());
            mCart.setMasterPrice(parsePriceEntity(cart.getMaster_price()));
            mCart.setPromo(parsePromoEntity(cart.getPromo()));
            mCart.setShippingPrice(parsePriceEntity(cart.getShipping_price()));
            mCart.setStatus(cart.getStatus());
            mCart.setTotalPrice(parsePriceEntity(cart.getTotal_price()));
            mCart.setTotalPriceDiscount(parsePriceEntity(cart.getTotal_price_discount()));
            mCart.setUpdated(cart.getUpdated());
            mCart.setBaskets(parseCartItemEntityList(cart.getBaskets()));
        }

        return mCart;
    }

    /**
     * Returns an ArrayList so callers get the concrete type. A null list gives an empty one.
     */
    public static ArrayList<CartItem> parseCartItemEntityList(List<CartItemEntity> cartItems) {
        ArrayList<CartItem> cartItemList = new ArrayList<>();

        if (cartItems != null) {
            for (CartItemEntity cartItem : cartItems) {
                cartItemList.add(parseCartItemEntity(cartItem));
            }
        }

        return cartItemList;
    }

    /**
     * Maps one basket: its seller, its prices and its product list.
     */
    public static CartItem parseCartItemEntity(CartItemEntity cartItem) {
        CartItem mCartItem = new CartItem();

        if (cartItem != null) {
            mCartItem.setId(cartItem.getId());
            mCartItem.setMasterPrice(parsePriceEntity(cartItem.getMaster_price()));
            mCartItem.setProducts(parseCartItemProductEntityList(cartItem.getProducts()));
            mCartItem.setSeller(parseUserOwnerEntity(cartItem.getSeller()));
            mCartItem.setShippingPrice(parsePriceEntity(cartItem.getShipping_price()));
            mCartItem.setTotalPrice(parsePriceEntity(cartItem.getTotal_price()));
        }

        return mCartItem;
    }

    /**
     * Product list for a basket; a null list gives an empty list.
     */
    public static List<CartItemProduct> parseCartItemProductEntityList(List<CartItemProductEntity> products) {
        List<CartItemProduct> productList = new ArrayList<>();

        if (products != null) {
            for (CartItemProductEntity product : products) {
                productList.add(parseCartItemProductEntity(product));
            }
        }

        return productList;
    }

    /**
     * Keeps only id, price, title and a thumbnail, with "" when the images or thumbnail are
     * missing.
     */
    public static CartItemProduct parseCartItemProductEntity(CartItemProductEntity product) {
        CartItemProduct mProduct = new CartItemProduct();

        if (product != null) {
            mProduct.setId(product.getId());
            mProduct.setPrice(parsePriceEntity(product.getPrice()));

            String thumbnail = product.getImages() != null && product.getImages().getThumbnail() != null ? product.getImages().getThumbnail() : "";
            mProduct.setThumbnail(thumbnail);

            mProduct.setTitle(product.getTitle());
        }

        return mProduct;
    }

    /**
     * The pagination object must be present, since its next skip is read without a check. The
     * chats list may be null and then becomes empty.
     */
    public static Chats parseChatsEntity(ChatsEntity chats) {
        Chats mChats = new Chats();

        if (chats != null) {
            mChats.setNextSkip(chats.getPaginationEntity().getNext_skip());
            mChats.setResults(parseChatEntityList(chats.getChats()));
        }

        return mChats;
    }

    /**
     * Chat list mapper; a null list gives an empty list and order is kept.
     */
    public static List<Chat> parseChatEntityList(List<ChatEntity> chats) {
        List<Chat> chatList = new ArrayList<>();

        if (chats != null) {
            for (ChatEntity chat : chats) {
                chatList.add(parseChatEntity(chat));
            }
        }

        return chatList;
    }

    /**
     * Copies the chat fields. The model's status comes from the entity's offer status.
     */
    public static Chat parseChatEntity(ChatEntity chat) {
        Chat mChat = new Chat();

        if (chat != null) {
            mChat.setDate(chat.getDate());
            mChat.setFirstName(chat.getFirstName());
            mChat.setLastName(chat.getLastName());
            mChat.setLastMessage(chat.getLastMessage());
            mChat.setMessageCount(chat.getMessageCount());
            mChat.setMessageStatus(chat.getMessageStatus());
            mChat.setOfferId(chat.getOfferId());
            mChat.setPhotoUrl(chat.getPhotoUrl());
            mChat.setPhotoUrl80(chat.getPhotoUrl80());
            mChat.setProductId(chat.getProductId());
            mChat.setStatus(chat.getOfferStatus());
            mChat.setThumbnail(chat.getThumbnail());
            mChat.setTitle(chat.getTitle());
            mChat.setUserId(chat.getUserId());
        }

        return mChat;
    }

    /**
     * Splits the preferences into two lists by type. Only "push" (any case) goes to the push list,
     * and every other type goes to the email list. Both lists are always set, empty when the input
     * is null.
     */
    public static Communications parseCommunicationEntityList(List<CommunicationEntity> communicationEntities) {
        Communications communications = new Communications();
        ArrayList<Communication> emailCommunications = new ArrayList<>();
        ArrayList<Communication> pushCommunications = new ArrayList<>();

        if (communicationEntities != null) {
            for (CommunicationEntity communication : communicationEntities) {
                // Each entry's type must be non-null, since equalsIgnoreCase is called on it.
                if (communication.getType().equalsIgnoreCase("push")) {
                    pushCommunications.add(parseCommunicationEntity(communication));
                } else {
                    emailCommunications.add(parseCommunicationEntity(communication));
                }
            }
        }

        communications.setEmail(emailCommunications);
        communications.setPush(pushCommunications);

        return communications;
    }

    /**
     * Copies id, status, title and type.
     */
    public static Communication parseCommunicationEntity(CommunicationEntity communication) {
        Communication mCommunication = new Communication();

        if (communication != null) {
            mCommunication.setId(communication.getId());
            mCommunication.setStatus(communication.getStatus());
            mCommunication.setTitle(communication.getTitle());
            mCommunication.setType(communication.getType());
        }

        return mCommunication;
    }

    /**
     * The first entry whose id is "promotions" and whose type is "push" decides the result through
     * its status. If the list is null or has no such entry, the method returns true.
     */
    public static boolean isPromotionsPushActive(List<CommunicationEntity> communicationEntity) {
        if (communicationEntity != null) {
            for (CommunicationEntity communication : communicationEntity) {
                if (isPromotionsPushCommunication(communication.getId(), communication.getType())) {
                    return communication.getStatus();
                }
            }
        }

        return true;
    }

    /**
     * Both checks ignore case, and the arguments must be non-null.
     */
    public static boolean isPromotionsPushCommunication(String id, String type) {
        return id.equalsIgnoreCase("promotions") && type.equalsIgnoreCase("push");
    }

    /**
     * As with chats, the pagination object must be present for its next skip to be read.
     */
    public static SavedSearchesData parseSavedSearchesDataEntity(SavedSearchesDataEntity savedSearchesDataEntity) {
        SavedSearchesData savedSearchesData = new SavedSearchesData();

        if (savedSearchesDataEntity != null) {
            savedSearchesData.setNextSkip(savedSearchesDataEntity.getPaginationEntity().getNext_skip());
            savedSearchesData.setResults(parseSavedSearchesEntityList(savedSearchesDataEntity.getResults()));
        }

        return savedSearchesData;
    }

    /**
     * Saved search list mapper; order is kept.
     */
    public static List<SavedSearch> parseSavedSearchesEntityList(List<SavedSearchEntity> savedSearchEntities) {
        List<SavedSearch> savedSearches = new ArrayList<>();

        if (savedSearchEntities != null) {
            for (SavedSearchEntity savedSearchEntity : savedSearchEntities) {
                savedSearches.add(parseSavedSearchEntity(savedSearchEntity));
            }
        }

        return savedSearches;
    }

    /**
     * The description is built from the filter values, not taken from the server.
     */
    public static SavedSearch parseSavedSearchEntity(SavedSearchEntity savedSearchEntity) {
        SavedSearch savedSearch = new SavedSearch();

        if (savedSearchEntity != null) {
            savedSearch.setActive(savedSearchEntity.isActive());
            savedSearch.setDescription(parseSavedSearchFilters(savedSearchEntity.getFilters()));
            savedSearch.setId(savedSearchEntity.getId());
            savedSearch.setName(savedSearchEntity.getName());
        }

        return savedSearch;
    }

    /**
     * Every map value must be a List. Each list is joined with " , " and the groups are joined
     * with " | ", and the keys are dropped. For example, {brand:[a, b], size:[m]} gives "a , b |
     * m". The map must be non-null.
     */
    public static String parseSavedSearchFilters(LinkedHashMap filters) {
        List<String> filtersList = new ArrayList<>();

        for (List values : (java.util.Collection<List>) filters.values()) {
            filtersList.add(TextUtils.join(" , ", values));
        }

        return TextUtils.join(" | ", filtersList);
    }

    /**
     * Generic filter list mapper; a null list gives an empty list.
     */
    public static List<FilterGenericEntity> parseFilterGenericList(ArrayList<FilterGeneric> filterGenericArrayList) {
        List<FilterGenericEntity> filterGenericEntityList = new ArrayList<FilterGenericEntity>();

        if (filterGenericArrayList != null) {
            for (FilterGeneric filterGeneric : filterGenericArrayList) {
                filterGenericEntityList.add(parseFilterGeneric(filterGeneric));
            }
        }

        return filterGenericEntityList;
    }

    /**
     * Converts a generic filter to its wire form. The selected values are reshaped using the
     * integer type, and the type, selector and values are turned into strings and JSON objects.
     */
    public static FilterGenericEntity parseFilterGeneric(FilterGeneric filterGeneric) {
        FilterGenericEntity mFilterGeneric = new FilterGenericEntity();

        if (filterGeneric != null) {
            mFilterGeneric.setId(filterGeneric.getId());
            mFilterGeneric.setTitle(filterGeneric.getTitle());
            mFilterGeneric.setAfterFilterId(filterGeneric.getAfterFilterId());
            mFilterGeneric.setAfterValueId(filterGeneric.getAfterValueId());
            // Runs before setType, and uses the model's integer type to decide whether to join a
            // range selection.
            mFilterGeneric.setSelectedValues(parseSelectedValues(filterGeneric.getType(), filterGeneric.getSelectedValues()));

            // A null selector type leaves the entity's selector unset instead of writing "".
            if (filterGeneric.getSelectorType() != null) {
                mFilterGeneric.setSelectorType(parseFilterSelectorType(filterGeneric.getSelectorType()));
            }

            mFilterGeneric.setType(parseFilterType(filterGeneric.getType()));
            // Each value is turned into a JsonObject by serializing and reparsing it.
            mFilterGeneric.setValues(parseFilterValueList(filterGeneric.getType(), filterGeneric.getValues()));
        }

        return mFilterGeneric;
    }

    /**
     * A range filter (code 2) with exactly two values is joined into one "min_max" string: ["10",
     * "500"] gives ["10_500"]. Any other type or count passes through. A null list gives an empty
     * list.
     */
    public static List<String> parseSelectedValues(int filterType, List<String> selectedValues) {
        List<String> filterSelectedValues = new ArrayList<String>();

        if (selectedValues != null) {
            switch (filterType) {
                // Range filters are sent as a single "min_max" value
                case 2:
                    if (selectedValues.size() == 2) {
                        filterSelectedValues.add(selectedValues.get(0) + "_" + selectedValues.get(1));
                    } else {
                        // The input list itself is returned here, not a copy, so later changes to
                        // either list show up in both.
                        filterSelectedValues = selectedValues;
                    }
                    break;

                default:
                    filterSelectedValues = selectedValues;
            }
        }

        return filterSelectedValues;
    }

    /**
     * UNIQUE maps to "unique" and MULTIPLE to "multi"; any other selector, such as NONE, gives "".
     */
    public static String parseFilterSelectorType(FilterGeneric.SelectorType selectorType) {
        String mSelectorType = "";

        switch (selectorType) {
            case UNIQUE:
                mSelectorType = FILTER_SELECTOR_TYPE_UNIQUE;
                break;

            case MULTIPLE:
                mSelectorType = FILTER_SELECTOR_TYPE_MULTI;
                break;
        }

        return mSelectorType;
    }

    /**
     * Codes 0 to 4 map to pills, list, range, search and text_field. Any other code gives "".
     */
    public static String parseFilterType(int type) {
        String mType = "";

        switch (type) {
            case 0:
                mType = FILTER_TYPE_PILLS;
                break;

            case 1:
                mType = FILTER_TYPE_LIST;
                break;

            case 2:
                mType = FILTER_TYPE_RANGE;
                break;

            case 3:
                mType = FILTER_TYPE_SEARCH;
                break;

            case 4:
                mType = FILTER_TYPE_TEXT_FIELD;
                break;
        }

        return mType;
    }

    /**
     * Serializes each value with the underscore naming policy and parses it back into a
     * JsonObject. Every value must serialize to a JSON object, because getAsJsonObject throws
     * IllegalStateException on arrays or primitives.
     */
    public static List<JsonObject> parseFilterValueList(int filterType, ArrayList<Object> values) {
        List<JsonObject> mValues = new ArrayList<JsonObject>();

        if (values != null) {
            for (Object value : values) {
                String itemString = objectToJsonString(value);
                JsonElement item = new JsonParser().parse(itemString);
                mValues.add(item.getAsJsonObject());
            }
        }

        return mValues;
    }

    /**
     * Generic filter entity list mapper; returns an ArrayList and keeps order.
     */
    public static ArrayList<FilterGeneric> parseFiltersEntityList(List<FilterGenericEntity> filterGenericEntities) {
        ArrayList<FilterGeneric> filterGenericList = new ArrayList<>();

        if (filterGenericEntities != null) {
            for (FilterGenericEntity filterGenericEntity : filterGenericEntities) {
                filterGenericList.add(parseFilterGenericEntity(filterGenericEntity));
            }
        }

        return filterGenericList;
    }

    /**
     * Reverse of parseFilterGeneric. The type string becomes an integer code, a joined range
     * selection is split, and the values are parsed into typed objects by code.
     */
    public static FilterGeneric parseFilterGenericEntity(FilterGenericEntity filterGenericEntity) {
        FilterGeneric mFilterGeneric = new FilterGeneric();

        if (filterGenericEntity != null) {
            mFilterGeneric.setId(filterGenericEntity.getId());
            mFilterGeneric.setTitle(filterGenericEntity.getTitle());
            mFilterGeneric.setAfterFilterId(filterGenericEntity.getAfterFilterId());
            mFilterGeneric.setAfterValueId(filterGenericEntity.getAfterValueId());
            // Uses the entity's type string, because the model's integer type is only set further
            // down.
            mFilterGeneric.setSelectedValues(parseSelectedValuesEntity(filterGenericEntity.getType(), filterGenericEntity.getSelectedValues()));

            if (filterGenericEntity.getSelectorType() != null) {
                mFilterGeneric.setSelectorType(parseFilterSelectorTypeEntity(filterGenericEntity.getSelectorType()));
            }

            // Must run before setValues, which reads the integer code just stored to choose the
            // value class.
            mFilterGeneric.setType(parseFilterTypeEntity(filterGenericEntity.getType()));
            mFilterGeneric.setValues(parseFilterValueList(mFilterGeneric.getType(), filterGenericEntity.getValues()));
        }

        return mFilterGeneric;
    }

    /**
     * Ignores case; any text other than "unique" or "multi" gives NONE. The string must be
     * non-null.
     */
    public static FilterGeneric.SelectorType parseFilterSelectorTypeEntity(String selectorType) {
        if (selectorType.equalsIgnoreCase(FILTER_SELECTOR_TYPE_UNIQUE)) {
            return FilterGeneric.SelectorType.UNIQUE;
        } else if (selectorType.equalsIgnoreCase(FILTER_SELECTOR_TYPE_MULTI)) {
            return FilterGeneric.SelectorType.MULTIPLE;
        } else {
            return FilterGeneric.SelectorType.NONE;
        }
    }

    /**
     * Maps type text to its code. "text", "field" and "text_field" all give 4, and any unknown
     * text gives -1. The string must be non-null.
     */
    public static int parseFilterTypeEntity(String type) {
        int mType = -1;

        if (type.equalsIgnoreCase(FILTER_TYPE_PILLS)) {
            mType = 0;
        } else if (type.equalsIgnoreCase(FILTER_TYPE_LIST)) {
            mType = 1;
        } else if (type.equalsIgnoreCase(FILTER_TYPE_RANGE)) {
            mType = 2;
        } else if (type.equalsIgnoreCase(FILTER_TYPE_SEARCH)) {
            mType = 3;
        } else if (type.equalsIgnoreCase(FILTER_TYPE_TEXT) || type.equalsIgnoreCase(FILTER_TYPE_FIELD) || type.equalsIgnoreCase(FILTER_TYPE_TEXT_FIELD)) {
            mType = 4;
        }

        return mType;
    }

    /**
     * Codes 0 and 1 parse each value as FilterValue, and code 2 parses each as FilterRangeValue.
     * For any other code every value is skipped, so search and text field filters end up with an
     * empty list.
     */
    public static ArrayList<Object> parseFilterValueList(int filterType, List<JsonObject> values) {
        ArrayList<Object> mValues = new ArrayList<>();

        if (values != null) {
            for (JsonObject value : values) {
                switch (filterType) {
                    case 0:
                    case 1:
                        mValues.add(parseFilterValueTypeList(value));
                        break;

                    case 2:
                        mValues.add(parseFilterValueTypeRange(value));
                        break;
                }
            }
        }

        return mValues;
    }

    /**
     * Returns an empty FilterValue for null, and otherwise the object Gson builds from the
     * underscore-named keys.
     */
    public static FilterValue parseFilterValueTypeList(JsonObject value) {
        FilterValue mValue = new FilterValue();

        if (value != null) {
            mValue = (FilterValue) parseJsonObjectToObject(value, FilterValue.class);
        }

        return mValue;
    }

    /**
     * Returns an empty FilterRangeValue for null, and otherwise the Gson result.
     */
    public static FilterRangeValue parseFilterValueTypeRange(JsonObject value) {
        FilterRangeValue mValue = new FilterRangeValue();

        if (value != null) {
            mValue = (FilterRangeValue) parseJsonObjectToObject(value, FilterRangeValue.class);
        }

        return mValue;
    }

    /**
     * Undoes parseSelectedValues: for a range type with one value, "10_500" gives ["10", "500"]. A
     * range value that does not split into exactly two parts, such as "10", gives an empty list.
     * Other cases return the input list itself. The type must be non-null.
     */
    public static List<String> parseSelectedValuesEntity(String type, List<String> selectedValuesEntity) {
        List<String> selectedValues = new ArrayList<String>();

        if (selectedValuesEntity != null) {
            if (type.equalsIgnoreCase(FILTER_TYPE_RANGE) && selectedValuesEntity.size() == 1) {
                String[] minMaxRange = selectedValuesEntity.get(0).split("_");
                if (minMaxRange.length == 2) {
                    selectedValues.add(minMaxRange[0]);
                    selectedValues.add(minMaxRange[1]);
                }
            } else {
                selectedValues = selectedValuesEntity;
            }
        }

        return selectedValues;
    }

    /**
     * Like parseFiltersAppliedToJson2 but with no "skip" entry and no "search" key: a two-value
     * range is sent as one joined string, for example ["10_500"], and no integer parsing is done.
     * Filters with an empty selection are left out, and a repeated id keeps its first position but
     * takes the last value.
     */
    public static LinkedHashMap parseFilterGenericListToRequest(ArrayList<FilterGeneric> filtersApplied) {
        LinkedHashMap data = new LinkedHashMap();

        if (filtersApplied != null) {
            for (FilterGeneric filterGeneric : filtersApplied) {
                if (filterGeneric.getSelectedValues() != null && filterGeneric.getSelectedValues().size() > 0) {
                    if (filterGeneric.getType() == 2 && filterGeneric.getSelectedValues().size() == 2) {
                        List<String> minMaxRange = new ArrayList<String>();
                        minMaxRange.add(filterGeneric.getSelectedValues().get(0) + "_" + filterGeneric.getSelectedValues().get(1));
                        data.put(filterGeneric.getId(), minMaxRange);
                    } else {
                        data.put(filterGeneric.getId(), filterGeneric.getSelectedValues());
                    }
                }
            }
        }

        return data;
    }

    /**
     * Copies the URL, data, return URL and purchase id as they are.
     */
    public static CetelemData parseCetelemDataEntity(CetelemDataEntity cetelemDataEntity) {
        CetelemData cetelemData = new CetelemData();

        if (cetelemDataEntity != null) {
            cetelemData.setUrl(cetelemDataEntity.getUrl());
            cetelemData.setData(cetelemDataEntity.getData());
            cetelemData.setReturnUrl(cetelemDataEntity.getReturnUrl());
            cetelemData.setPurchaseId(cetelemDataEntity.getPurchaseId());
        }

        return cetelemData;
    }

    /**
     * Keeps only the status, converted to an integer code.
     */
    public static Purchase parsePurchaseEntity(PurchaseEntity purchase) {
        Purchase mPurchase = new Purchase();

        if (purchase != null) {
            mPurchase.setStatus(parsePurchaseEntityStatus(purchase.getStatus()));
        }

        return mPurchase;
    }

    /**
     * The match is case-sensitive: CREATED 0, FAILED 1, PENDING 2, SUCCEEDED 3. Null or any other
     * text, such as "succeeded", gives -1.
     */
    public static int parsePurchaseEntityStatus(String status) {
        int mStatus = -1;

        if (status != null) {
            switch (status) {
                case "CREATED":
                    mStatus = 0;
                    break;

                case "FAILED":
                    mStatus = 1;
                    break;

                case "PENDING":
                    mStatus = 2;
                    break;

                case "SUCCEEDED":
                    mStatus = 3;
                    break;
            }
        }

        return mStatus;
    }

    /**
     * Comment list mapper; returns an ArrayList and keeps order.
     */
    public static ArrayList<ProductComment> parseProductCommentEntityList(List<ProductCommentEntity> comments) {
        ArrayList<ProductComment> commentList = new ArrayList<>();

        if (comments != null) {
            for (ProductCommentEntity commentEntity : comments) {
                commentList.add(parseProductCommentEntity(commentEntity));
            }
        }

        return commentList;
    }

    /**
     * The user's id, photo and full name are copied only when the comment has a user; otherwise
     * they stay unset. The text and creation time are always copied.
     */
    public static ProductComment parseProductCommentEntity(ProductCommentEntity comment) {
        ProductComment mComment = new ProductComment();

        if (comment != null) {
            if (comment.getUser() != null) {
                mComment.setUserId(comment.getUser().getId());
                mComment.setUserPhotoUrl(comment.getUser().getPhoto_url());
                mComment.setUserName(comment.getUser().getFullname());
            }

            mComment.setText(comment.getText());
            mComment.setCreated(comment.getCreated());
        }

        return mComment;
    }

    /**
     * Request body with a single "text" entry holding the comment.
     */
    public static LinkedHashMap parsePostCommentRequest(String comment) {
        LinkedHashMap request = new LinkedHashMap();

        request.put("text", comment);

        return request;
    }
}
