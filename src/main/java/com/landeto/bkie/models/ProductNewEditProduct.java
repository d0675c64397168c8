/*
 * Holds the product that the upload/edit answer returns so the form can be filled again; every
 * field but phone_number is only read. The variable fields sit in specs, a list of id/value pairs.
 * The brand, age, gender and size getters each look one up by its filter id through getSpecValue,
 * which gives null when the list is missing or has no such id.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Price;

import java.util.List;

/**
 * A product as the upload/edit screen reads it back: fixed fields, prices, location, photo URLs and
 * the variable fields (specs). old_version marks ads made with an older form.
 */
public class ProductNewEditProduct {

    private String id;
    private String title;
    private String description;
    private String ad_type;
    private String category;
    private String subcategory;
    private Price price;
    private Price original_price;
    /**
     * Primitive, so a missing coordinate reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String city_name;
    private String country_name;
    private String country_code;
    private String postal_code;
    private String phone_number;
    private List<String> images;
    private List<ProductSpecs> specs;
    private boolean old_version;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public Price getPrice() {
        return price;
    }

    public Price getOriginalPrice() {
        return original_price;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    /**
     * The one setter here, letting a caller replace the phone after parsing.
     */
    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public List<String> getImages() {
        return images;
    }

    public List<ProductSpecs> getSpecs() {
        return specs;
    }

    public boolean getOld_version() {
        return old_version;
    }

    /**
     * For specs [{id "brand", value "12"}, {id "size", value "M"}] this returns "12", and
     * getSizeValue would return "M".
     */
    public String getBrandValue() {
        return getSpecValue("brand");
    }

    public String getAgeValue() {
        return getSpecValue("age");
    }

    public String getGenderValue() {
        return getSpecValue("gender");
    }

    public String getSizeValue() {
        return getSpecValue("size");
    }

    /**
     * Value of the spec with the given filter id; null when the product has no such spec.
     */
    private String getSpecValue(String specId) {
        // A product with no specs list gives null for every lookup instead of throwing.
        if (specs != null) {
            for (ProductSpecs spec : specs) {
                // The literal id goes first, so a spec whose id is null never matches and is
                // skipped; if an id repeats, the first one wins.
                if (specId.equals(spec.getId())) {
                    return spec.getValue();
                }
            }
        }
        return null;
    }
}
