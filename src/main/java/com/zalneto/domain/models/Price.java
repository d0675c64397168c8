package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * An amount as text with its currency and symbol. pre_amount is the amount before the discount,
 * set when has_discount is true. Serializable, so it can sit in Intent extras and Serializable
 * models.
 */
public class Price implements Serializable {

    private String amount;
    private String currency;
    private String discount;
    private String pre_amount;
    private String symbol;
    private boolean has_discount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPre_amount() {
        return pre_amount;
    }

    public void setPre_amount(String pre_amount) {
        this.pre_amount = pre_amount;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isHas_discount() {
        return has_discount;
    }

    public void setHas_discount(boolean has_discount) {
        this.has_discount = has_discount;
    }
}
