/*
 * Gathers shared constants in one place so separate screens and components agree on the exact same
 * strings and numbers. These are namespaced keys grouped as bundle codes, extras, filter settings,
 * request identifiers, menu options and profile actions, plus the plain string values some of
 * those keys take, a few int codes and three currency-code arrays. Nothing here runs logic. A
 * sender and a receiver stay in step only by naming the same constant, because matching happens on
 * the string or int value and not on the constant's name.
 */
package com.landeto.bkie.utils;

/**
 * Every String and int field here is a compile-time constant, so javac copies its value into each
 * class that reads it. After changing one, every user must be recompiled, or it keeps the old
 * value. The three arrays are not constants and are read at run time.
 */
public class Codes {

    // FLAVOURS
    public static final String FLAVOUR_BKIE = "verticalBkie";
    public static final String FLAVOUR_BABU = "verticalBabu";
    public static final String FLAVOUR_MOOMS = "verticalMooms";
    public static final String FLAVOUR_SELLFUN = "verticalSellfun";

    // CURRENCIES
    public static final CharSequence[] CURRENCIES = {"EUR", "USD", "ARS", "CAD", "CLP", "CNY", "COP", "DKK", "JPY", "MXN", "NOK", "GBP", "SEK"};
    /**
     * final fixes only the array reference, not its contents. Any element can still be reassigned,
     * and that write is then seen by every reader of this shared array.
     */
    public static final CharSequence[] CURRENCY_ICON = {"EUR", "USD", "ARS", "CAD", "CLP", "CNY", "COP", "DKK", "JPY", "MXN", "NOK", "GBP", "SEK"};
    /**
     * Typed CharSequence[] rather than String[], so a reader gets CharSequence elements and must
     * call toString() where a String is needed.
     */
    public static final CharSequence[] CURRENCY_VAL = {"EUR", "USD", "ARS", "CAD", "CLP", "CNY", "COP", "DKK", "JPY", "MXN", "NOK", "GBP", "SEK"};

    // BUNDLE codes - DO NOT USE WITHOUT ANY UNIQUE IDENTIFIER!!!
    public static final String BUNDLE_PRODUCTS_FIRST_REQUEST = "com.landeto.bkie.PRODUCTS_FIRST_REQUEST";
    /**
     * Like the line above, this value leaves out BUNDLE_. It also differs from EXTRAS_FILTERS
     * further down, so the two are separate keys.
     */
    public static final String BUNDLE_EXPLORER_FILTERS = "com.landeto.bkie.EXPLORER_FILTERS";

