/*
 * Mutable card record with a getter and setter for each of its ten string fields; every field
 * starts null and this class neither validates nor links them.
 */
package com.zalneto.domain.entities;

/**
 * A card: what the server stores (alias, card_type, expiration_date, registrationData) plus the
 * typed-in number, expiry and CVV used for the card registration. Expiry month and year are
 * numeric strings.
 */
public class CreditCardEntity {
    private String alias;
    private String card_type;
    private String cardNumber;
    private String cardCvv;
    /**
     * expiration_date is one string kept apart from expiryMonth and expiryYear; setting one form
     * never updates the other, so callers must fill whichever form is later read.
     */
    private String expiration_date;
    /**
     * Being strings, month and year compare as text, not numbers: "9" sorts after "12", so parse
     * them before comparing or checking expiry.
     */
    private String expiryMonth;
    private String expiryYear;
    /**
     * nonce, registrationData and token stay null until their setters run; getters return exactly
     * what was stored, with no conversion.
     */
    private String nonce;
    private String registrationData;
    private String token;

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
