/*
 * Plain holder for three strings, promo_code, promo_id and type, with no constructor logic or
 * validation; each stays null until its setter runs, and the setters take any value.
 */
package com.landeto.bkie.models;

public class Promo {

    private String promo_code;
    private String promo_id;
    private String type;

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getPromo_id() {
        return promo_id;
    }

    public void setPromo_id(String promo_id) {
        this.promo_id = promo_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
