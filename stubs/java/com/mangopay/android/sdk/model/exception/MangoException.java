// Library stand-in for the MangoPay Android card-registration kit (com.mangopay:android-sdk, old
// version): the error handed to Callback.failure.
package com.mangopay.android.sdk.model.exception;

public class MangoException extends Exception {

    public MangoException(String message) {
        super(message);
    }
}
