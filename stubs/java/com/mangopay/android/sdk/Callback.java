// Library stand-in for the MangoPay Android card-registration kit (com.mangopay:android-sdk, old
// version), which no registry serves in the form the app uses.
package com.mangopay.android.sdk;

import com.mangopay.android.sdk.model.exception.MangoException;

public interface Callback {

    void success(String cardRegistrationId);

    void failure(MangoException error);
}