    // OTHERS
    public static final String EXTRAS_TITLE = "com.landeto.bkie.EXTRAS_TITLE";
    public static final String EXTRAS_USER = "com.landeto.bkie.EXTRAS_USER";
    public static final String EXTRAS_USER_ID = "com.landeto.bkie.EXTRAS_USER_ID";
    public static final String EXTRAS_USER_PHOTO_URL = "com.landeto.bkie.EXTRAS_USER_PHOTO_URL";
    public static final String EXTRAS_USER_FIRST_NAME = "com.landeto.bkie.EXTRAS_USER_FIRST_NAME";
    public static final String EXTRAS_USER_LAST_NAME = "com.landeto.bkie.EXTRAS_USER_LAST_NAME";
    public static final String EXTRAS_USER_IS_CUSTOMER = "com.landeto.bkie.EXTRAS_USER_IS_CUSTOMER";
    public static final String EXTRAS_LIST_COMMUNICATIONS = "com.landeto.bkie.EXTRAS_LIST_COMMUNICATIONS";
	public static final String EXTRAS_BUYER_DELETE_PRODUCT_IS_SOLD = "com.landeto.bkie.EXTRAS_BUYER_DELETE_PRODUCT_IS_SOLD";
    public static final String EXTRAS_PRODUCT = "com.landeto.bkie.EXTRAS_PRODUCT";
    public static final String EXTRAS_PRODUCT_ID = "com.landeto.bkie.EXTRAS_PRODUCT_ID";
    public static final String EXTRAS_PRODUCT_PRICE_AMOUNT = "com.landeto.bkie.EXTRAS_PRODUCT_PRICE_AMOUNT";
    public static final String EXTRAS_PRODUCT_PRICE_SYMBOL = "com.landeto.bkie.EXTRAS_PRODUCT_PRICE_SYMBOL";
    public static final String EXTRAS_PROMO_CODE = "com.landeto.bkie.EXTRAS_PROMO_CODE";
    public static final String EXTRAS_APLAZAME_PAYMENT_RESULT = "com.landeto.bkie.EXTRAS_APLAZAME_PAYMENT_RESULT";
    public static final String EXTRAS_BANK_AUTHENTICATION_CALLBACK = "com.landeto.bkie.EXTRAS_BANK_AUTHENTICATION_CALLBACK";
    public static final String EXTRAS_PRODUCT_ID_TO_SHARE = "com.landeto.bkie.EXTRAS_PRODUCT_ID_TO_SHARE";
    public static final String EXTRAS_OFFER_ID = "com.landeto.bkie.EXTRAS_OFFER_ID";
    public static final String EXTRAS_REPORT_TYPE = "com.landeto.bkie.EXTRAS_REPORT_TYPE";
    public static final String EXTRAS_REPORT_USER_ID = "com.landeto.bkie.EXTRAS_REPORT_USER_ID";
    // Filters
    public static final String EXTRAS_FILTER = "com.landeto.bkie.EXTRAS_FILTER";
    public static final String EXTRAS_FILTERS = "com.landeto.bkie.EXTRAS_FILTERS";
    public static final String EXTRAS_FILTERS_DATA = "com.landeto.bkie.EXTRAS_FILTERS_DATA";
    public static final String EXTRAS_FILTERS_NAME = "com.landeto.bkie.EXTRAS_FILTERS_NAME";
    public static final String EXTRAS_FILTERS_ID = "com.landeto.bkie.EXTRAS_FILTERS_ID";
    public static final String EXTRAS_FILTERS_TYPE = "com.landeto.bkie.EXTRAS_FILTERS_TYPE";
    public static final String EXTRAS_FILTERS_SERVICE = "com.landeto.bkie.EXTRAS_FILTERS_SERVICE";
    /**
     * The values from here down to FILTER_ID_ORDER are short lower-case strings without the
     * namespace prefix. A String.equals check against them is case-sensitive, so unique and Unique
     * do not match.
     */
    public static final String FILTER_TYPE_UNIQUE = "unique";
    public static final String FILTER_TYPE_MULTIPLE = "multiple";
    /**
     * These five data-type values are all different words, so at most one of them equals a given
     * string.
     */
    public static final String FILTER_DATA_TYPE_FIELD = "field";
    public static final String FILTER_DATA_TYPE_RANGE = "range";
    public static final String FILTER_DATA_TYPE_LIST = "list";
    public static final String FILTER_DATA_TYPE_RADIO = "radio";
    public static final String FILTER_DATA_TYPE_PICKER = "picker";
    public static final String FILTER_ID_SEARCH = "search";
    /**
     * The value is price_range, not price, so an id built by hand from the constant's name would
     * not match; refer to the constant instead.
     */
    public static final String FILTER_ID_PRICE = "price_range";
    public static final String FILTER_ID_CATEGORY = "category";
    public static final String FILTER_ID_SUBCATEGORY = "subcategory";
    public static final String FILTER_ID_LOCATION = "location";
    /**
     * Holds sort even though the constant says ORDER, so an incoming id of order does not equal
     * this constant.
     */
    public static final String FILTER_ID_ORDER = "sort";
    public static final String EXTRAS_SEARCH_ID = "com.landeto.bkie.EXTRAS_SEARCH_ID";
    public static final String EXTRAS_SEARCH_NAME = "com.landeto.bkie.EXTRAS_SEARCH_NAME";
    public static final String EXTRAS_FILTER_LIST_ID = "com.landeto.bkie.EXTRAS_FILTER_LIST_ID";
    public static final String EXTRAS_FILTER_LIST_TYPE = "com.landeto.bkie.EXTRAS_FILTER_LIST_TYPE";
    public static final String EXTRAS_FILTER_LIST_DATA = "com.landeto.bkie.EXTRAS_FILTER_LIST_DATA";
    public static final String EXTRAS_FILTER_LIST_SET = "com.landeto.bkie.EXTRAS_FILTER_LIST_SET";
    public static final String EXTRAS_FILTER_LOCATION_SET = "com.landeto.bkie.EXTRAS_FILTER_LOCATION_SET";
    public static final String EXTRAS_FILTER_LOCATION_COUNTRY_CODE = "com.landeto.bkie.EXTRAS_FILTER_LOCATION_COUNTRY_CODE";
    public static final String EXTRAS_FILTER_LOCATION_COUNTRY_NAME = "com.landeto.bkie.EXTRAS_FILTER_LOCATION_COUNTRY_NAME";
    public static final String EXTRAS_FILTER_LOCATION_CITY = "com.landeto.bkie.EXTRAS_FILTER_LOCATION_CITY";
    /**
     * Both the names and the values end in LATITUD and LONGITUD, spelled as they stand; a key
     * written as ...LATITUDE would be a different key.
     */
    public static final String EXTRAS_FILTER_LOCATION_LATITUD = "com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD";
    public static final String EXTRAS_FILTER_LOCATION_LONGITUD = "com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD";
    public static final String EXTRAS_FILTER_LOCATION_POSTAL_CODE = "com.landeto.bkie.EXTRAS_FILTER_LOCATION_POSTAL_CODE";

