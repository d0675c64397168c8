/*
 * Gathers everything one product page shows: text and its translations, location, counters, owner,
 * two prices, images, flags such as sold, favourite, expired, in cart and mine, extra information
 * lines, a related-products block and checkout data. Two inner classes hold the extra lines and
 * the related block, and the related block reuses the lighter Product card rather than nesting
 * further details. Every field is a plain value set through a setter with no checks, so unset
 * fields keep Java's defaults of null, false or 0.
 */
package com.zalneto.domain.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A product's full detail. views and favs are counts kept as text; titleTrans and descriptionTrans
 * hold translations by language code. Serializable, as it travels in Intent and Bundle extras, and
 * its inner classes hold a reference to their ProductDetail, which is serialized with them.
 */
public class ProductDetail implements Serializable {

    private String id;
    private String title;
    private String description;
    private String categoryTitle;
    private String subcategoryTitle;
    private String label;
    private String adType;
    private String countryCode;
    private String cityName;
    private String views;
    private String favs;
    private String linkUrl;
    private Owner owner;
    /**
     * Kept apart from owner's own is_verified flag; setting one never changes the other, so the
     * two can disagree.
     */
    private boolean ownerIsVerified;
    /**
     * Each Price carries its own currency, symbol and discount flag; nothing here keeps price and
     * sellerPrice in the same currency.
     */
    private Price price;
    private Price sellerPrice;
    /**
     * The list is stored by reference, so a caller that changes the list passed to setImages or
     * returned by getImages changes this detail too.
     */
    private List<String> images;
    /**
     * HashMap is Serializable, which this Serializable class needs for its fields; get on a
     * language code with no translation returns null.
     */
    private HashMap<String, String> titleTrans;
    private HashMap<String, String> descriptionTrans;
    /**
     * Independent flags, each false until set; the class does not stop combinations such as sold
     * and inCart from both being true.
     */
    private boolean sold;
    private boolean favorite;
    private boolean expired;
    private boolean inCart;
    /**
     * A count that is 0 until set and kept apart from inCart; nothing here keeps the two
     * consistent.
     */
    private int cartItems;
    private boolean showChatButton;
    private boolean mine;
    private List<ProductMoreInfo> moreInfo;
    /**
     * Holds related products as Product cards, not ProductDetail, so serializing a detail does not
     * pull in whole further details.
     */
    private ProductDetailMoreProducts moreProducts;
    /**
     * If the ProductCheckout held here is not Serializable, Java serialization of the whole detail
     * fails with NotSerializableException once this field is non-null.
     */
    private ProductCheckout checkout;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getSubcategoryTitle() {
        return subcategoryTitle;
    }

    public void setSubcategoryTitle(String subcategoryTitle) {
        this.subcategoryTitle = subcategoryTitle;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getFavs() {
        return favs;
    }

    public void setFavs(String favs) {
        this.favs = favs;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the Owner held here, not a copy, so changes made through it alter this detail's
     * owner data.
     */
    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public boolean isOwnerIsVerified() {
        return ownerIsVerified;
    }

    public void setOwnerIsVerified(boolean ownerIsVerified) {
        this.ownerIsVerified = ownerIsVerified;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getSellerPrice() {
        return sellerPrice;
    }

    public void setSellerPrice(Price sellerPrice) {
        this.sellerPrice = sellerPrice;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns the stored map itself, null until setTitleTrans runs; a missing language code gives
     * null, so any fallback to the plain title has to come from the caller.
     */
    public HashMap<String, String> getTitleTrans() {
        return titleTrans;
    }

    public void setTitleTrans(HashMap<String, String> titleTrans) {
        this.titleTrans = titleTrans;
    }

    public HashMap<String, String> getDescriptionTrans() {
        return descriptionTrans;
    }

    public void setDescriptionTrans(HashMap<String, String> descriptionTrans) {
        this.descriptionTrans = descriptionTrans;
    }

    public boolean isSold() {
        return sold;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public int getCartItems() {
        return cartItems;
    }

    public void setCartItems(int cartItems) {
        this.cartItems = cartItems;
    }

    public boolean isShowChatButton() {
        return showChatButton;
    }

    public void setShowChatButton(boolean showChatButton) {
        this.showChatButton = showChatButton;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    /**
     * Returns the stored list of info lines itself, null until setMoreInfo runs.
     */
    public List<ProductMoreInfo> getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(List<ProductMoreInfo> moreInfo) {
        this.moreInfo = moreInfo;
    }

    public ProductDetailMoreProducts getMoreProducts() {
        return moreProducts;
    }

    public void setMoreProducts(ProductDetailMoreProducts moreProducts) {
        this.moreProducts = moreProducts;
    }

    public ProductCheckout getCheckout() {
        return checkout;
    }

    public void setCheckout(ProductCheckout checkout) {
        this.checkout = checkout;
    }

    /**
     * One line of the product's extra information. An inner class, so it is built as
     * productDetail.new ProductMoreInfo().
     */
    public class ProductMoreInfo implements Serializable {

        private String title;
        private String value;
        private String valueTitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValueTitle() {
            return valueTitle;
        }

        public void setValueTitle(String valueTitle) {
            this.valueTitle = valueTitle;
        }
    }

    /**
     * The block of other products shown under the detail. An inner class, so it is built as
     * productDetail.new ProductDetailMoreProducts().
     */
    public class ProductDetailMoreProducts implements Serializable {

        private String title;
        private String type;
        /**
         * Product is Serializable, so this list can be serialized with the detail as long as the
         * list object itself is serializable.
         */
        private List<Product> products;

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

        /**
         * Returns the live list, so adding or removing cards changes what this block holds.
         */
        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }
    }
}
