// Library stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry serves. Only the members the app calls. Plain no-op: hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;
    private boolean advertisingIdCollection;

    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
    }
}