    /**
     * The two request codes, 9001 and 9002, are distinct ints, so a handler comparing a returned
     * code can tell which of the two requests it belongs to. A new code must differ from both.
     */
    public static final int RESULT_REQUEST_CODE_FILTER_LIST = 9001;
    public static final int RESULT_REQUEST_CODE_LOCATION_PICK = 9002;
    public static final String PROMO_ID = "com.landeto.bkie.PROMO_ID";
    public static final String PROMO_DATA = "com.landeto.bkie.PROMO_DATA";
    /**
     * The value spells PRMO where the constant says PROMO. Because matching is on the string, the
     * writer and the reader must both use this constant rather than a retyped key.
     */
    public static final String PROMO_CODE_FROM_PUSH = "com.landeto.bkie.PRMO_CODE_FROM_PUSH";
    public static final String MGM_REFERENCE = "com.landeto.bkie.MGM_REFERENCE";
    public static final String PRODUCT_URL = "com.landeto.bkie.PRODUCT_URL";
    public static final String PRODUCT_TITLE = "com.landeto.bkie.PRODUCT_TITLE";
    public static final String PRODUCT_SIZE = "com.landeto.bkie.PRODUCT_SIZE";
    public static final String PRODUCT_COLOR = "com.landeto.bkie.PRODUCT_COLOR";
    /**
     * The IS_FIRST_TIME keys share a prefix, but each one is a complete, separate string. A lookup
     * under IS_FIRST_TIME_VALUE never returns what was stored under IS_FIRST_TIME_VALUE_ENTER or
     * IS_FIRST_TIME_VALUE_ENTER_GPS.
     */
    public static final String IS_FIRST_TIME_VALUE = "com.landeto.bkie.IS_FIRST_TIME_VALUE";
    public static final String IS_FIRST_TIME_VALUE_ENTER = "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER";
    public static final String IS_FIRST_TIME_VALUE_ENTER_GPS = "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER_GPS";
    public static final String IS_GPS_TRY_TO_ENABLE = "com.landeto.bkie.IS_GPS_TRY_TO_ENABLE";
    public static final String IS_GPS_TRY_TO_ENABLE_TOAST = "com.landeto.bkie.IS_GPS_TRY_TO_ENABLE_TOAST";
    public static final String BUYER_FIRST_TIME_VALUE = "com.landeto.bkie.BUYER_FIRST_TIME_VALUE";
    public static final String SELLER_FIRST_TIME_VALUE = "com.landeto.bkie.SELLER_FIRST_TIME_VALUE";
    public static final String RATE_APP_COUNT = "com.landeto.bkie.RATE_APP_COUNT";
    public static final String PICTURE_NEW_TMP_URI = "com.landeto.bkie.PICTURE_NEW_TMP_URI";
    public static final String PICTURE_IMAGE_PATH = "com.landeto.bkie.PICTURE_IMAGE_PATH";
    public static final String PICTURE_REQUEST_TYPE = "com.landeto.bkie.PICTURE_REQUEST_TYPE";
    public static final String VIEWPAGER_SMALL = "com.landeto.bkie.VIEWPAGER_SMALL";
    public static final String PRODUCT_SHARE = "com.landeto.bkie.PRODUCT_SHARE";
    public static final String PROFILE_ID = "com.landeto.bkie.PROFILE_ID";
    public static final String ITS_MY_PROFILE = "com.landeto.bkie.ITS_MY_PROFILE";
    public static final String ITS_MY_PRODUCT = "com.landeto.bkie.ITS_MY_PRODUCT";
    public static final String MAKE_OFFER_REQUEST_IDENTIFIER = "com.landeto.bkie.MAKE_OFFER_REQUEST_IDENTIFIER";
    public static final String VERIFICATION_USER_PHONE_NUMBER_IDENTIFIER = "com.landeto.bkie.VERIFICATION_USER_PHONE_NUMBER_IDENTIFIER";
    public static final String VERIFICATION_BUYER_PAY_OFFER_IDENTIFIER = "com.landeto.bkie.VERIFICATION_BUYER_PAY_OFFER_IDENTIFIER";
    public static final String PRODUCT_PURCHASED_ID = "com.landeto.bkie.PRODUCT_PURCHASED_ID";
    public static final String USER_PROFILE_DATA = "com.landeto.bkie.USER_PROFILE_DATA";
    public static final String PRODUCT_SOLD_REQUEST_IDENTIFIER = "com.landeto.bkie.PRODUCT_SOLD_REQUEST_IDENTIFIER";
    public static final String CHAT_MESSAGES_REQUEST_IDENTIFIER = "com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER";
    public static final String CHAT_PRODUCT_REQUEST_IDENTIFIER = "com.landeto.bkie.CHAT_PRODUCT_REQUEST_IDENTIFIER";
    public static final String CHAT_MESSAGES_REQUEST_IDENTIFIER_FIRST_TIME = "com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER_FIRST_TIME";
    public static final String CHATS_REQUEST_IDENTIFIER = "com.landeto.bkie.CHATS_REQUEST_IDENTIFIER";
    public static final String DELETE_CHATS_IDENTIFIER = "com.landeto.bkie.DELETE_CHATS_IDENTIFIER";
    public static final String USER_REQUEST_IDENTIFIER = "com.landeto.bkie.USER_REQUEST_IDENTIFIER";
    public static final String PHOTO_UPLOAD_REQUEST_IDENTIFIER = "com.landeto.bkie.PHOTO_UPLOAD_REQUEST_IDENTIFIER";
    public static final String REVIEWS_REQUEST_IDENTIFIER = "com.landeto.bkie.REVIEWS_REQUEST_IDENTIFIER";
    public static final String PRODUCT_REVIEW_REQUEST_IDENTIFIER = "com.landeto.bkie.PRODUCT_REVIEW_REQUEST_IDENTIFIER";
    public static final String PWCHANGE_REQUEST_IDENTIFIER = "com.landeto.bkie.PWCHANGE_REQUEST_IDENTIFIER";
    public static final String PWRECOVER_REQUEST_IDENTIFIER = "com.landeto.bkie.PWRECOVER_REQUEST_IDENTIFIER";
    public static final String OFFERS_REQUEST_IDENTIFIER = "com.landeto.bkie.OFFERS_REQUEST_IDENTIFIER";
    public static final String PURCHASED_CART_ID = "com.landeto.bkie.PURCHASED_CART_ID";
    /**
     * Differs from PRODUCT_PURCHASED_ID only by the _ID suffix, in both name and value, so the two
     * are separate keys.
     */
    public static final String PRODUCT_PURCHASED = "com.landeto.bkie.PRODUCT_PURCHASED";
    public static final String CATEGORY_SELECTED = "com.landeto.bkie.CATEGORY_SELECTED";
    public static final String PRODUCT_QUEUE_TYPE_SELECTED = "com.landeto.bkie.PRODUCT_QUEUE_TYPE_SELECTED";
    public static final String PRODUCT_SHOP_SELECTED = "com.landeto.bkie.PRODUCT_SHOP_SELECTED";
    public static final String PRODUCT_DETAIL_REQUEST_IDENTIFIER = "com.landeto.bkie.PRODUCT_DETAIL_REQUEST_IDENTIFIER";
    public static final String PRODUCT_DETAIL_LABEL = "com.landeto.bkie.PRODUCT_DETAIL_LABEL";
    public static final String PRODUCT_DETAIL_IS_VERIFIABLE = "com.landeto.bkie.PRODUCT_DETAIL_IS_VERIFIABLE";
    public static final String PRODUCT_DETAIL_IMAGES = "com.landeto.bkie.PRODUCT_DETAIL_IMAGES";
    /**
     * The ints 1 and 2 are distinct, so a single int comparison tells the two picture requests
     * apart; any third option needs a value other than these.
     */
    public static final int PICTURE_REQUEST_TAKE_PHOTO = 1;
    public static final int PICTURE_REQUEST_SELECT_PICTURE = 2;
    public static final String SHOP_CART = "com.landeto.bkie.SHOP_CART";
    public static final String SHOP_ORDER_SUCCESSFULLY = "com.landeto.bkie.SHOP_ORDER_SUCCESSFULLY";
    public static final String SHOP_PRODUCT_DETAIL_DISCOUNT = "com.landeto.bkie.SHOP_PRODUCT_DETAIL_DISCOUNT";
    public static final String SHOP_PRODUCT_DETAIL_HAS_DISCOUNT = "com.landeto.bkie.SHOP_PRODUCT_DETAIL_HAS_DISCOUNT";
    public static final String VIEWPAGER_IMAGE_LIST = "com.landeto.bkie.VIEWPAGER_IMAGE_LIST";
    // GO TO CARD FROM
    public static final String GO_TO_CARD_FROM = "com.landeto.bkie.GO_TO_CARD_FROM";
    public static final String GO_TO_CARD_FROM_PRODUCT_DETAIL = "product_detail";
    public static final String GO_TO_CARD_FROM_POPUP = "popup";
    public static final String GO_TO_CARD_FROM_BAR = "bar";
    public static final String GO_TO_CARD_FROM_CHAT = "chat";
    //Check out
    public static final String PUT_USER_DATA_REQ_ID = "com.landeto.bkie.fragments.CheckoutUserInfoFragment.PUT_USER_DATA_REQUEST_IDENTIFIER";
    public static final String GET_USER_DATA_REQ_ID = "com.landeto.bkie.fragments.CheckoutUserInfoFragment.GET_USER_DATA_REQUEST_IDENTIFIER";
    public static final String CARD_REGISTRATION_REQ_ID = "com.landeto.bkie.activities.VerificationIntroActivity.CARD_REGISTRATION_REQUEST_IDENTIFIER";
    /**
     * Differs from EXTRAS_BANK_AUTHENTICATION_CALLBACK in value, so one cannot stand in for the
     * other.
     */
    public static final String BANK_AUTHENTICATION_CALLBACK_REQ_ID = "com.landeto.bkie.BANK_AUTHENTICATION_CALLBACK_REQ_ID";

