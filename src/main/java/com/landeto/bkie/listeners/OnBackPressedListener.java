/*
 * Single-method callback contract: implementers run doBack and report the outcome as a boolean.
 */
package com.landeto.bkie.listeners;

public interface OnBackPressedListener {

    // ------------------------------------------------------------------------
    // PUBLIC API
    // ------------------------------------------------------------------------

    boolean doBack();

}
