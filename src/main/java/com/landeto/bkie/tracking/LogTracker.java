package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Log;

import java.util.Map;

/**
 * Writes screens, events and errors to the log only. It needs no init, so TrackManager can use it
 * before the production trackers are set up.
 */
public class LogTracker extends BkieTracker {

    private static final String TAG = "LogTracker";

    @Override
    public void init(Application application) {
    }

    @Override
    public void event(@StringRes int event, Context context, Map<String, Object> params) {
        Log.d(TAG, "event " + context.getString(event) + " " + params);
    }

    @Override
    public void screen(@StringRes int screen, Context context, Map<String, Object> params) {
        Log.d(TAG, "screen " + context.getString(screen) + " " + params);
    }

    @Override
    public void error(String tag, String error, Object... args) {
        Log.e(tag, error);
    }

    @Override
    public void error(Throwable error) {
        Log.e(TAG, "error", error);
    }
}
