// Library stand-in for the Aplazame Android SDK (com.aplazame:sdk): checkout web view events.
package com.aplazame.sdk.network.js_interface;

public interface JsWebViewEvents {

    void onPageStarted();

    void onPageFinished();

    void onReadyEvent();

    void onStatusChangeEvent(String status);

    void onCloseEvent(String status);
}
