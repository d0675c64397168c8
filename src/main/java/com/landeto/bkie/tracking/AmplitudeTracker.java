/*
 * Sends app events to Amplitude. init starts the Amplitude SDK with foreground and session
 * tracking, then uses a Dagger component built from the application's use-case component to inject
 * this tracker. Each event call first tries to attach the signed-in user (id and a few properties)
 * through the two use cases, then logs the event with its args as JSON properties. The two
 * purchase events also log a revenue record, and the Facebook login and signup events are logged
 * under the regular event names with a "type" property. The error and screen hooks do nothing.
 */
package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Revenue;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.zalneto.domain.models.User;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeTracker extends BkieTracker  {

    /**
     * Log tag used by the two onError methods.
     */
    private static final String TAG = "500M Amplitude Tracker";

    /**
     * The application must be an AppController, or the cast throws ClassCastException.
     * inject(this) runs after Amplitude is set up.
     */
    @Override
    public void init(Application application) {
        Amplitude.getInstance()
            .initialize(application, application.getString(R.string.amplitude_api_key))
            .enableForegroundTracking(application);
        Amplitude.getInstance().trackSessionEvents(true);

        TrackerServiceComponent trackerServiceComponent =
                DaggerTrackerServiceComponent.builder()
                        .useCaseComponent(((AppController) application).getUseCaseComponent())
                        .build();

        trackerServiceComponent.inject(this);
    }

    @Override
    public void error(String tag, String error, Object... args) {
    }

    @Override
    public void error(Throwable throwable) {
    }

    @Override
    public void screen(@StringRes int event, Context context, Map<String, Object> args) {
    }

    /**
     * saveUserOnAmplitude is started before the event is logged, but its result comes back through
     * subscriptions, so whether the user id is set before this event depends on when those use
     * cases emit.
     */
    @Override
    public void event(@StringRes int event, Context context, Map<String, Object> args) {
        saveUserOnAmplitude();

        JSONObject properties = new JSONObject();

        try {
            switch (event) {
                case R.string.event_shop_order_successfully:
                    // For purchases all args become properties, and the same properties are
                    // attached to the revenue record as well.
                    properties = propertiesFromMap(args, properties);
                    // validateArgs receives the event name and the keys this case reads below.
                    validateArgs(context.getString(event), args, "price", "num_items", "item_id");
                    // Log conventional event
                    Amplitude.getInstance()
                        .logEvent(context.getString(event), properties);
                    // Log revenue object
                    Revenue revenue = new Revenue()
                        .setProductId((String) args.get("item_id"))
                        .setPrice(Double.valueOf((String) args.get("price")))
                        .setQuantity(1)
                        .setEventProperties(properties);
                    Amplitude.getInstance().logRevenueV2(revenue);
                    break;
                case R.string.event_successful_payment:
                    properties = propertiesFromMap(args, properties);
                    validateArgs(context.getString(event), args, "price", "item_id");
                    // Log conventional event
                    Amplitude.getInstance()
                        .logEvent(context.getString(event), properties);
                    // Log revenue object
                    Revenue revenue2 = new Revenue()
                        .setProductId((String) args.get("item_id"))
                        .setPrice(Double.valueOf((String) args.get("price")))
                        .setQuantity(1)
                        .setEventProperties(properties);
                    Amplitude.getInstance().logRevenueV2(revenue2);
                    break;
                // Login and signup carry only "type":"regular"; any args passed are not sent.
                case R.string.event_login:
                case R.string.event_registro:
                    properties.put("type", "regular");
                    Amplitude.getInstance()
                        .logEvent(context.getString(event), properties);
                    break;
                // Merged into the regular login event name, told apart by "type":"facebook". For
                // example, event_login_facebook is logged as the event_login string with
                // {"type":"facebook"}.
                case R.string.event_login_facebook:
                    properties.put("type", "facebook");
                    Amplitude.getInstance()
                        .logEvent(context.getString(R.string.event_login), properties);
                    break;
                case R.string.event_registro_facebook:
                    properties.put("type", "facebook");
                    Amplitude.getInstance()
                        .logEvent(context.getString(R.string.event_registro), properties);
                    break;
                // Any other event is logged under its own resource string with all non-null args
                // as properties.
                default:
                    properties = propertiesFromMap(args, properties);
                    Amplitude.getInstance()
                        .logEvent(context.getString(event), properties);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each non-null arg into the given JSONObject and returns it. Values that are not one
     * of the listed types are stored as their toString. A null map returns the input unchanged,
     * and a duplicate key overwrites the earlier value.
     */
    private JSONObject propertiesFromMap(Map<String, Object> args, JSONObject eventProperties) throws JSONException {
        if (args == null){
            return eventProperties;
        }
        for (String key : args.keySet()) {
            Object value = args.get(key);
            if(value == null){
                continue;
            }
            if (value instanceof Boolean) {
                eventProperties.put(key, (Boolean) value);
            } else if (value instanceof Integer) {
                eventProperties.put(key, (Integer) value);
            } else if (value instanceof Float) {
                eventProperties.put(key, (Float) value);
            } else if (value instanceof Double) {
                eventProperties.put(key, (Double) value);
            } else if (value instanceof String) {
                eventProperties.put(key, (String) value);
            } else if (value instanceof Serializable) {
                eventProperties.put(key, (Serializable) value);
            } else {
                eventProperties.put(key, value.toString());
            }
        }
        return eventProperties;
    }

    /**
     * Adds user_id, email and show_chat_button to the given object; a JSONException is printed and
     * the partly filled object is still returned.
     */
    private JSONObject addUserProperties(User user, JSONObject userProperties) {
        try {
            userProperties.put("user_id", user.getId());
            userProperties.put("email", user.getEmail());
            userProperties.put("show_chat_button", user.isShow_chat_button());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userProperties;
    }

    /**
     * Runs only when both use cases are non-null. The local user is loaded only if a session
     * exists, and errors from either use case are printed without stopping the event.
     */
    private void saveUserOnAmplitude() {
        if (hasUserSessionUseCase != null && getLocalUserUseCase != null) {
            hasUserSessionUseCase.execute()
                    .subscribe(hasUserSession -> {
                                if (hasUserSession) {
                                    getLocalUserUseCase.execute()
                                            .subscribe(user -> {
                                                        // A null user leaves the current Amplitude user id
                                                        // and properties as they are.
                                                        if (user != null) {
                                                            String userId = user.getId();
                                                            Amplitude.getInstance().setUserId(userId);
                                                            JSONObject userProperties =
                                                                    addUserProperties(user, new JSONObject());
                                                            Amplitude.getInstance().setUserProperties(userProperties);
                                                        }
                                                    }, throwable -> {
                                                        throwable.printStackTrace();
                                                    });
                                }
                            }
                            , throwable -> {
                                throwable.printStackTrace();
                            });
        }

    }

    /**
     * Logs at debug level under TAG.
     */
    public void onError(String error) {
        Log.d(TAG, error);
    }

    public void onError(Throwable throwable) {
        // A null throwable, or one with no message, is ignored.
        if (throwable != null && throwable.getMessage() != null){
            Log.d(TAG, throwable.getMessage());
        }
    }

}
