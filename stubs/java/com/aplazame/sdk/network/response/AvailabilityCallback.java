// Library stand-in for the Aplazame Android SDK (com.aplazame:sdk): availability callback.
package com.aplazame.sdk.network.response;

public interface AvailabilityCallback {

    void onAvailable();

    void onNotAvailable();

    void onFailure();
}
