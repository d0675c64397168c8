// Library stand-in for the Aplazame Android SDK (com.aplazame:sdk), which no registry serves.
// Only the members the app calls. As a payment stand-in it answers "not available" / not paid:
// checkAvailability reports onNotAvailable and the checkout web view closes with status "ko".
// Only a test's own call to setTestAnswer may set another answer.
package com.aplazame.sdk;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.aplazame.sdk.network.js_interface.JsWebViewEvents;
import com.aplazame.sdk.network.response.AvailabilityCallback;

public class AplazameSDK {

    private static String accessToken;
    private static boolean sandbox;
    private static String checkoutId;

    private static boolean testAvailable = false;
    private static String testCheckoutStatus = "ko";

    private AplazameSDK() {
    }

    public static void setConfiguration(String token, boolean test) {
        accessToken = token;
        sandbox = test;
    }

    public static void setCheckout(String checkout) {
        checkoutId = checkout;
    }

    public static void checkAvailability(double amount, String currency, AvailabilityCallback callback) {
        if (testAvailable) {
            callback.onAvailable();
        } else {
            callback.onNotAvailable();
        }
    }

    /**
     * No checkout page is shown: the events of a checkout that ends unpaid are reported at once.
     */
    public static void initializeAplazameWebView(Activity activity, WebView webView, JsWebViewEvents events) {
        String status = testCheckoutStatus;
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

    /**
     * For tests only: the availability answer and the status the checkout web view reports.
     */
    public static void setTestAnswer(boolean available, String checkoutStatus) {
        testAvailable = available;
        testCheckoutStatus = checkoutStatus;
    }
}
