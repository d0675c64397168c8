/*
 * Input validator that watches and filters text edits, then reports value, validity and full
 * length.
 */
package com.landeto.bkie.utils;

import android.text.InputFilter;
import android.text.TextWatcher;

public interface Validator extends TextWatcher, InputFilter {
    String getValue();

    boolean isValid();

    boolean hasFullLength();
}
