package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Log;

import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides utility methods designed for tracking.
 */
public final class TrackManager {

	/**
	 * Debug trackers are used until init() switches to the production ones.
	 */
	private static BkieTracker[] sTrackers = Trackers.debugTrackers();

	/**
	 * Sets the implementations of {@link com.landeto.bkie.tracking.BkieTracker} to be used
	 * internally. The trackers must not be null nor empty.
	 *
	 * @param tracker The implementations of {@link com.landeto.bkie.tracking.BkieTracker} to be used.
	 */
	public static void setTracker(BkieTracker[] tracker) {
		// Null or empty input is rejected with NullPointerException, so sTrackers always has at
		// least one tracker.
		if (tracker == null || tracker.length == 0)
			throw new NullPointerException("BkieTracker may not be null nor empty.");
		sTrackers = tracker;
	}

	//region INITIALIZATION OPERATIONS

	/**
	 * Sets the production trackers and initializes each of them.
	 * @param application The application context.
	 */
	public static void init(Application application) {
		// Replaces any trackers set earlier through setTracker before initialising.
		setTracker(Trackers.productionTrackers());
		for (BkieTracker tracker : sTrackers) {
			tracker.init(application);
		}
	}
	//endregion

	//region TRACK OPERATIONS

	/**
	 * This method can be used to track button click events, etc made by the user.
	 *
	 * @param eventId String resource id of the event that needs to be tracked.
	 * @param context The current context.
	 * @param args    Object that represents arguments to be tracked, must only
	 *                be numbers and strings and must be in key-value form.
	 */
	public static void event(@StringRes int eventId, Context context, Object... args) {
		if (context == null) {
			Log.e("Track event error", "Couldn't track. No context available.");
			return;
		}

		// A failure in any tracker is passed to error(e); trackers later in the array do not get
		// this event.
		try {
			Map<String, Object> arguments = validateArgs(args);
			for (BkieTracker tracker : sTrackers) {
				tracker.event(eventId, context, arguments);
			}
		} catch (Exception e) {
			error(e);
		}
	}

	public static void event(@StringRes int eventId, Context context, LinkedHashMap args) {
		if (context == null) {
			Log.e("Track event error", "Couldn't track. No context available.");
			return;
		}

		try {
			for (BkieTracker tracker : sTrackers) {
				tracker.event(eventId, context, args);
			}
		} catch (Exception e) {
			error(e);
		}
	}

	/**
	 * This method is used to track a new app screen.
	 *
	 * @param action String resource id of the screen to track.
	 * @param context The current context.
	 * @param args Object that represents arguments to be tracked, must only
	 *             be numbers and strings and must be in key-value form.
	 */
	public static void screen(@StringRes int action, Context context, Object... args) {
		if (context == null) {
			Log.e("Track screen error", "Couldn't track. No context available.");
			return;
		}

		// This call is not wrapped in try/catch, so malformed args throw to the caller.
		Map<String, Object> arguments = validateArgs(args);
		for (BkieTracker tracker : sTrackers) {
			tracker.screen(action, context, arguments);
		}
	}

	/**
	 * This method is used to track an error in a web request.
	 *
	 * @param tag          String.
	 * @param requestModel The model that generated the error.
	 * @param error        The {@link com.android.volley.VolleyError} to be tracked.
	 * @throws java.io.UnsupportedEncodingException If a the error's data cannot be
	 * decoded in UTF-8 format.
	 */
	public static void error(String tag, Object requestModel, VolleyError error) throws UnsupportedEncodingException {
		String errorJSON = "Null error";
		String statusCode = "Null error";

		// With a null error or no network response, both fields keep the "Null error" text.
		if(error != null && error.networkResponse != null) {
			// The response body is decoded as UTF-8.
			errorJSON = new String(error.networkResponse.data, "UTF-8");
			statusCode = String.valueOf(error.networkResponse.statusCode);
		}

		final String method = "Service id: " + tag + ",\n" +
				"Request model: " + ((requestModel != null)? requestModel.toString() : "") + ",\n" +
				"Error - statusCode : " + statusCode + ",\n" +
				"Error - String: " + String.valueOf(error) + ",\n" +
				"Error - Json: " + errorJSON;

		// Sent with no extra args.
		for (BkieTracker tracker : sTrackers) {
			tracker.error(tag, method);
		}
	}

	/**
	 * This method is used to track a JVM error.
	 *
	 * @param e Throwable with the exception to track
	 */
	public static void error(Throwable e) {
		for(BkieTracker tracker : sTrackers) {
			tracker.error(e);
		}
	}

	private TrackManager(){}
	//endregion

	//region PRIVATE METHODS

	/**
	 * This method validates that the args are provided in key-value form and, if so, parses
	 * them into a Map, otherwise it throws a runtime exception. Returns null when there are no args.
	 */
	private static Map<String, Object> validateArgs(Object... args) {
		if (args == null || args.length == 0) {
			return null;
		}

		if(args.length % 2 != 0) {
			throw new RuntimeException("Tracker args length must be a even number (key-value form)");
		}

		// If a key repeats, the later pair replaces the earlier one.
		Map<String, Object> arguments = new HashMap<>();
		for(int i=0; i<args.length; i+=2) {
			if(!(args[i] instanceof String)) {
				throw new RuntimeException("Tracker args keys must only include String objects.");
			}

			// A price value must be a String; any other type throws ClassCastException here. The
			// match ignores case, so "Price" is checked too.
			if(((String) args[i]).equalsIgnoreCase("price")) {
				String priceString = (String) args[i+1];
				arguments.put((String) args[i], priceString);
			} else {
				arguments.put((String) args[i], args[i+1]);
			}
		}

		return arguments;
	}
	//endregion
}
