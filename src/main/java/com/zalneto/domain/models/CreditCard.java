/*
 * Data holder for one card, with two ways to build it: an empty constructor, and one that takes
 * what the user types plus the card type. Fields use two naming styles, card_type and
 * expiration_date with underscores beside camelCase ones, and each getter and setter name follows
 * its field name as is.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * A payment card. The number, expiry and CVV are what the user types before the card is
 * tokenized; alias, registrationData and token come back from the registration. Serializable, as
 * it travels in Intent extras.
 */
public class CreditCard implements Serializable {

    private String alias;
    private String card_type;
    private String cardNumber;
    private String expiryMonth;
    private String expiryYear;
    private String cardCvv;
    /**
     * A single text field apart from expiryMonth and expiryYear; nothing here builds one from the
     * others or keeps them in step.
     */
    private String expiration_date;
    private String nonce;
    private String registrationData;
    private String token;

    /**
     * No field gets a value; each stays null until its setter runs.
     */
    public CreditCard() {

    }

    /**
     * Leaves alias, expiration_date, nonce, registrationData and token null until their setters
     * run.
     */
    public CreditCard(String cardNumber, String expiryMonth, String expiryYear, String cardCvv, String card_type) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardCvv = cardCvv;
        this.card_type = card_type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getRegistrationData() {
        return registrationData;
    }

    public void setRegistrationData(String registrationData) {
        this.registrationData = registrationData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
