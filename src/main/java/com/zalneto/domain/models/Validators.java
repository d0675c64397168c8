/*
 * Holds the IBAN and country rule lists and looks up a country code by name. Reading the IBAN list
 * never returns it empty, because a missing or empty list gets a default entry first.
 */
package com.zalneto.domain.models;

import java.util.ArrayList;
import java.util.List;

public class Validators {

    private List<IBAN> iban;
    private List<Country> countries;

    public Validators() {
        iban = new ArrayList<>();
        countries = new ArrayList<>();
    }

    // Getters & Setters

    public List<IBAN> getIban() {
        if (iban == null) {
            iban = new ArrayList<>();
        }

        // Seeds one default entry from the values shown. This adds to the list object passed to
        // setIban, not to a copy.
        if (iban.size() == 0) {
            iban.add(new IBAN(24, "ES"));
        }

        return iban;
    }

    public void setIban(List<IBAN> iban) {
        this.iban = iban;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    // Methods

    public List<String> getCountryNameList() {
        List<String> list = new ArrayList<>();

        // An empty country list gives an empty result.
        for (Country c : countries) {
            list.add(c.getCountryName());
        }

        return list;
    }

    public String getCountryCodeByCountryName(String name) {
        String cCode = null;

        // Matching ignores case and the first match wins. With no match the result stays null.
        for (Country c : countries) {
            if (c.getCountryName().equalsIgnoreCase(name)) {
                cCode = c.getCountryCode();
                break;
            }
        }

        return cCode;
    }
}
