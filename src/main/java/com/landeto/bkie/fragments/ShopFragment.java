/*
 * Offers static factories that ignore their arguments and return a new plain Fragment;
 * ShopFragment itself is not a Fragment and holds no state.
 */
package com.landeto.bkie.fragments;

import android.support.v4.app.Fragment;

public class ShopFragment {

    // *********************************************************************************************
    // Factory methods
    // *********************************************************************************************

    public static Fragment newInstance(int fragmentShop) {
        return new Fragment();
    }

    /**
     * Same result as the one-argument overload; itsMine is not used.
     */
    public static Fragment newInstance(int fragmentShop, boolean itsMine) {
        return new Fragment();
    }
}
