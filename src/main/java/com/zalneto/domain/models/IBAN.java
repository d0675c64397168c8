package com.zalneto.domain.models;

/**
 * An IBAN rule: the account number length expected for a country prefix.
 */
public class IBAN {

    private int length;
    private String prefix;

    public IBAN() {

    }

    public IBAN(int length, String prefix) {
        this.length = length;
        this.prefix = prefix;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