    public static final String EXTRAS_PURCHASE_ID = "com.landeto.bkie.EXTRAS_PURCHASE_ID";

    /**
     * The key is the short word from, with no namespace prefix. Any other entry named from in the
     * same Bundle or Intent extras replaces it, since a put on an existing key overwrites. The
     * constants below are the values it is compared against.
     */
    public static final String EXTRAS_FROM_KEY = "from";
    public static final String EXTRAS_FROM_PRODUCT_DETAIL_VALUE = "product_detail";
    public static final String EXTRAS_FROM_CHAT_VALUE = "chat";
    public static final String EXTRAS_FROM_CHECKOUT_VALUE = "checkout";
    public static final String EXTRAS_FROM_CART_VALUE = "cart";
    public static final String EXTRAS_FROM_PUSH_VALUE = "push";
    public static final String EXTRAS_FROM_DEEPLINK_VALUE = "deeplink";
    /**
     * saved_search, create_saved_search and edit_saved_search are three distinct strings, so an
     * equals test against EXTRAS_FROM_SAVED_SEARCHES_VALUE does not match the create or edit
     * cases, though a contains test would.
     */
    public static final String EXTRAS_FROM_SAVED_SEARCHES_VALUE = "saved_search";
    public static final String EXTRAS_FROM_CREATE_SAVED_SEARCHES_VALUE = "create_saved_search";
    public static final String EXTRAS_FROM_EDIT_SAVED_SEARCHES_VALUE = "edit_saved_search";
    public static final String EXTRAS_FROM_MENU_VALUE = "menu";
    /**
     * home and home_search are separate values; equals against EXTRAS_FROM_HOME_VALUE does not
     * match home_search.
     */
    public static final String EXTRAS_FROM_HOME_VALUE = "home";
    public static final String EXTRAS_FROM_HOME_SEARCH_VALUE = "home_search";
    public static final String EXTRAS_FROM_PROFILE_VALUE = "profile";
    public static final String EXTRAS_FROM_OTHER_VALUE = "other";

