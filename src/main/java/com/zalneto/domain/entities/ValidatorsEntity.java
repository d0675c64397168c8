/*
 * Holds validation rules: a list of IBAN rules and a list of country info. Both lists start empty.
 * getIban is not a plain read: it repairs the stored list in place before returning it.
 */
package com.zalneto.domain.entities;

import java.util.ArrayList;
import java.util.List;

public class ValidatorsEntity {

    private List<IBANEntity> iban = new ArrayList<>();
    private List<CountryEntity> countries_info = new ArrayList<>();

    /**
     * Changes state on read. A null list is first replaced by a new ArrayList, and then an empty
     * list gets the default rule added to the stored list itself. So later calls, and any holder
     * of the same list, see that one element, and the list never comes back empty.
     */
    public List<IBANEntity> getIban() {
        if (iban == null) {
            iban = new ArrayList<>();
        }
        // Falls back to a single "ES" rule of length 24 when none were received
        if (iban.size() == 0) {
            iban.add(new IBANEntity(24, "ES"));
        }
        return iban;
    }

    public void setIban(List<IBANEntity> iban) {
        this.iban = iban;
    }

    /**
     * Returns countries_info as stored, so unlike getIban it can return null after
     * setCountries(null) and is never filled with defaults.
     */
    public List<CountryEntity> getCountries() {
        return countries_info;
    }

    public void setCountries(List<CountryEntity> countries) {
        this.countries_info = countries;
    }
}
