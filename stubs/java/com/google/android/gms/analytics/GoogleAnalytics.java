// Library stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry serves. Only the members the app calls. Plain no-op: trackers send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * configResId is the tracker's XML configuration; the stand-in does not read it.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
