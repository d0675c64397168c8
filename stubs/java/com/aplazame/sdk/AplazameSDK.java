// Library stand-in for the Aplazame Android SDK (com.aplazame:sdk), which no registry serves.
// Only the members the app calls. As a payment stand-in it answers "not available" / not paid:
// checkAvailability reports onNotAvailable and the checkout web view closes with status "ko".
package com.aplazame.sdk;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.aplazame.sdk.network.js_interface.JsWebViewEvents;
import com.aplazame.sdk.network.response.AvailabilityCallback;

public class AplazameSDK {

    private AplazameSDK() {
    }

    public static void setConfiguration(String token, boolean test) {
    }

    public static void setCheckout(String checkout) {
    }

    public static void checkAvailability(double amount, String currency, AvailabilityCallback callback) {
        callback.onNotAvailable();
    }

    /**
     * No checkout page is shown: the events of a checkout that ends unpaid are reported at once.
     */
    public static void initializeAplazameWebView(Activity activity, WebView webView, JsWebViewEvents events) {
        String status = "ko";
        events.onPageStarted();
        events.onPageFinished();
        events.onReadyEvent();
        events.onStatusChangeEvent(status);
        events.onCloseEvent(status);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
    }
}
