/*
 * Limits an input field to at most requiredLength characters and counts it valid only at exactly
 * that length. filter refuses any insertion that would go past the limit by returning an empty
 * replacement, but always lets deletions through (end is 0). afterTextChanged records the
 * resulting text, and isValid and hasFullLength both read that record, so they return false until
 * the first text change.
 */
package com.landeto.bkie.utils;

import android.text.Editable;
import android.text.Spanned;

/**
 * Validates a field with a fixed length restriction
 */
public class FixedLengthValidator implements Validator {

    /**
     * Public and non-final, so changing it after construction changes the limit used by later
     * filter and isValid calls.
     */
    public int requiredLength;
    private String value;


    public FixedLengthValidator(int requiredLength){
        this.requiredLength = requiredLength;
    }

    @Override
    public boolean isValid() {
        return (value != null && value.length() == requiredLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // With 5 characters present, nothing selected and 1 typed character, this gives 5 - 0 + 1
        // = 6.
        int newLength = dest.length() - (dend-dstart) + end;

        // Return empty string to prevent the change
        return (end > 0 && newLength > requiredLength) ? "" : null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        this.value = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean hasFullLength() {
        return isValid();
    }
}
