/*
 * Serializable holder combining product details (title, Price, thumbnail, ad type) and person
 * details (first and last name, two photo URLs, a rating list). It also carries an offer id,
 * verification and state flags, several price values kept as strings, a ProductCheckout and a list
 * of further Product entries. Every accessor reads or writes one field with no checks. Because the
 * class implements Serializable, Java serialization of an instance also needs the runtime objects
 * behind Price, Rate.RateSellerList, ProductCheckout and the Product list to be serializable,
 * otherwise writeObject throws NotSerializableException.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Price;

import java.io.Serializable;
import java.util.List;

public class ChatProductData implements Serializable{

	private String id;
	private String first_name;
	private String last_name;
	private String title;
	private Price price;
	private String product_thumbnail;
	private String user_photo_url_80;
	private String user_photo_url;
	private String offerId;
	private Rate.RateSellerList rates;
	private boolean verifiable;
	private boolean productHasActiveVerificationRequests;
	/**
	 * These price values are Strings, not Price objects like the price field, so any arithmetic on
	 * them needs parsing by the caller, and that parsing throws on non-numeric text.
	 */
	private String pickupFixedPrice;
	private String deliveryFixedPrice;
	private String basePrice;
	private String stepPrice;
	private String serviceChargeRatio;
	/**
	 * Accessors for several booleans use the get prefix, e.g. getIsOwner, getVerifiable and
	 * getIsSold, unlike isShow_request_button and is_in_cart.
	 */
	private boolean isOwner;
	private boolean show_request_button;

	public boolean isShow_request_button() {
		return show_request_button;
	}

	public void setShow_request_button(boolean show_request_button) {
		this.show_request_button = show_request_button;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Price getPrice() {
		return price;
	}

	public void setPrice(Price price) {
		this.price = price;
	}

	public String getProduct_thumbnail() {
		return product_thumbnail;
	}

	public void setProduct_thumbnail(String product_thumbnail) {
		this.product_thumbnail = product_thumbnail;
	}

	public String getUser_photo_url_80() {
		return user_photo_url_80;
	}

	public void setUser_photo_url_80(String user_photo_url_80) {
		this.user_photo_url_80 = user_photo_url_80;
	}

	public String getUser_photo_url() {
        return user_photo_url;
    }

    public void setUser_photo_url(String user_photo_url) {
        this.user_photo_url = user_photo_url;
    }

    public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public boolean getVerifiable() {
		return verifiable;
	}

	public void setVerifiable(boolean verifiable) {
		this.verifiable = verifiable;
	}

	public boolean getProductHasActiveVerificationRequests() {
		return productHasActiveVerificationRequests;
	}

	public void setProductHasActiveVerificationRequests(boolean productHasActiveVerificationRequests) {
		this.productHasActiveVerificationRequests = productHasActiveVerificationRequests;
	}

	public String getPickupFixedPrice() {
		return pickupFixedPrice;
	}

	public void setPickupFixedPrice(String pickupFixedPrice) {
		this.pickupFixedPrice = pickupFixedPrice;
	}

	public String getDeliveryFixedPrice() {
		return deliveryFixedPrice;
	}

	public void setDeliveryFixedPrice(String deliveryFixedPrice) {
		this.deliveryFixedPrice = deliveryFixedPrice;
	}

	public String getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}

	public String getStepPrice() {
		return stepPrice;
	}

	public void setStepPrice(String stepPrice) {
		this.stepPrice = stepPrice;
	}

	public String getServiceChargeRatio() {
		return serviceChargeRatio;
	}

	public void setServiceChargeRatio(String serviceChargeRatio) {
		this.serviceChargeRatio = serviceChargeRatio;
	}

	public boolean getIsOwner() {
		return isOwner;
	}

	public void setIsOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	public boolean getIsSold() {
		return isSold;
	}

	public void setIsSold(boolean isSold) {
		this.isSold = isSold;
	}

	private boolean isSold;

	public String getAd_type() {
		return ad_type;
	}

	public void setAd_type(String ad_type) {
		this.ad_type = ad_type;
	}

	private String ad_type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Rate.RateSellerList getRates() {
		return rates;
	}

	public void setRates(Rate.RateSellerList rates) {
		this.rates = rates;
	}

	/**
	 * Defaults to null until setCheckout is called and is handed out by reference, so edits
	 * through the getter change this object.
	 */
	private ProductCheckout checkout;
	private boolean is_in_cart;

	public ProductCheckout getCheckout() {
		return checkout;
	}

	public void setCheckout(ProductCheckout checkout) {
		this.checkout = checkout;
	}

	/**
	 * Named is_in_cart after the field, with no get or is bean prefix.
	 */
	public boolean is_in_cart() {
		return is_in_cart;
	}

	public void setIs_in_cart(boolean is_in_cart) {
		this.is_in_cart = is_in_cart;
	}

	/**
	 * Returned by reference, so callers can modify the stored list; it stays null until
	 * setMore_products is called.
	 */
	private List<Product> more_products;

	public List<Product> getMore_products() {
		return more_products;
	}

	public void setMore_products(List<Product> more_products) {
		this.more_products = more_products;
	}
}
