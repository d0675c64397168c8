package com.zalneto.domain.entities;

/**
 * IBAN rule of one country: its prefix and the length of a full IBAN.
 */
public class IBANEntity {
    private int length;
    private String prefix;

    public IBANEntity() {
    }

    public IBANEntity(int length, String prefix) {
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
