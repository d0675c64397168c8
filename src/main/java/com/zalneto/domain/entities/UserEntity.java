/*
 * Plain data holder for one user: a flat set of profile, address, bank and flag fields, three
 * nested objects (card, role, validators) and four lists of products and reviews. Every field is
 * private and has a getter, and each one except has_accepted_terms also has a setter. Only
 * getFullname and cleanArrays compute anything. The first builds a display name from the two name
 * fields, and the second puts new empty lists in place of the four stored ones.
 */
package com.zalneto.domain.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * The user as the server sends it (login, user/data, user profile) and as the user cache file and
 * PUT user/data store it.
 */
public class UserEntity {

    private String id;
    /**
     * Token from the login answer; it sits beside the profile fields, so it is part of any stored
     * copy of this object.
     */
    private String access_token;
    private String first_name;
    private String last_name;
    private String email;
    private String phone_number;
    private String photo_url;
    /**
     * Kept as raw text; nothing in this class parses or checks its format.
     */
    private String birthday;
    private String nationality;
    private String language;
    private String street;
    private String building_number;
    private String flat;
    private String door;
    private String postal_code;
    private String city_name;
    private String place_name;
    private String country_code;
    private String country_name;
    /**
     * Primitive, so an instance whose coordinates were never set reads 0.0 here and in longitude,
     * which cannot be told apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String bank_acc_iban;
    private String status;
    private String signup_type;
    /**
     * A String, not a number, even though it names a count; a caller that needs arithmetic has to
     * parse it.
     */
    private String profile_views;
    /**
     * Average and count default to 0.0 and 0 when never set, the same values a user with no
     * reviews would show.
     */
    private float reviews_avg;
    private int reviews_count;
    /**
     * Kept as raw text, like birthday; no parsing or comparison happens here.
     */
    private String updated;
    /**
     * The boolean flags default to false when never set, so an absent flag reads as off or not
     * verified.
     */
    private boolean email_verified;
    private boolean facebook_verified;
    private boolean phone_number_verified;
    private boolean fb_first_time;
    private boolean marketing_mailing;
    private boolean offer_mailing;
    private boolean show_chat_button;
    private boolean has_accepted_terms;
    /**
     * Nested objects stay null until set; nothing here creates defaults for them.
     */
    private CreditCardEntity credit_card;
    private RoleEntity role;
    private ValidatorsEntity validators;
    /**
     * Each list is null until its setter or cleanArrays runs; setters store the passed list
     * itself, not a copy.
     */
    private List<UserProductDetailEntity> favorites;
    private List<UserProductDetailEntity> products;
    private List<UserProductDetailEntity> sold_products;
    private List<ReviewEntity> reviews;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBuilding_number() {
        return building_number;
    }

    public void setBuilding_number(String building_number) {
        this.building_number = building_number;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBank_acc_iban() {
        return bank_acc_iban;
    }

    public void setBank_acc_iban(String bank_acc_iban) {
        this.bank_acc_iban = bank_acc_iban;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignup_type() {
        return signup_type;
    }

    public void setSignup_type(String signup_type) {
        this.signup_type = signup_type;
    }

    public String getProfile_views() {
        return profile_views;
    }

    public void setProfile_views(String profile_views) {
        this.profile_views = profile_views;
    }

    public float getReviews_avg() {
        return reviews_avg;
    }

    public void setReviews_avg(float reviews_avg) {
        this.reviews_avg = reviews_avg;
    }

    public int getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(int reviews_count) {
        this.reviews_count = reviews_count;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public boolean isEmail_verified() {
        return email_verified;
    }

    public void setEmail_verified(boolean email_verified) {
        this.email_verified = email_verified;
    }

    public boolean isFacebook_verified() {
        return facebook_verified;
    }

    public void setFacebook_verified(boolean facebook_verified) {
        this.facebook_verified = facebook_verified;
    }

    public boolean isPhone_number_verified() {
        return phone_number_verified;
    }

    public void setPhone_number_verified(boolean phone_number_verified) {
        this.phone_number_verified = phone_number_verified;
    }

    public boolean isFb_first_time() {
        return fb_first_time;
    }

    public void setFb_first_time(boolean fb_first_time) {
        this.fb_first_time = fb_first_time;
    }

    public boolean isMarketing_mailing() {
        return marketing_mailing;
    }

    public void setMarketing_mailing(boolean marketing_mailing) {
        this.marketing_mailing = marketing_mailing;
    }

    public boolean isOffer_mailing() {
        return offer_mailing;
    }

    public void setOffer_mailing(boolean offer_mailing) {
        this.offer_mailing = offer_mailing;
    }

    public boolean isShow_chat_button() {
        return show_chat_button;
    }

    public void setShow_chat_button(boolean show_chat_button) {
        this.show_chat_button = show_chat_button;
    }

    /**
     * Has no matching setter in this class, so Java code here can only read the flag.
     */
    public boolean isHas_accepted_terms() {
        return has_accepted_terms;
    }

    public CreditCardEntity getCredit_card() {
        return credit_card;
    }

    public void setCredit_card(CreditCardEntity credit_card) {
        this.credit_card = credit_card;
    }

    public RoleEntity getRole() {
        return role;
    }

    public void setRole(RoleEntity role) {
        this.role = role;
    }

    public ValidatorsEntity getValidators() {
        return validators;
    }

    public void setValidators(ValidatorsEntity validators) {
        this.validators = validators;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this user.
     */
    public List<UserProductDetailEntity> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<UserProductDetailEntity> favorites) {
        this.favorites = favorites;
    }

    public List<UserProductDetailEntity> getProducts() {
        return products;
    }

    public void setProducts(List<UserProductDetailEntity> products) {
        this.products = products;
    }

    public List<UserProductDetailEntity> getSold_products() {
        return sold_products;
    }

    public void setSold_products(List<UserProductDetailEntity> sold_products) {
        this.sold_products = sold_products;
    }

    public List<ReviewEntity> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewEntity> reviews) {
        this.reviews = reviews;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getFullname() {
        // A null first name starts the result as empty text rather than the word null.
        String fullname = first_name != null ? first_name : "";
        // Skipping a null last name keeps a lone first name free of a trailing space.
        if (last_name != null) {
            // The space is only added when something precedes it: first Ana and last Ruiz give Ana
            // Ruiz; first null and last Ruiz give Ruiz.
            fullname = fullname.isEmpty() ? last_name : fullname + " " + last_name;
        }
        // Both names null gives an empty string, never null.
        return fullname;
    }

    /**
     * Empties the product and review lists, so the copy kept in the user cache holds only the
     * profile. The lists of this instance are replaced too.
     */
    public void cleanArrays() {
        // New lists are assigned instead of clearing the old ones, so a list fetched earlier
        // through a getter keeps its items and is no longer tied to this instance.
        favorites = new ArrayList<>();
        products = new ArrayList<>();
        sold_products = new ArrayList<>();
        reviews = new ArrayList<>();
    }
}
