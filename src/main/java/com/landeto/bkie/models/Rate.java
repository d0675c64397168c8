/*
 * Fee rule for one price band plus a static price-info list used for tax. appliesTo tests the
 * band, getFee takes a percentage or flat amount, getTax applies the "iva" entry's percentage, and
 * getRate subtracts both from the price. The nested classes carry rate and price-info lists and
 * wrap them as a response.
 */
package com.landeto.bkie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Rate implements Serializable {

    private float condition_from;
    private float condition_to;
    private float value;
    private String type;

    private static final String TYPE_PERCENTAGE = "percentage";
    private static final String TYPE_PRICE = "price";

    /**
     * Shared by all instances; getTax iterates it directly, so setPriceInfo or getPriceInfo must
     * run first.
     */
    private static List<PriceInfo> price_info;

    public Rate() {

    }

    public static class PriceInfo implements Serializable {
        private String id;
        private String title;
        private String info;
        private String info_chat;
        private float value;

        public PriceInfo() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            // Replaces a null info with "" and keeps it, so later calls return the same empty
            // string.
            if (this.info == null) {
                this.info = "";
            }
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public String getInfo_chat() {
            return info_chat;
        }

        public void setInfo_chat(String info_chat) {
            this.info_chat = info_chat;
        }

    }

    /**
     * Tax is taken on the fee, not the price. Example: price 100, type percentage, value 10 gives
     * fee 10; an "iva" entry of value 21 gives tax 2.1, so the result is 87.9.
     */
    public float getRate(float price) {
        float fee = getFee(price);
        float tax = getTax(fee);
        return  (price - fee - tax);
    }

    /**
     * percentage: price times value/100 (10 on 250 gives 25); price: value itself; any other type:
     * 0.
     */
    public float getFee(float price) {
        switch (type) {
            case TYPE_PERCENTAGE:
                return (price * (value / 100f));
            case TYPE_PRICE:
                return value;
            default:
                return 0f;
        }
    }

    /**
     * First entry with id "iva" gives the percentage; without one the tax is 0.
     */
    public float getTax(float price) {
        for (PriceInfo priceInfo : price_info) {
            if (priceInfo.id.equals("iva")) {
                return (price * (priceInfo.value / 100f));
            }
        }
        return 0f;
    }

    /**
     * Half-open band: from 0 to 100 accepts 0 but not 100, so bands sharing a boundary never both
     * match.
     */
    public boolean appliesTo(float price) {
        return (condition_from <= price && price < condition_to);
    }

    @Override
    public String toString() {
        return "Rate{" +
                "condition_from=" + condition_from +
                ", condition_to=" + condition_to +
                ", value=" + value +
                ", type='" + type + '\'' +
                '}';
    }

    public float getCondition_from() {
        return condition_from;
    }

    public void setCondition_from(float condition_from) {
        this.condition_from = condition_from;
    }

    public float getCondition_to() {
        return condition_to;
    }

    public void setCondition_to(float condition_to) {
        this.condition_to = condition_to;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the shared list for every Rate; the list itself is stored, not copied.
     */
    public static void setPriceInfo(List<PriceInfo> priceInfo) {
        price_info = priceInfo;
    }

    /**
     * Never null: an unknown id yields a fresh PriceInfo with "" info and 0 value.
     */
    public static PriceInfo getPriceInfo(String id) {
        if (price_info == null) {
            price_info = new ArrayList<PriceInfo>();
        }

        for (PriceInfo priceInfo : price_info) {
            if (priceInfo.getId().equals(id)) {
                return priceInfo;
            }
        }
        return new PriceInfo();
    }

    /**
     * Holds rates beside a price_info list; nothing here passes that list to setPriceInfo.
     */
    public static class RateListData {

        private List<PriceInfo> price_info;
        private List<Rate> rates;

        public List<PriceInfo> getPrice_info() {
            return price_info;
        }

        public void setPrice_info(List<PriceInfo> price_info) {
            this.price_info = price_info;
        }

        public List<Rate> getRates() {
            return rates;
        }

        public void setRates(List<Rate> rates) {
            this.rates = rates;
        }
    }

    /**
     * Same shape as RateListData under seller names, but Serializable where RateListData is not.
     */
    public static class RateSellerList implements Serializable {
        private List<PriceInfo> seller_price_info;
        private List<Rate> rates_seller;

        public List<Rate> getRates_seller() {
            return rates_seller;
        }

        public void setRates_seller(List<Rate> rates_seller) {
            this.rates_seller = rates_seller;
        }

        public List<PriceInfo> getSeller_price_info() {
            return seller_price_info;
        }

        public void setSeller_price_info(List<PriceInfo> seller_price_info) {
            this.seller_price_info = seller_price_info;
        }



    }

    /**
     * Wraps RateListData as the payload of a BaseModelResponse.
     */
    public static class RateListResponse extends BaseModelResponse {

        private RateListData data;

        public RateListResponse() {
        }

        public RateListData getData() {
            return data;
        }

        public void setData(RateListData data) {
            this.data = data;
        }

    }
}
