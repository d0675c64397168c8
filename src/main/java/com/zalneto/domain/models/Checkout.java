/*
 * Mutable checkout state: per-product arrays, totals held as decimal strings, a services list of
 * id/value lines, and a fee for each payment method. The caller selects a method and then calls
 * updateTotalByPaymentMethodSelected, which sets paymentFeePrice and rewrites the fee lines in
 * services. getTotalPurchase and getTotalDiscountPurchase add that fee to their stored totals on
 * every read. setDiscount also adds or removes a services entry under the caller's key. The fee
 * and discount helpers change the services list in place, so it must be a modifiable list.
 */
package com.zalneto.domain.models;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class Checkout implements Serializable {

    /**
     * Each constant's toString gives a lowercase token. That token is compared, ignoring case,
     * with PaymentMethodFee ids to find the fee for that method.
     */
    public enum PaymentMethod {
        NONE {
            @Override public String toString() {
                return "none";
            }
        },
        CARD {
            @Override public String toString() {
                return "mangopay";
            }
        },
        APLAZAME {
            @Override public String toString() {
                return "aplazame";
            }
        },
        CETELEM{
            @Override
            public String toString() {
                return "cetelem";
            }
        }
    }
    private PaymentMethod paymentMethodSelected;
    private CreditCard card;
    private String checkoutId;
    private boolean proceedToCheckout;
    private String totalPurchase;
    private String totalDiscountPurchase;
    /**
     * Both start as "0" when the no-arg constructor is used. The full constructor sets discount to
     * an empty string, which getDiscount still reports as "0".
     */
    private String discount = "0";
    private String paymentFeePrice = "0";
    /**
     * Four per-product arrays. Nothing here checks that their lengths agree.
     */
    private String[] productImages;
    private String[] productTitles;
    private String[] productPrices;
    private String[] productIds;
    private String promoCode;
    private String shippingPrice;
    private List<IdValue> services;
    private List<PaymentMethodFee> paymentsFee;

    public Checkout() {

    }

    /**
     * Both totals start from the same totalPurchase, and promoCode and discount are cleared.
     * paymentFeePrice keeps its initial "0" until a payment method is applied.
     */
    public Checkout(String checkoutId, boolean proceedToCheckout, String totalPurchase, String[] productIds, String[] productImages,
                    String[] productTitles, String[] productPrices, List<IdValue> services, String shippingPrice,
                    List<PaymentMethodFee> paymentsFee) {

        this.checkoutId = checkoutId;
        this.proceedToCheckout = proceedToCheckout;
        this.totalPurchase = totalPurchase;
        this.totalDiscountPurchase = totalPurchase;
        this.productIds = productIds;
        this.productImages = productImages;
        this.productTitles = productTitles;
        this.productPrices = productPrices;
        this.promoCode = "";
        this.discount = "";
        // The list is kept by reference, so later service edits also change the caller's list.
        this.services = services;
        this.shippingPrice = shippingPrice;
        this.paymentsFee = paymentsFee;
    }

    public CreditCard getCard() {
        return card;
    }

    public void setCard(CreditCard card) {
        this.card = card;
    }

    public String getCheckoutId() {
        // A null id is replaced by an empty string and stored, so later reads skip this check.
        if(checkoutId==null){
            checkoutId = "";
        }
        return checkoutId;
    }

    public boolean isProceedToCheckout() {
        return proceedToCheckout;
    }

    public void setProceedToCheckout(boolean proceedToCheckout) {
        this.proceedToCheckout = proceedToCheckout;
    }

    /**
     * Parses the stored total and the current fee as doubles and returns their sum as text. For
     * example, total "20.5" with fee "1.5" gives "22.0". The stored total is not changed, so
     * repeated calls never add the fee twice. A null or non-numeric total makes Double.valueOf
     * throw.
     */
    public String getTotalPurchase() {

        double total = Double.valueOf(totalPurchase);
        double paymentFee = Double.valueOf(getPaymentFeePrice());
        String resultPrice = String.valueOf(total + paymentFee);
        return resultPrice;
    }

    public void setTotalPurchase(String totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public String[] getProductTitles() {
        return productTitles;
    }

    public void setProductTitles(String[] productTitles) {
        this.productTitles = productTitles;
    }

    public String[] getProductPrices() {
        return productPrices;
    }

    public void setProductPrices(String[] productPrices) {
        this.productPrices = productPrices;
    }

    public String getPromoCode() {
        // Same lazy null-to-empty replacement as getCheckoutId.
        if(promoCode==null){
            promoCode = "";
        }
        return promoCode;
    }

    public void setPromoCode(String code) {
        promoCode = code;
    }

    public List<IdValue> getServices() {
        return services;
    }

    public void setServices(List<IdValue> services) {
        this.services = services;
    }

    /**
     * When no discounted total was set, falls back to the raw total and stores it, so later reads
     * skip the fallback.
     */
    public String getTotalDiscountPurchase() {
        if(totalDiscountPurchase == null || totalDiscountPurchase.equalsIgnoreCase("")) {
            // raw total without fee; the fee is added below
            totalDiscountPurchase = totalPurchase;
        }
        // Same sum as getTotalPurchase. For example, a stored discounted total of "15" with fee
        // "2" returns "17.0".
        double total = Double.valueOf(totalDiscountPurchase);
        double paymentFee = Double.valueOf(getPaymentFeePrice());
        String resultPrice = String.valueOf(total + paymentFee);
        return resultPrice;
    }

    /**
     * Stores only the amount string and drops the Price symbol.
     */
    public void setTotalDiscountPurchase(Price price) {
        this.totalDiscountPurchase = price.getAmount();
    }

    /**
     * Null and empty both come back as "0", so callers never get null or an empty string.
     */
    public String getDiscount() {
        if(discount != null && !discount.isEmpty()) {
            return discount;
        } else {
            return "0";
        }
    }

    /**
     * The parameter shadows the field: this.discount is the stored amount, while discount is the
     * Price passed in. A null, empty or "0" amount removes every service whose id matches key,
     * ignoring case. Any other amount appends one entry whose value is the amount, a space, then
     * the symbol. Appending does not remove an earlier entry with the same key, so two non-zero
     * calls leave two entries.
     */
    public void setDiscount(String key, Price discount) {
        this.discount = discount.getAmount();
        if(this.discount == null ||
                this.discount.isEmpty() ||
                this.discount.equalsIgnoreCase("0")) {
            deleteService(key);
        } else {
            IdValue service = new IdValue();
            service.setId(key);
            service.setValue(this.discount + " " + discount.getSymbol());
            services.add(service);
        }
    }

    public String[] getProductIds() {
        return productIds;
    }

    public void setProductIds(String[] productIds) {
        this.productIds = productIds;
    }

    public String[] getProductImages() {
        return productImages;
    }

    public void setProductImages(String[] productImages) {
        this.productImages = productImages;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public PaymentMethod getPaymentMethodSelected() {
        return paymentMethodSelected;
    }

    public String getPaymentFeePrice() {
        // Null and empty fall back to "0", so the Double.valueOf calls in the totals do not fail
        // when no fee is set.
        if(paymentFeePrice != null && !paymentFeePrice.isEmpty()) {
            return paymentFeePrice;
        } else {
            return "0";
        }
    }

    /**
     * Setting the method alone changes no totals. updateTotalByPaymentMethodSelected must be
     * called afterwards.
     */
    public void setPaymentMethodSelected(PaymentMethod paymentMethodSelected) {
        this.paymentMethodSelected = paymentMethodSelected;
    }

    public List<PaymentMethodFee> getPaymentsFee() {
        return paymentsFee;
    }

    public void setPaymentsFee(List<PaymentMethodFee> fee) {
        this.paymentsFee = fee;
    }

    /**
     * Walks the fee list in order. Each non-matching entry resets the fee to "0", and the first
     * entry whose id matches the selected method's token sets the fee and stops the loop. Example:
     * fees [A 0.5, B 2] with B selected sets "0", then "2". If nothing matches, the fee ends as
     * "0". A null list returns at once, and an empty list leaves both the previous fee and
     * services unchanged.
     */
    public void updateTotalByPaymentMethodSelected() {
        if(paymentsFee == null) return;
        for(PaymentMethodFee paymentMethodFee : paymentsFee) {
            if (paymentMethodFee.getId().equalsIgnoreCase(paymentMethodSelected.toString())) {
                paymentFeePrice = paymentMethodFee.getService().getAmount();
                break;
            } else {
                paymentFeePrice = "0";
            }
        }
        // Runs after the fee is chosen, so the services list shows the same fee that the totals
        // add.
        updateServicesByPaymentMethodSelected();
    }

    /**
     * First removes every service titled like any listed fee, then appends one line per fee whose
     * id matches the selected method. With the same paymentsFee list, switching methods drops the
     * previous method's line.
     */
    private void updateServicesByPaymentMethodSelected(){
        if(paymentsFee == null) return;
        for(PaymentMethodFee paymentMethodFee : paymentsFee) {
            deleteService(paymentMethodFee.getServiceTitle());
        }
        for(PaymentMethodFee paymentMethodFee : paymentsFee) {
            if(paymentMethodFee.getId().equalsIgnoreCase(paymentMethodSelected.toString())) {
                IdValue service = new IdValue();
                service.setId(paymentMethodFee.getServiceTitle());
                service.setValue(paymentMethodFee.getService().getAmount() + " " + paymentMethodFee.getService().getSymbol());
                services.add(service);
            }
        }
    }

    /**
     * Removes every entry whose id equals key, ignoring case. It removes through the iterator, so
     * deleting during the walk does not throw ConcurrentModificationException.
     */
    private void deleteService(String key) {
        Iterator<IdValue> iter = services.iterator();
        while (iter.hasNext()) {
            IdValue service = iter.next();
            if (service.getId().equalsIgnoreCase(key)) {
                iter.remove();
            }
        }
    }

    public String getProductTitle() {
        // Returns the first title, or an empty string when the array is null or empty.
        return this.getProductTitles() !=null && this.getProductTitles().length>0 ? this.getProductTitles()[0] : "";
    }

    /**
     * Returns the description of the first fee whose id matches APLAZAME's token, or an empty
     * string when none matches.
     */
    public String geAplazameDescription() {
        String aplazameFee = "";
        for(PaymentMethodFee paymentMethodFee : this.paymentsFee) {
            if(paymentMethodFee.getId().equalsIgnoreCase(PaymentMethod.APLAZAME.toString())) {
                aplazameFee = paymentMethodFee.getDescription();
                break;
            }
        }
        return aplazameFee;
    }

    /**
     * True when any fee entry's id matches APLAZAME's token, ignoring case.
     */
    public boolean isAplazameAvailable(){
        for(PaymentMethodFee paymentMethodFee : this.paymentsFee){
            if(paymentMethodFee.getId().equalsIgnoreCase(PaymentMethod.APLAZAME.toString())) {
                return true;
            }
        }
        return false;
    }
}
