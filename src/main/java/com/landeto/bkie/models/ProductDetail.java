/*
 * Serializable model of one product listing: title and description with string-keyed maps beside
 * them, images, category names, two prices, owner, location, counters, verification flags, a
 * label, checkout data and more products. Apart from getAd_type and the isPro, isBasic,
 * isDeprecated and isNotApplicable checks built on it, every accessor just stores or returns a
 * field. getAd_type turns a missing ad type into an empty string, which lets those checks compare
 * without a null test.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Price;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Structure Class
 */
public class ProductDetail implements Serializable {

    /**
     * Constants named for values of label; nothing in this class compares label against them, so
     * callers do the matching.
     */
    public static final String LABEL_TYPE_SOLD = "sold";
    public static final String LABEL_TYPE_DISCOUNTED = "discounted";
    public static final String LABEL_TYPE_HOT = "hot";
    public static final String LABEL_TYPE_EXPIRED = "expired";

    private String id;
    private String title;
    private String description;
    /**
     * String-to-string maps kept beside the plain title and description; HashMap is Serializable,
     * so they survive Java serialization with the rest.
     */
    private HashMap<String,String> titleTrans;
    private HashMap<String,String> descriptionTrans;
    private List<String> images;
    private String category_title;
    private String subcategory_title;
    /**
     * Read through getAd_type, which maps null to an empty string for the ad-type checks below.
     */
    private String ad_type;
    /**
     * Plain booleans default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean is_new;
    private boolean is_sold;
    private boolean is_favorite;

    /**
     * Two Price values, price and seller_price, stored independently; no relation between them is
     * computed here, and Price must be Serializable for this class to serialize.
     */
    private Price price;
    private Price seller_price;

    /**
     * Owner must be Serializable when set, since Java serialization walks every non-null field.
     */
    private Owner owner;
    /**
     * Coordinates default to 0.0, so an unset location cannot be told apart from a real point at
     * zero latitude and longitude.
     */
    private double latitude;
    private double longitude;
    private String placename;
    private String city_name;
    private String postal_code;
    private String country_code;
    /**
     * View and favorite counts are kept as strings, so callers parse them before any arithmetic.
     */
    private String product_views;
    private String product_favs;               // Number of Favorites
    /**
     * Three independent verification flags; nothing here derives one from another.
     */
    private boolean verifiable;
    private boolean meets_verification_requirements;
    private boolean owner_is_verified;
    /**
     * ProductMoreInfo is Serializable, which Java serialization of this object needs whenever the
     * list holds elements.
     */
    private List<ProductMoreInfo> view_more;
    private boolean expired;

    private String slug_url;

    private String label;

    /**
     * ProductCheckout is Serializable, and ProductDetailMoreProducts must be too whenever it is
     * set, or serializing this object fails.
     */
    private ProductCheckout checkout;
    private ProductDetailMoreProducts moreProducts;

    /**
     * The only instance field with an initializer: the chat button flag starts true, unlike every
     * other boolean here.
     */
    private boolean showChatButton = true;

    /**
     * Cart state: a membership flag and an item count, false and 0 until set.
     */
    private boolean is_in_cart;
    private int cart_items;

    public ProductDetail() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public HashMap<String, String> getTitleTrans() {
        return titleTrans;
    }

    public void setTitleTrans( HashMap<String, String> titleTrans) {
        this.titleTrans = titleTrans;
    }

    public HashMap<String, String> getDescriptionTrans() {
        return descriptionTrans;
    }

