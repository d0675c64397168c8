/*
 * Runs one JSON API call for a screen and turns the reply into typed callbacks. When offline it
 * toasts and calls onDisconnected. Otherwise it may show a progress dialog, builds response and
 * error listeners, resolves the URL from the service path, and hands all of it to
 * ConnectionUtils.makeJsonObjectRequest. The activity is held weakly, and both listeners drop the
 * result once it is gone. Replies with status 200 or 201 go to onSuccess with the stored
 * extraData; 426 opens a version dialog, 401 with code 77 logs out, and other statuses toast the
 * server message.
 */
package com.landeto.bkie.connection;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.models.BaseModelResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkRequest<T extends BaseModelResponse> {

    private ConnectionCallbacks<T> callbacks;
    /**
     * Weak, so a pending request does not keep a finished activity in memory.
     */
    private WeakReference<FragmentActivity> weakContext;
    private boolean showLoader;
    private Class<T> tClass;
    /**
     * Passed back unchanged as the second argument of onSuccess.
     */
    private Object extraData;

    public NetworkRequest(FragmentActivity context, Class<T> tClass, boolean showLoader, Object extraData, ConnectionCallbacks<T> callbacks) {
        this.weakContext = new WeakReference<>(context);
        this.showLoader = showLoader;
        this.callbacks = callbacks;
        this.extraData = extraData;
        this.tClass = tClass;
    }

    public interface ConnectionCallbacks<T> {
        void onSuccess(T tResponse, Object data);
        void onFail(VolleyError error);
        void onDisconnected();
    }

    /**
     * Subclasses only have to implement onSuccess; failure and disconnection are ignored by
     * default.
     */
    public static abstract class SimpleConnectionCallbacks<T> implements ConnectionCallbacks<T> {
        public void onFail(VolleyError error) {}

        public void onDisconnected() {}
    }

    public void queue(int method, String path) {
        // Sends the request with a null model.
        queue(method, path, null);
    }

    public void queue(int method, final String path, final Object model) {

        if (!ConnectionUtils.isConnectingToInternet(weakContext.get())) {
            Utils.showToast(weakContext.get(), weakContext.get().getString(R.string.error_network_unreachable));
            // No request is made and no progress dialog is shown on this path.
            callbacks.onDisconnected();
        } else {
            if (showLoader){
                Utils.showProgressDialog(weakContext.get());
            }

            CustomVolleyJsonListener responseListener = new CustomVolleyJsonListener() {
                @Override
                public void onResponse(JSONObject response) {
                    FragmentActivity parentActivity = weakContext.get();
                    if ((parentActivity == null) || (callbacks == null)) {
                        // The dialog is dismissed even when the result is dropped, so it is not
                        // left on screen.
                        Utils.dismissProgressDialog();
                        return;
                    }

                    T tResponse = ConnectionUtils.parseJsonObjectRequestResponse(response, tClass, jsonRequest);
                    // A reply that can't be parsed, or one without a response envelope, is
                    // reported as a failure with an empty VolleyError.
                    if (tResponse == null || tResponse.getResponse() == null) {
                        Utils.dismissProgressDialog();
                        callbacks.onFail(new VolleyError());
                        return;
                    }

                    if (tResponse.getResponse().getStatus().equalsIgnoreCase("200") || tResponse.getResponse().getStatus().equalsIgnoreCase("201")) {
                        callbacks.onSuccess(tResponse, extraData);
                    } else if (tResponse.getResponse().getStatus().equalsIgnoreCase("426")) {
                        ConnectionUtils.showVersionErrorDialog(parentActivity, tResponse.getResponse().getMessage());
                    }else if (tResponse.getResponse().getStatus().equalsIgnoreCase("401") && tResponse.getResponse().getCode() == 77) {
                        Utils.logout(parentActivity);
                    } else {
                        String message = tResponse.getResponse().getMessage();

                        if (message != null) {
                            Utils.showToast(parentActivity, message);
                        }
                    }
                    // Runs after onSuccess or the other branch actions on every path that gets
                    // this far.
                    Utils.dismissProgressDialog();
                }
            };

            CustomVolleyErrorListener errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dismissed before the activity check, so the dialog closes even if the result
                    // is dropped.
                    Utils.dismissProgressDialog();
                    FragmentActivity parentActivity = weakContext.get();
                    if ((parentActivity == null) || (callbacks == null)) return;

                    // Called before the error body is inspected, so callers are told even if the
                    // steps below throw.
                    callbacks.onFail(error);

                    try {
                        TrackManager.error(path, model, error);
                        Log.d(path + " Error to String", error.toString());
                        // Volley leaves networkResponse null when no HTTP reply arrived, as with
                        // timeouts. The resulting NullPointerException is caught below and shown
                        // as the generic connection error.
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        Log.d("Error - errorJson:", errorJson);

                        // The error body is parsed as the plain base response type, with no
                        // request attached.
                        BaseModelResponse errorResponse = ConnectionUtils.parseJsonObjectRequestResponse(errorJson, BaseModelResponse.class, null);

                        if ((errorResponse != null) && errorResponse.getResponse().getStatus().equalsIgnoreCase("426")) {
                            ConnectionUtils.showVersionErrorDialog(parentActivity, errorResponse.getResponse().getMessage());
                        } else if ((errorResponse != null) && errorResponse.getResponse().getStatus().equalsIgnoreCase("401") && errorResponse.getResponse().getCode() == 77 ) {

                            Utils.logout(parentActivity);

                        } else if (errorResponse != null){
                            String message = errorResponse.getResponse().getMessage();

                            if (message != null)
                                Utils.showToast(parentActivity, message);
                        } else {
                            Utils.showToast(parentActivity, parentActivity.getString(R.string.connection_error));
                        }
                    } catch (Exception e) {
                        Utils.showToast(parentActivity, parentActivity.getString(R.string.connection_error));

                        e.printStackTrace();
                    }
                }
            };

            String url = ConnectionUtils.getPostUrlFromServiceName(path);
            // Starts empty; any headers the call needs have to come from makeJsonObjectRequest.
            Map headers = new HashMap();

            ConnectionUtils.makeJsonObjectRequest(model, url, responseListener, errorListener, headers, 0, method, path);
        }
    }
}