    // Intents extras
    public static final String EXTRAS_LAYOUT = "extras_layout";
    public static final String EXTRAS_IMAGE_DRAWABLE_ID = "extras_img_drawable_id";
    public static final String EXTRAS_TEXT_VALUES = "extras_text_values";

    // Menu options
    public static final String COLLECTIONS_MENU_OPTION = "com.landeto.bkie.COLLECTIONS_MENU_OPTION";
    public static final String NEWS_MENU_OPTION = "com.landeto.bkie.NEWS_MENU_OPTION";
    public static final String MESSAGES_MENU_OPTION = "com.landeto.bkie.MESSAGES_MENU_OPTION";
    public static final String SEARCHES_MENU_OPTION = "com.landeto.bkie.SEARCHES_MENU_OPTION";
    public static final String STORE_MENU_OPTION = "com.landeto.bkie.STORE_MENU_OPTION";
    public static final String CATEGORY_MENU_OPTION = "com.landeto.bkie.CATEGORY_MENU_OPTION";
    public static final String HOW_IT_WORKS_MENU_OPTION = "com.landeto.bkie.HOW_IT_WORKS_MENU_OPTION";
    public static final String MEMBER_GET_MEMBER_MENU_OPTION = "com.landeto.bkie.MEMBER_GET_MEMBER_MENU_OPTION";
    public static final String UPLOAD_PRODUCT_MENU_OPTION = "com.landeto.bkie.UPLOAD_PRODUCT_MENU_OPTION";
    public static final String NOTIFICATIONS_MENU_OPTION = "com.landeto.bkie.NOTIFICATIONS_MENU_OPTION";
    public static final String EXPLORE_MENU_OPTION = "com.landeto.bkie.EXPLORE_MENU_OPTION";
    public static final String RACES_MENU_OPTION = "com.landeto.bkie.RACES_MENU_OPTION";

    public static final String NOTIFICATIONS_REQUEST_IDENTIFIER = "com.landeto.bkie.NOTIFICATIONS_REQUEST_IDENTIFIER";

    // Profile
    public static final String MY_PROFILE_REQUEST_IDENTIFIER = "com.landeto.bkie.MY_PROFILE_REQUEST_IDENTIFIER";
    public static final String OTHER_PROFILE_REQUEST_IDENTIFIER = "com.landeto.bkie.OTHER_PROFILE_REQUEST_IDENTIFIER";

    public static final String EDIT_PROFILE_COMPLETE_ACTION = "com.landeto.bkie.EDIT_PROFILE_COMPLETE_ACTION";

}
