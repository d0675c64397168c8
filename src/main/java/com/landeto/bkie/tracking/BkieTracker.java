package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;

import com.zalneto.domain.usecase.CheckPushStatusUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

/**
 * Abstract class to create new Trackers.
 */

public abstract class BkieTracker {

    /**
     * Filled by TrackerServiceComponent.inject and null until a subclass's init runs that
     * injection, so callers must check for null.
     */
    @Inject
    HasUserSessionUseCase hasUserSessionUseCase;

    @Inject
    GetLocalUserUseCase getLocalUserUseCase;

    @Inject
    CheckPushStatusUseCase checkPushStatusUseCase;

    /**
     * Start session in the tracker service.
     *
     * @param application Application
     */
    public abstract void init(Application application);

    /**
     * Start tracking an event in the service.
     *
     * @param event   Identifier of the event
     * @param context Context
     * @param params  Parameters for the event
     */
    public abstract void event(@StringRes int event, Context context, Map<String, Object> params) throws Exception;

    /**
     * Start tracking an interaction with the app's UI.
     *
     * @param screen  Identifier of the screen
     * @param context Context
     * @param params  Parameters for the screen
     */
    public abstract void screen(@StringRes int screen, Context context, Map<String, Object> params);

    /**
     * Report an error.
     *
     * @param tag   Tag
     * @param error Error message
     * @param args  Extra arguments
     */
    public abstract void error(String tag, String error, Object... args);

    /**
     * Report an error.
     *
     * @param error Error object
     */
    public abstract void error(Throwable error);

    /**
     * Validate call args for the event to make sure necessary meta data is being sent
     * to the analytic service. Missing keys are reported through TrackManager.
     *
     * @param key  An arbitrary key to identify the action
     * @param args Metadata to send to the analytic service
     * @param keys Keys that arg must have
     */
    public void validateArgs(String key, Map<String, Object> args, String... keys) {
        // Nothing to validate when neither metadata nor required keys are given.
        if (args == null && keys == null) return;

        // With no metadata, a single error lists every required key and validation stops. Errors
        // are reported through TrackManager, not thrown.
        if (args == null) {
            TrackManager.error(
                    new RuntimeException(
                            "Tracker " + key + " must include keys: " + Arrays.toString(keys)));
            return;
        }

        // One error per missing key. A key present with a null value counts as present.
        for (String keyItem : keys) {
            if (!args.containsKey(keyItem)) {
                TrackManager.error(
                        new RuntimeException("Tracker " + key + " must include key " + keyItem));
            }
        }
    }
}