    public void setDescriptionTrans( HashMap<String, String> descriptionTrans ) {
        this.descriptionTrans = descriptionTrans;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice( Price price ) {
        this.price = price;
    }

    public boolean getIs_new() {
        return is_new;
    }

    public void setIs_new( boolean is_new ) {
        this.is_new = is_new;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude( double longitude ) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude( double latitude ) {
        this.latitude = latitude;
    }

    public String getId() {
        return id;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner( Owner owner ) {
        this.owner = owner;
    }

    public boolean getIs_sold() {
        return is_sold;
    }

    public void setIs_sold( boolean is_sold ) {
        this.is_sold = is_sold;
    }

    public boolean getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite( boolean is_favorite ) {
        this.is_favorite = is_favorite;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title( String category_title ) {
        this.category_title = category_title;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages( List<String> images ) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public String getProduct_views() {
        return product_views;
    }

    public void setProduct_views( String product_views ) {
        this.product_views = product_views;
    }

    public String getProduct_favs() {
        return product_favs;
    }

    public void setProduct_favs( String product_favs ) {
        this.product_favs = product_favs;
    }

    public List<ProductMoreInfo> getView_more() {
        return view_more;
    }

    public void setView_more( List<ProductMoreInfo> view_more ) {
        this.view_more = view_more;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name( String city_name ) {
        this.city_name = city_name;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code( String postal_code ) {
        this.postal_code = postal_code;
    }

    public String getPlacename() {
        return placename;
    }

    public void setPlacename( String placename ) {
        this.placename = placename;
    }

    public boolean getVerifiable() {
        return verifiable;
    }

    public void setVerifiable( boolean verifiable ) {
        this.verifiable = verifiable;
    }

    public boolean getMeets_verification_requirements() {
        return meets_verification_requirements;
    }

    public void setMeets_verification_requirements( boolean meets_verification_requirements ) {
        this.meets_verification_requirements = meets_verification_requirements;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired( boolean expired ) {
        this.expired = expired;
    }

    public String getSlug_url() {
        return slug_url;
    }

    public void setSlug_url( String slug_url ) {
        this.slug_url = slug_url;
    }

    public String getSubcategory_title() {
        return subcategory_title;
    }

    public void setSubcategory_title( String subcategory_title ) {
        this.subcategory_title = subcategory_title;
    }

    /**
     * Maps a null ad type to an empty string so the ad-type checks can call equals and isEmpty
     * without a null test; a stored empty string comes back unchanged.
     */
    public String getAd_type() {
        return ad_type == null ? "" : ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Price getSeller_price() {
        return seller_price;
    }

    public void setSeller_price( Price seller_price ) {
        this.seller_price = seller_price;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code( String country_code ) {
        this.country_code = country_code;
    }

    /**
     * Exact, case-sensitive match, so "Pro" does not count. Example: ad_type null gives "" from
     * getAd_type, so isPro is false.
     */
    public boolean isPro(){ return getAd_type().equals("pro"); }
    /**
     * True for a missing ad type as well as an explicit "not_applicable": ad_type null or "" gives
     * true, "basic" gives false.
     */
    public boolean isNotApplicable() {
        return getAd_type().isEmpty() || getAd_type().equals("not_applicable");
    }

    /**
     * Like isPro, a case-sensitive exact comparison; at most one of isPro, isBasic and
     * isDeprecated can be true for a given value.
     */
    public boolean isBasic(){
        return getAd_type().equals("basic");
    }

    public boolean isDeprecated(){
        return getAd_type().equals("deprecated");
    }

    public boolean isOwner_is_verified() {return owner_is_verified; }

    public void setOwner_is_verified(boolean owner_is_verified) { this.owner_is_verified = owner_is_verified; }

    public ProductCheckout getCheckout() {
        return checkout;
    }

    public void setCheckout( ProductCheckout checkout ) {
        this.checkout = checkout;
    }

    public boolean isShowChatButton() {
        return showChatButton;
    }

    public void setShowChatButton( boolean showChatButton ) {
        this.showChatButton = showChatButton;
    }

    /**
     * Boolean accessor named after the field itself rather than getIs_ like is_new and is_sold.
     */
    public boolean is_in_cart() {
        return is_in_cart;
    }

    public void setIs_in_cart(boolean is_in_cart) {
        this.is_in_cart = is_in_cart;
    }

    public int getCart_items() {
        return cart_items;
    }

    public void setCart_items(int cart_items) {
        this.cart_items = cart_items;
    }

    public ProductDetailMoreProducts getMoreProducts() {
        return moreProducts;
    }

    public void setMoreProducts( ProductDetailMoreProducts moreProducts ) {
        this.moreProducts = moreProducts;
    }
}
