// Library stand-in for the Aplazame Android SDK (com.aplazame:sdk), which no registry serves.
// Only the members the app calls. As a payment stand-in it never pays: financing is offered
// (checkAvailability reports onAvailable), but the checkout web view closes unpaid, without a
// payment status, as when the buyer leaves the page.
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
        callback.onAvailable();
    }

    /**
     * No checkout page is shown: the events of a checkout left unpaid are reported at once.
     */
    public static void initializeAplazameWebView(Activity activity, WebView webView, JsWebViewEvents events) {
        events.onPageStarted();
        events.onPageFinished();
        events.onReadyEvent();
        events.onCloseEvent("dismiss");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
    }
}
