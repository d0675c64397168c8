/*
 * Pairs a country code with its display name; both are plain strings with getters and setters and
 * stay null until set.
 */
package com.zalneto.domain.models;

public class Country {

    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
