// Library stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry serves. Only the members the app calls. Plain no-op: hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
