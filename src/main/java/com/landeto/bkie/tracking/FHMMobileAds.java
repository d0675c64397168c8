/*
 * Initializes Google Mobile Ads with the app id from resources, as a BkieTracker whose events and
 * screens are ignored and whose errors are only written to the log.
 */
package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Log;

import com.landeto.bkie.R;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.Map;

public class FHMMobileAds extends BkieTracker {

    public FHMMobileAds() {
    }

    /**
     * Start Fhm Mobile Ads
     *
     * @param application Application
     */
    @Override
    public void init(Application application) {
        MobileAds.initialize(application, application.getString(R.string.gms_ads_application_id));

    }

    @Override
    public void event(@StringRes int event, Context context, Map<String, Object> params) {

    }

    @Override
    public void screen(@StringRes int screen, Context context, Map<String, Object> params) {

    }

    @Override
    public void error(String tag, String message, Object... args) {
        // Appends the extra args in array form; for example, args ("a", 1) log "message [a, 1]".
        Log.e(tag, message + " " + Arrays.toString(args));
    }

    @Override
    public void error(Throwable error) {
        // A null error throws NullPointerException here.
        error.printStackTrace();
    }
}
