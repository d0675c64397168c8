/*
 * Reports errors to Crashlytics through Fabric, which init sets up. The string error method logs
 * only the message, and the Throwable method records the exception and prints its stack trace.
 * Screen and event calls do nothing.
 */
package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

public class AnswersTracker extends BkieTracker {

    private Context mContext;

    @Override
    public void init(Application application) {
        Fabric.with(application, new Crashlytics());
    }

    @Override
    public void error(String tag, String error, Object... args) {
        // Only the error text is logged; tag and args are ignored.
        Crashlytics.log(error);
    }

    @Override
    public void error(Throwable throwable) {
        Crashlytics.logException(throwable);
        throwable.printStackTrace();
    }

    @Override
    public void screen(@StringRes int event, Context context, Map<String, Object> args) {
    }

    @Override
    public void event(@StringRes int event, Context context, Map<String, Object> args) {
    }
}
