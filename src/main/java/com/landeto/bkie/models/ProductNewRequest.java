/*
 * Collects the fixed fields that the upload and edit forms send; each is set through its setter
 * and never read back here. The primitive fields (amount, latitude, longitude) always hold a
 * value, 0.0 when unset. The String and Double fields are sent only once they are given a non-null
 * value.
 */
package com.landeto.bkie.models;

/**
 * Fixed fields of a new or edited product (service_product, service_edit_product_request_upload).
 * UploadProductModel turns it into JSON and merges the variable filter values into it. seller_price
 * and original_price stay null, and so out of the JSON, unless set (pro ads, a given original
 * price); photos not set are left out too.
 */
public class ProductNewRequest extends BaseModelRequest {

    private String title;
    private String category;
    private String subcategory;
    private String ad_type;
    /**
     * A primitive has no null state: if setAmount is never called it holds 0.0, so the body never
     * lacks an amount.
     */
    private double amount;
    /**
     * Boxed, so null can mean absent: setSeller_price(null) after setSeller_price(25.0) takes the
     * key out of the body again.
     */
    private Double seller_price;
    private Double original_price;
    private String currency;
    private String description;
    /**
     * Like amount, a coordinate that is never set is 0.0, not absent.
     */
    private double latitude;
    private double longitude;
    private String place_name;
    private String country_name;
    private String country_code;
    private String city_name;
    private String postal_code;
    private String phone_number;
    /**
     * Four slots, one per setter; with only setPhoto1 and setPhoto2 called, photo3 and photo4 stay
     * null and are left out.
     */
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSeller_price(Double seller_price) {
        this.seller_price = seller_price;
    }

    /**
     * Same null rule as seller_price: null keeps original_price out of the body.
     */
    public void setOriginal_price(Double original_price) {
        this.original_price = original_price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setPhoto4(String photo4) {
        this.photo4 = photo4;
    }
}
