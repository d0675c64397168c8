/*
 * Pairs a country code with its name; the accessors use camel case while the fields keep the
 * underscore form, so field and accessor names differ.
 */
package com.zalneto.domain.entities;

public class CountryEntity {
    private String country_code;
    private String country_name;

    public String getCountryCode() {
        return country_code;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    public String getCountryName() {
        return country_name;
    }

    public void setCountryName(String country_name) {
        this.country_name = country_name;
    }
}
