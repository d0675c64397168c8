// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls. Plain no-op: no push, in-app message or event
// reaches any service; lifecycle calls and configuration are only kept, and registered actions
// run when performAction (a landing page's button) names them.
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.batch.android.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class Batch {

    private static Config config;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Actions {

        private static final Map<String, UserAction> actions = new HashMap<>();

        private Actions() {
        }

        public static void register(UserAction action) {
            actions.put(action.getIdentifier(), action);
        }

        /**
         * What a landing page's button does in the SDK: runs the action registered under the
         * identifier with the button's arguments. False when no such action is registered.
         */
        public static boolean performAction(Context context, String identifier, JSONObject args) {
            UserAction action = actions.get(identifier);
            if (action == null) {
                return false;
            }
            action.getRunnable().performAction(context, identifier, args, null);
            return true;
        }
    }

    public static final class Push {

        private static boolean manualDisplay;
        private static int smallIconResourceId;

        private Push() {
        }

        public static void setManualDisplay(boolean manualDisplay) {
            Push.manualDisplay = manualDisplay;
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }
    }

    public static final class User {

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static void trackEvent(String event, String label, JSONObject data) {
        }
    }

    public static final class Messaging {

        private static boolean automaticMode = true;
        private static LifecycleListener lifecycleListener;

        private Messaging() {
        }

        public static void setAutomaticMode(boolean automaticMode) {
            Messaging.automaticMode = automaticMode;
        }

        public static void setLifecycleListener(LifecycleListener listener) {
            lifecycleListener = listener;
        }

        /**
         * The stand-in has no message to render, so it always fails.
         */
        public static DialogFragment loadFragment(Context context, BatchMessage message) throws BatchMessagingException {
            throw new BatchMessagingException("No Batch messaging in this build");
        }

        public interface LifecycleListener {
            void onBatchMessageShown(String messageIdentifier);

            void onBatchMessageClosed(String messageIdentifier);
        }
    }
}
