/*
 * Holds the full detail of one product listing as plain mutable state: text, translated text maps,
 * prices, owner, flags, images, extra info rows, checkout data, cart count and a block of related
 * products. Each field is read and written through its own getter and setter, and none of them
 * depend on each other or on call order. Only getAd_type changes what it returns, turning a null
 * into an empty string. Two inner classes model the extra info rows and the related-products block
 * that the outer entity holds.
 */
package com.zalneto.domain.entities;

import java.util.HashMap;
import java.util.List;

public class ProductDetailEntity {

    /**
     * Field names keep the underscore style, while the accessor names mix styles, for example
     * getTitleTrans for title_trans and getLinkUrl for link_url.
     */
    private String id, category_title, label, ad_type, title, country_code;
    private OwnerEntity owner;
    private PriceEntity price, seller_price;
    private boolean is_new, is_sold, is_favorite, expired, owner_is_verified, is_in_cart;
    private List<String> images;
    /**
     * Both translation maps go from a string key to a string value and are stored and returned as
     * the same instance, so changes made through a getter's result show up in this entity.
     */
    private HashMap<String, String> title_trans;
    private HashMap<String, String> description_trans;
    /**
     * The view and favourite counts are kept as strings, so callers get the text as stored and
     * must parse it themselves before doing any arithmetic.
     */
    private String description, city_name, product_views, product_favs;
    private List<ProductMoreInfoEntity> view_more;
    private ProductCheckoutEntity checkout;
    /**
     * Starts as true, so a new instance reports that the chat button should show until
     * setShowChatButton(false) is called.
     */
    private boolean show_chat_button = true;
    private ProductDetailMoreProductsEntity more_products;
    /**
     * Defaults to 0 until set; no range check is applied to it.
     */
    private int cart_items;

    private boolean mine = false;

    private String subcategory_title;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HashMap<String, String> getTitleTrans() {
        return title_trans;
    }

    public void setTitleTrans(HashMap<String, String> title_trans) {
        this.title_trans = title_trans;
    }

    public HashMap<String, String> getDescriptionTrans() {
        return description_trans;
    }

    public void setDescriptionTrans(HashMap<String, String> description_trans) {
        this.description_trans = description_trans;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public void setPrice(PriceEntity price) {
        this.price = price;
    }

    /**
     * This boolean getter uses the get prefix (getIs_new), unlike isExpired or isMine further
     * down.
     */
    public boolean getIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OwnerEntity getOwner() {
        return owner;
    }

    public void setOwner(OwnerEntity owner) {
        this.owner = owner;
    }

    public boolean getIs_sold() {
        return is_sold;
    }

    public void setIs_sold(boolean is_sold) {
        this.is_sold = is_sold;
    }

    public boolean getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing images through it changes
     * this entity.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProduct_views() {
        return product_views;
    }

    public void setProduct_views(String product_views) {
        this.product_views = product_views;
    }

    public String getProduct_favs() {
        return product_favs;
    }

    public void setProduct_favs(String product_favs) {
        this.product_favs = product_favs;
    }

    public List<ProductMoreInfoEntity> getView_more() {
        return view_more;
    }

    public void setView_more(List<ProductMoreInfoEntity> view_more) {
        this.view_more = view_more;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getLinkUrl() {
        return link_url;
    }

    public void setLinkUrl(String link_url) {
        this.link_url = link_url;
    }

    public String getSubcategory_title() {
        return subcategory_title;
    }

    public void setSubcategory_title(String subcategory_title) {
        this.subcategory_title = subcategory_title;
    }

    /**
     * Maps a null ad_type to "", so callers can call equals or isEmpty on the result without a
     * null check. For example, an entity whose ad_type was never set returns "". The other string
     * getters return null as stored.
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


    public PriceEntity getSeller_price() {
        return seller_price;
    }

    public void setSeller_price(PriceEntity seller_price) {
        this.seller_price = seller_price;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public boolean isOwner_is_verified() {
        return owner_is_verified;
    }

    public void setOwner_is_verified(boolean owner_is_verified) {
        this.owner_is_verified = owner_is_verified;
    }

    public ProductCheckoutEntity getCheckout() {
        return checkout;
    }

    public void setCheckout(ProductCheckoutEntity checkout) {
        this.checkout = checkout;
    }

    public boolean isShowChatButton() {
        return show_chat_button;
    }

    public void setShowChatButton(boolean show_chat_button) {
        this.show_chat_button = show_chat_button;
    }

    /**
     * The accessor is named like the field itself (is_in_cart), while its setter is setIs_in_cart.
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

    public ProductDetailMoreProductsEntity getMoreProducts() {
        return more_products;
    }

    public void setMoreProducts(ProductDetailMoreProductsEntity more_products) {
        this.more_products = more_products;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ProductDetailEntity (outer.new
     * ProductMoreInfoEntity()). Each instance holds one title/value/value_title triple, and these
     * are kept in the view_more list.
     */
    public class ProductMoreInfoEntity {

        private String title, value, value_title;

        public String getValue_title() {
            return value_title;
        }

        public void setValue_title(String value_title) {
            this.value_title = value_title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Also a non-static inner class tied to an outer instance. It groups a title and a type string
     * with a list of ProductEntity summaries, and it is stored in more_products.
     */
    public class ProductDetailMoreProductsEntity {
        private String title, type;
        private List<ProductEntity> products;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ProductEntity> getProducts() {
            return products;
        }

        public void setProducts(List<ProductEntity> products) {
            this.products = products;
        }
    }
}
