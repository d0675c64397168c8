/*
 * Sends the app's JSON and multipart HTTP requests through Volley and turns the replies into
 * callbacks, toasts, dialogs or a logout. The perform* methods mostly read the local user through
 * the injected use case, build session headers from it and the device, usually check connectivity,
 * and then hand a URL and body to makeJsonObjectRequest or makeMultipartRequest, which queue the
 * request on the shared queue. Replies are parsed into BaseModelResponse, and in most handlers the
 * status string in the body decides the outcome: "200" or "201" is success, "426" opens the update
 * dialog and "401" with code 77 logs out. Each listener holds a back-reference to its request so
 * that parsing can copy the request's response headers. A separate blocking call fetches search
 * suggestions on its own short-lived queue.
 */
package com.landeto.bkie.connection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.landeto.bkie.R;
import com.landeto.bkie.gcm.PushUtils;
import com.landeto.bkie.models.BaseModelResponse;
import com.landeto.bkie.models.SearchFilterSuggestions;
import com.landeto.bkie.models.SearchFilterSuggestionsResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionUtils
{

    /**
     * Callers pass these as requestMethod. Each carries the matching Volley method code, which
     * makeJsonObjectRequest hands to the request unchanged.
     */
    public static final int GET = Request.Method.GET;
    public static final int POST = Request.Method.POST;
    public static final int PUT = Request.Method.PUT;
    public static final int DELETE = Request.Method.DELETE;

    /**
     * The constructor's inject call fills this field. The static entry points create a throwaway
     * ConnectionUtils only to reach this use case and read the local user.
     */
    @Inject
    GetLocalUserUseCase getLocalUserUseCase;

    /**
     * Builds the injection component from the application's use-case component. The application
     * passed in must be an AppController, or the cast throws ClassCastException before anything is
     * injected.
     */
    public ConnectionUtils( Application application )
    {

        DaggerConnectionUtilsComponent.builder()
                .useCaseComponent( ( (AppController) application ).getUseCaseComponent() ).build().inject(this);

    }

    /**
     * Builds one CustomJsonObjectRequest and queues it through BkieImageLoader.addToRequestQueue.
     * It returns at once, and the outcome arrives only through the two listeners. A null model
     * sends no body, headers may be null, and serviceName is used only to prefix the log tags.
     */
    public static void makeJsonObjectRequest( Object model, String url, CustomVolleyJsonListener jsonListener,
            CustomVolleyErrorListener errorListener, Map<String, String> headers, int retryLimit, int requestMethod,
            String serviceName )
    {

        new GsonBuilder().create();

        // Debug output
        Log.i(serviceName + "_NEW_REQUEST", "URL: " + url);

        // Builds a readable dump of the headers for the log, with one Key/Value pair per line; for
        // example, two headers give two lines, each starting with a newline.
        String headersLog = "";
        if ( headers != null )
        {
            for ( Map.Entry<String, String> entry : headers.entrySet() )
            {
                // Keep the session token out of the logs
                String value = "Authorization".equalsIgnoreCase(entry.getKey()) ? "***" : entry.getValue();
                headersLog = headersLog + "\nKey = " + entry.getKey() + ", Value = " + value;
            }
        }
        else
        {
            // When the map is null, a fixed marker is logged instead of pairs.
            headersLog = "Sin headers";
        }
        Log.i(serviceName + "_REQUEST_HEADERS", headersLog);

        JSONObject jsonTransformedObject = null;
        // The body is normalised to a JSONObject. A JSONObject model is taken as is through its
        // text, and anything else goes through Gson first.
        if ( model != null )
        {
            String jsonObject = "";

            if ( model instanceof JSONObject )
            {
                jsonObject = model.toString();
            }
            else
            {
                // Gson serialises here with plain field names and no underscore policy, so a field
                // pageSize is sent as "pageSize".
                jsonObject = objectToJsonString(model);
            }

            Log.i(serviceName + "_REQUEST_DATA: ", jsonObject);

            try
            {
                // Re-parsing requires the JSON to be an object. A model that serialises to an
                // array or a bare string throws here, the exception is only printed, and the
                // request is sent with a null body.
                jsonTransformedObject = new JSONObject(jsonObject);
            }
            catch ( JSONException e )
            {
                e.printStackTrace();
            }
        }

        CustomJsonObjectRequest jsonObjRequest;
        // Without headers, the constructor that takes none is used, so no session headers reach
        // the server.
        if ( headers == null )
        {
            jsonObjRequest = new CustomJsonObjectRequest(requestMethod, url, jsonTransformedObject, jsonListener,
                    errorListener);
        }
        else
        {
            jsonObjRequest = new CustomJsonObjectRequest(requestMethod, url, jsonTransformedObject, jsonListener,
                    errorListener, headers);
        }

        // Both listeners receive the request before it is queued. When a callback runs, it can
        // then pass jsonRequest to parseJsonObjectRequestResponse and read the request's response
        // headers.
        jsonListener.jsonRequest = jsonObjRequest;
        errorListener.request = jsonObjRequest;

        // Volley's default timeout applies, and retryLimit is the number of retries, so with 0 a
        // JSON request is attempted once and any failure goes straight to the error listener.
        RetryPolicy policy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryLimit,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjRequest.setRetryPolicy(policy);

        // Queuing is the last step. The retry policy and the back-references must already be set,
        // because the queue may start the request right away.
        BkieImageLoader.addToRequestQueue(jsonObjRequest);

    }

    /**
     * Uploads the file at filePath with CustomMultipartRequest on the shared queue. Here
     * retryLimit is passed as the first DefaultRetryPolicy argument, which Volley treats as the
     * initial timeout in milliseconds, with a fixed two retries and a backoff of 2.0. A value of 0
     * keeps the request's own policy.
     */
    public static void makeMultipartRequest( String url, String filePath, Map<String, String> headers,
            CustomVolleyMultipartListener multipartListener, CustomVolleyErrorListener errorListener,
            CustomMultipartRequest.MultipartProgressListener progressListener, int retryLimit, String serviceName )
    {

        try
        {
            File file = new File(filePath);
            // File.length returns 0 for a missing file, so no error surfaces at this point; the
            // size is simply passed to the request constructor.
            long fileSize = file.length();

            CustomMultipartRequest multipartRequest = new CustomMultipartRequest(url, filePath, headers,
                    multipartListener, errorListener, progressListener, fileSize, serviceName);

            // The back-references are set before queueing, as in makeJsonObjectRequest, so the
            // listeners can hand multipartRequest to parseMultipartRequestResponse.
            multipartListener.multipartRequest = multipartRequest;
            errorListener.request = multipartRequest;

            if ( retryLimit != 0 )
            {
                // Worked through Volley's backoff with the 3000 that the callers here pass: the
                // first attempt waits 3000 ms, the first retry raises that by 3000×2 to 9000 ms,
                // and the second retry raises it to 27000 ms.
                RetryPolicy policy = new DefaultRetryPolicy(retryLimit, 2, 2.0F);
                multipartRequest.setRetryPolicy(policy);
            }

            BkieImageLoader.addToRequestQueue(multipartRequest);
        }
        catch ( Exception e )
        {
            // Any exception while building or queuing is only reported to TrackManager. Neither
            // listener is called, so the caller gets no callback for this upload.
            TrackManager.error(e);
        }

    }

    /**
     * Returns true as soon as any network listed by ConnectivityManager is in the CONNECTED state.
     * A missing service, a null array or an empty array yields false. The result says nothing
     * about whether the server itself can be reached.
     */
    public static boolean isConnectingToInternet( Context context )
    {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if ( null != connectivity )
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if ( info != null )
            {
                for ( int i = 0; i < info.length; i++ )
                {
                    if ( info[i].getState() == NetworkInfo.State.CONNECTED )
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turns one of three response shapes into a BaseModelResponse subtype: a VolleyError (its raw
     * body decoded as UTF-8), a JSON String, or otherwise a JSONObject. All three use Gson with
     * LOWER_CASE_WITH_UNDERSCORES, so a Java field responseHeaders is read from the JSON key
     * "response_headers". The method returns null when Gson yields null, for example for an empty
     * string.
     */
    public static <T extends BaseModelResponse> T parseJsonObjectRequestResponse( Object responseObject,
            Class<T> responseType, CustomJsonObjectRequest request )
    {

        BaseModelResponse baseModel = null;

        if ( responseObject instanceof VolleyError )
        {
            VolleyError error = (VolleyError) responseObject;
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            // Precondition for this branch: error.networkResponse must be set. An error without
            // one, such as a timeout, throws a NullPointerException to the caller.
            String encodedError = new String(error.networkResponse.data, Charset.forName("UTF-8"));
            baseModel = (BaseModelResponse) gson.fromJson(encodedError, responseType);
        }
        else if ( responseObject instanceof String )
        {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            baseModel = (BaseModelResponse) gson.fromJson((String) responseObject, responseType);
            if ( baseModel != null )
            {
                // A String carries no request to take headers from, so responseHeaders is set to
                // null.
                baseModel.responseHeaders = null;
            }
        }
        else
        {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            // Any other object is cast to JSONObject, so passing something else throws
            // ClassCastException. The request must be non-null here because its responseHeaders
            // are copied onto the model.
            JSONObject jsonObject = (JSONObject) responseObject;
            baseModel = (BaseModelResponse) gson.fromJson(jsonObject.toString(), responseType);
            if ( baseModel != null )
            {
                baseModel.responseHeaders = request.responseHeaders;
            }
        }

        // For a null result, cast returns null. For a non-null result, it confirms that the parsed
        // object is the requested subtype.
        return responseType.cast(baseModel);

    }

    /**
     * Has the same three branches as parseJsonObjectRequestResponse but uses a raw Class and
     * returns the base type. The multipart listeners in this class pass the raw response String,
     * so for them the result always has null responseHeaders.
     */
    public static BaseModelResponse parseMultipartRequestResponse( Object responseObject, Class responseType,
            CustomMultipartRequest request )
    {
        BaseModelResponse baseModel = null;

        if ( responseObject instanceof VolleyError )
        {
            VolleyError error = (VolleyError) responseObject;
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            String encodedError = new String(error.networkResponse.data, Charset.forName("UTF-8"));
            baseModel = (BaseModelResponse) gson.fromJson(encodedError, responseType);
        }
        else if ( responseObject instanceof String )
        {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            baseModel = (BaseModelResponse) gson.fromJson((String) responseObject, responseType);
            baseModel.responseHeaders = null;
        }
        else
        {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            JSONObject jsonObject = (JSONObject) responseObject;
            baseModel = (BaseModelResponse) gson.fromJson(jsonObject.toString(), responseType);
            baseModel.responseHeaders = request.responseHeaders;
        }

        return baseModel;

    }

    /**
     * The base is the system property bkie.api.url (default https://api.app.example/), which must
     * end with a slash. serviceName is appended after it without encoding, so a leading slash in it
     * would produce a double slash.
     */
    public static String getPostUrlFromServiceName( String serviceName )
    {

        return System.getProperty("bkie.api.url", "https://api.app.example/") + serviceName;

    }

    /**
     * The base is the system property bkie.chat.url (default ws://chat.app.example:8000/).
     * channelName is appended as is after it.
     */
    public static String getWSUrlFromChannelName( String channelName )
    {

        return System.getProperty("bkie.chat.url", "ws://chat.app.example:8000/") + channelName;

    }

    /**
     * Serialises with a default Gson, so field names stay as declared in Java, while replies are
     * read with the underscore policy. For example, a field userId goes out as "userId" but is
     * read back from "user_id".
     */
    public static String objectToJsonString( Object model )
    {

        Gson gson = new GsonBuilder().create();
        return gson.toJson(model);

    }

    /**
     * Entry point for an Activity that wants a loader. It reads the local user, builds the session
     * headers from the Activity itself, and sends with no retries and the progress dialog shown.
     * Results reach the Activity only if it implements ConnectionCallbacks.
     */
    public static void performRequest( final String serviceName, final Object model, final String connectionIdentifier,
            final Activity activity, final int requestMethod, Object extraData )
    {

        // Nothing is sent until the use case emits a user. The request is built inside the
        // subscriber, once for each emission.
        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity, user);
            performRequestGeneric(serviceName, model, connectionIdentifier, activity, null, requestMethod, headers, 0,
                    extraData, true);
        });

    }

    /**
     * Fragment variant. The Fragment's Activity supplies the Application, the context and the
     * loader host, while the Fragment, not the Activity, receives the callbacks.
     */
    public static void performRequest( final String serviceName, final Object model, final String connectionIdentifier,
            final Fragment fragment, final int requestMethod, Object extraData )
    {

        // getActivity returns null for a detached Fragment, which makes the next line throw, so
        // the Fragment must be attached.
        final Activity activity = fragment.getActivity();

        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity.getApplicationContext(), user);
            performRequestGeneric(serviceName, model, connectionIdentifier, activity, fragment, requestMethod, headers,
                    0, extraData, true);
        });

    }
    //----------------------------------------

    public static void performRequest( final String serviceName, final Object model, final String connectionIdentifier,
            final Activity activity, final int requestMethod, final int retryLimit, Object extraData )
    {

        // This overload sends no session headers and does not read the local user. It is also the
        // only one that lets the caller choose retryLimit, which becomes Volley's retry count.
        final Map<String, String> headers = null;
        performRequestGeneric(serviceName, model, connectionIdentifier, activity, null, requestMethod, headers,
                retryLimit, extraData, true);

    }

    /**
     * Works like the Activity performRequest, but showLoading is false, so no progress dialog is
     * shown or dismissed. The headers are built from the application context.
     */
    public static void performRequestWithoutLoader( final String serviceName, final Object model,
            final String connectionIdentifier, final Activity activity, final int requestMethod, Object extraData )
    {

        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity.getApplicationContext(), user);
            performRequestGeneric(serviceName, model, connectionIdentifier, activity, null, requestMethod, headers, 0,
                    extraData, false);
        });

    }

    /**
     * Fragment variant without a loader. The Fragment receives callbacks if it implements
     * ConnectionCallbacks, and it must be attached for getActivity to return its host.
     */
    public static void performRequestWithoutLoader( final String serviceName, final Object model,
            final String connectionIdentifier, final Fragment fragment, final int requestMethod, Object extraData )
    {

        final Activity activity = fragment.getActivity();

        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity.getApplicationContext(), user);
            performRequestGeneric(serviceName, model, connectionIdentifier, activity, fragment, requestMethod, headers,
                    0, extraData, false);
        });

    }

    /**
     * For a callback target that is itself a Fragment or an Activity: the request goes out as the
     * overload for that type sends it.
     */
    public static void performRequestWithoutLoader( final String serviceName, final Object model,
            final String connectionIdentifier, final ConnectionCallbacks callbacks, final int requestMethod,
            Object extraData )
    {

        // Dispatches on the runtime type. A Fragment goes to the Fragment overload, and anything
        // else is cast to Activity, so a ConnectionCallbacks that is neither throws
        // ClassCastException.
        if ( callbacks instanceof Fragment )
        {
            performRequestWithoutLoader(serviceName, model, connectionIdentifier, (Fragment) callbacks, requestMethod,
                    extraData);
        }
        else
        {
            performRequestWithoutLoader(serviceName, model, connectionIdentifier, (Activity) callbacks, requestMethod,
                    extraData);
        }

    }

    /**
     * Shared path for the Activity and Fragment callers. It checks connectivity, optionally shows
     * the progress dialog, and queues the JSON request whose listeners route the outcome. When
     * fragment is non-null, only the fragment receives callbacks, and the Activity is used just
     * for context, dialogs and toasts.
     */
    private static void performRequestGeneric( final String serviceName, final Object model,
            final String connectionIdentifier, final Activity activity, final Fragment fragment,
            final int requestMethod, final Map<String, String> headers, final int retryLimit, final Object extraData,
            boolean showLoading )
    {

        // When offline, no request is made at all. The else branch shows a toast and reports
        // onDisconnected instead.
        if ( isConnectingToInternet(activity) )
        {

            String url = getPostUrlFromServiceName(serviceName);

            if ( showLoading )
            {
                // The cast requires a FragmentActivity whenever showLoading is true. A plain
                // Activity throws ClassCastException before the request is queued.
                Utils.showProgressDialog((FragmentActivity) activity);
            }

            makeJsonObjectRequest(model, url, new CustomVolleyJsonListener()
            {

                // Runs once Volley delivers a parsed JSON reply. HTTP error codes go to
                // onErrorResponse instead, so everything here is judged by the body's status
                // string.
                @Override public void onResponse( JSONObject response )
                {

                    printResponse(connectionIdentifier + "_RESPONSE", response);

                    // The dialog is dismissed before parsing, so it closes even if the status
                    // handling below throws.
                    Utils.dismissProgressDialog();
                    BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(response,
                            BaseModelResponse.class, jsonRequest);

                    // Success is decided by the status string in the body, compared without regard
                    // to case; only "200" and "201" count. The parsed model must contain a
                    // response object, or this check throws.
                    if ( (!baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200")) && ( !baseModelResponse
                            .getResponse().getStatus().equalsIgnoreCase("201") ) )
                    {

                        // A status of "426" opens the update dialog with the server's message and
                        // skips every callback.
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            // Ask for new version
                            showVersionErrorDialog(activity, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && baseModelResponse
                                .getResponse().getCode() == 77 && ! connectionIdentifier
                                .equalsIgnoreCase("BULLETS") )
                        {
                            // Reached for "401" with code 77 on any identifier except BULLETS
                            // (compared without regard to case). A BULLETS call with that status
                            // goes to the message toast below instead.
                            Utils.logout(activity);
                        }
                        else
                        {
                            // Any other failure shows the server's message as a toast, or nothing
                            // when the message is null. No failure callback runs on this path.
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                Utils.showToast(activity.getApplicationContext(), message);
                            }
                        }
                    }
                    else if ( fragment != null )
                    {
                        // A non-null fragment that does not implement ConnectionCallbacks swallows
                        // the success, because the Activity is not tried as a fallback.
                        if ( fragment instanceof ConnectionCallbacks )
                        {
                            ( (ConnectionCallbacks) fragment ).onSuccess(connectionIdentifier, response, extraData);
                        }
                    }
                    else if ( activity instanceof ConnectionCallbacks )
                    {
                        ( (ConnectionCallbacks) activity ).onSuccess(connectionIdentifier, response, extraData);
                    }

                }

            }, new CustomVolleyErrorListener()
            {

                // Runs for transport and HTTP errors. The callback target gets onFail first, and
                // then the body is checked against the same status rules as a success reply.
                @Override public void onErrorResponse( VolleyError error )
                {

                    Utils.dismissProgressDialog();

                    if ( fragment != null )
                    {
                        if ( fragment instanceof ConnectionCallbacks )
                        {
                            ( (ConnectionCallbacks) fragment ).onFail(connectionIdentifier, error);
                        }
                    }
                    else if ( activity instanceof ConnectionCallbacks )
                    {
                        ( (ConnectionCallbacks) activity ).onFail(connectionIdentifier, error);
                    }

                    // Everything after the callback is in one try block. An error without
                    // networkResponse, such as a timeout, throws on the status-code log line and
                    // ends in the catch, which shows the generic connection error toast.
                    try
                    {
                        TrackManager.error(connectionIdentifier, model, error);
                        Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        // printing the error json
                        Log.d("Error - errorJson:", "" + errorJson);
                        // The body is passed as a String, so the request may be null here. An
                        // empty body parses to null, which leads to the fallback toast below.
                        BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(errorJson,
                                BaseModelResponse.class, null);
                        // Showing the error.networkResponse Json error message on UI
                        if ( baseModelResponse != null && baseModelResponse.getResponse().getStatus()
                                .equalsIgnoreCase("426") )
                        {
                            //                            Ask for new version
                            showVersionErrorDialog(activity, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse != null && baseModelResponse.getResponse().getStatus()
                                .equalsIgnoreCase("401") && ( baseModelResponse.getResponse().getCode() == 77 ) )
                        {
                            // Unlike the success path, this logout has no exception for BULLETS.
                            Utils.logout(activity);
                        }
                        else if ( baseModelResponse != null )
                        {
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                Utils.showToast(activity.getApplicationContext(), message);
                            }
                        }
                        else
                        {
                            Utils.showToast(activity.getApplicationContext(),
                                    activity.getString(R.string.connection_error));
                        }

                    }
                    catch ( Exception e )
                    {
                        Utils.showToast(activity.getApplicationContext(),
                                activity.getString(R.string.connection_error));
                        e.printStackTrace();
                    }

                }

            }, headers, retryLimit, requestMethod, connectionIdentifier);
        }
        else
        {

            // When offline, a toast is shown and then onDisconnected goes to the same target the
            // success path would use.
            Utils.showToast(activity.getApplicationContext(), activity.getString(R.string.error_network_unreachable));

            if ( fragment != null )
            {
                if ( fragment instanceof ConnectionCallbacks )
                {
                    ( (ConnectionCallbacks) fragment ).onDisconnected(connectionIdentifier);
                }
            }
            else if ( activity instanceof ConnectionCallbacks )
            {
                ( (ConnectionCallbacks) activity ).onDisconnected(connectionIdentifier);
            }

        }
    }

    /**
     * Context-only variant used by the autocomplete entry point. It shows no loader and makes no
     * callbacks; a failure status only triggers the update dialog or the logout.
     */
    private static void performRequestGeneric( final String serviceName, final Object model,
            final String connectionIdentifier, final Context context, final Fragment fragment,
            final int requestMethod, final Map<String, String> headers, final int retryLimit, final Object extraData )
    {

        if ( isConnectingToInternet(context) )
        {
            String url = getPostUrlFromServiceName(serviceName);

            makeJsonObjectRequest(model, url, new CustomVolleyJsonListener()
            {

                @Override public void onResponse( JSONObject response )
                {

                    printResponse(connectionIdentifier + "_RESPONSE", response);

                    // jsonRequest is the field set by makeJsonObjectRequest before queueing, and
                    // it supplies the response headers to the parsed model.
                    BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(response,
                            BaseModelResponse.class, jsonRequest);

                    if ( ( ( !baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200") ) && ( !baseModelResponse
                            .getResponse().getStatus().equalsIgnoreCase("201") ) )
                    )
                    {

                        // Only the update and logout cases react. Every other non-success status,
                        // and success itself, has no visible effect here.
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            // Ask for new version
                            showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            Utils.logout(context);
                        }
                    }

                }

            }, new CustomVolleyErrorListener()
            {

                @Override public void onErrorResponse( VolleyError error )
                {
                    // Any failure while reading the error, including a missing networkResponse, is
                    // only printed.
                    try
                    {
                        TrackManager.error(connectionIdentifier, model, error);
                        Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        // printing the error json
                        Log.d("Error - errorJson:", "" + errorJson);
                        BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(errorJson,
                                BaseModelResponse.class, null);
                        // Showing the error.networkResponse Json error message on UI
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            //                            Ask for new version
                            showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            Utils.logout(context);
                        }

                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            }, headers, retryLimit, requestMethod, connectionIdentifier);
        }
    }

    /**
     * Variant for any Context with a CleanConnectionCallbacks target. It shows no loader and no
     * toasts, and every outcome except the update dialog and the logout reaches the callbacks with
     * a message. The Application is needed only to reach the injected use case.
     */
    public static void performRequestWithoutLoader( final String serviceName, final Object model,
            final String connectionIdentifier, final Context context, final CleanConnectionCallbacks callbacks,
            final int requestMethod, final Object extraData, final Application application )
    {

        new ConnectionUtils(application).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(context, user);

            // Connectivity is checked after the headers are built, so the geocoding in
            // getSessionHeaders runs even when there is no network.
            if ( !isConnectingToInternet(context) )
            {
                // Returns before any listener exists, so onDisconnected is the only callback for
                // this call.
                callbacks.onDisconnected(connectionIdentifier);
                return;
            }

            CustomVolleyJsonListener jsonListener = new CustomVolleyJsonListener()
            {
                @Override public void onResponse( JSONObject response )
                {
                    printResponse(connectionIdentifier + "_RESPONSE", response);

                    BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(response,
                            BaseModelResponse.class, jsonRequest);

                    // Body-level failures reach onFail with a null VolleyError, because the HTTP
                    // exchange itself succeeded.
                    if ( ( !baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200") ) && ( !baseModelResponse
                            .getResponse().getStatus().equalsIgnoreCase("201") ) )
                    {
                        // The update dialog and logout branches end without any callback, so the
                        // caller receives nothing in those two cases.
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            Utils.logout(context);
                        }
                        else
                        {
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                callbacks.onFail(connectionIdentifier, null, message, extraData);
                            }
                            else
                            {
                                // A fixed English fallback is used when the server sends no
                                // message.
                                callbacks.onFail(connectionIdentifier, null, "Unexpected request error", extraData);
                            }
                        }
                    }
                    else
                    {
                        callbacks.onSuccess(connectionIdentifier, response, extraData);
                    }
                }

            };

            // Transport failures reach onFail with the VolleyError, plus the server's message when
            // the body parses. An error without networkResponse, or with an empty or malformed
            // body, ends in the catch with the localised connection error.
            CustomVolleyErrorListener errorListener = new CustomVolleyErrorListener()
            {
                @Override public void onErrorResponse( VolleyError error )
                {
                    try
                    {
                        TrackManager.error(connectionIdentifier, model, error);
                        Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        // printing the error json
                        Log.d("Error - errorJson:", "" + errorJson);
                        BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(errorJson,
                                BaseModelResponse.class, null);
                        // Showing the error.networkResponse Json error message on UI
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            //                            Ask for new version
                            showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            Utils.logout(context);
                        }
                        else
                        {
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                callbacks.onFail(connectionIdentifier, error, message, extraData);
                            }
                            else
                            {
                                callbacks.onFail(connectionIdentifier, error, "Unexpected error request", extraData);
                            }
                        }

                    }
                    catch ( Exception e )
                    {
                        callbacks.onFail(connectionIdentifier, error, context.getString(R.string.connection_error),
                                extraData);
                        e.printStackTrace();
                    }
                }
            };

            // The URL is built and the request queued last, after both listeners exist, with no
            // retries.
            String url = getPostUrlFromServiceName(serviceName);

            makeJsonObjectRequest(model, url, jsonListener, errorListener, headers, 0, requestMethod,
                    connectionIdentifier);

        });

    }

    /**
     * Fire-and-forget send for a Context, with no connectivity check, no loader and no callbacks.
     * The reply only reaches printResponse, and failures are tracked and logged.
     */
    public static void performRequestBackground( final String serviceName, final Object model,
            final String connectionIdentifier, final int requestMethod, final Context context,
            final Application application )
    {

        new ConnectionUtils(application).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(context, user);

            String url = getPostUrlFromServiceName(serviceName);

            CustomVolleyJsonListener jsonListener = new CustomVolleyJsonListener()
            {

                @Override public void onResponse( JSONObject response )
                {
                    printResponse(connectionIdentifier + "_RESPONSE", response);
                }

            };

            CustomVolleyErrorListener errorListener = new CustomVolleyErrorListener()
            {

                @Override public void onErrorResponse( VolleyError error )
                {

                    try
                    {
                        // The model is passed to TrackManager along with the error. A missing
                        // networkResponse throws on the next line and is only printed.
                        TrackManager.error(connectionIdentifier, model, error);
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        // printing the error json
                        Log.d("Error - errorJson:", "" + errorJson);

                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            };

            makeJsonObjectRequest(model, url, jsonListener, errorListener, headers, 0, requestMethod,
                    connectionIdentifier);

        });

    }

    /**
     * Background send that still tells the Activity about success. onSuccess runs only for a "200"
     * or "201" status, and only if the Activity implements ConnectionCallbacks. Every other status
     * and every error stay silent towards the Activity.
     */
    public static void performRequestBackground( final String serviceName, final Object model,
            final String connectionIdentifier, final Activity activity, final int requestMethod, Object extraData )
    {

        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity.getApplicationContext(), user);

            String url = getPostUrlFromServiceName(serviceName);

            makeJsonObjectRequest(model, url, new CustomVolleyJsonListener()
            {

                @Override public void onResponse( JSONObject response )
                {

                    printResponse(connectionIdentifier + "_RESPONSE", response);

                    BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(response,
                            BaseModelResponse.class, jsonRequest);

                    if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200") || baseModelResponse
                            .getResponse().getStatus().equalsIgnoreCase("201") )
                    {
                        if ( activity instanceof ConnectionCallbacks )
                        {
                            ( (ConnectionCallbacks) activity ).onSuccess(connectionIdentifier, response, extraData);
                        }
                    }
                }

            }, new CustomVolleyErrorListener()
            {

                @Override public void onErrorResponse( VolleyError error )
                {
                    try
                    {
                        TrackManager.error(connectionIdentifier, model, error);
                        Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        // printing the error json
                        Log.d("Error - errorJson:", "" + errorJson);

                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            }, headers, 0, requestMethod, connectionIdentifier);

        });

    }

    /**
     * Same flow as the Activity performRequest, except that url is used as given instead of being
     * built with getPostUrlFromServiceName.
     */
    public static void performRequestWithUrl( final String url, final Object model, final String connectionIdentifier,
            final Activity activity, final int requestMethod, Object extraData )
    {

        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity.getApplicationContext(), user);
            performRequestGenericWithUrl(url, model, connectionIdentifier, activity, null, requestMethod, headers, 0,
                    extraData, true);
        });

    }

    /**
     * Fragment variant of performRequestWithUrl. The Fragment must be attached, and it receives
     * the callbacks.
     */
    public static void performRequestWithUrl( final String url, final Object model, final String connectionIdentifier,
            final Fragment fragment, final int requestMethod, Object extraData )
    {

        final Activity activity = fragment.getActivity();

        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity.getApplicationContext(), user);
            performRequestGenericWithUrl(url, model, connectionIdentifier, activity, fragment, requestMethod, headers,
                    0, extraData, true);
        });

    }

    /**
     * Mirrors the Activity performRequestGeneric but takes a ready URL. Unlike that method, a
     * "401" with code 77 logs out for every identifier, including BULLETS.
     */
    private static void performRequestGenericWithUrl( final String url, final Object model,
            final String connectionIdentifier, final Activity activity, final Fragment fragment,
            final int requestMethod, final Map<String, String> headers, final int retryLimit, final Object extraData,
            boolean showLoading )
    {

        if ( isConnectingToInternet(activity) )
        {

            if ( showLoading )
            {
                Utils.showProgressDialog((FragmentActivity) activity);
            }

            makeJsonObjectRequest(model, url, new CustomVolleyJsonListener()
            {

                @Override public void onResponse( JSONObject response )
                {

                    printResponse(connectionIdentifier + "_RESPONSE", response);

                    Utils.dismissProgressDialog();
                    BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(response,
                            BaseModelResponse.class, jsonRequest);

                    if ( ( !baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200") ) && ( !baseModelResponse
                            .getResponse().getStatus().equalsIgnoreCase("201") ) )
                    {

                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            // Ask for new version
                            showVersionErrorDialog(activity, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            Utils.logout(activity);
                        }
                        else
                        {
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                Utils.showToast(activity.getApplicationContext(), message);
                            }
                        }
                    }
                    else if ( fragment != null )
                    {
                        if ( fragment instanceof ConnectionCallbacks )
                        {
                            ( (ConnectionCallbacks) fragment ).onSuccess(connectionIdentifier, response, extraData);
                        }
                    }
                    else if ( activity instanceof ConnectionCallbacks )
                    {
                        ( (ConnectionCallbacks) activity ).onSuccess(connectionIdentifier, response, extraData);
                    }

                }

            }, new CustomVolleyErrorListener()
            {

                @Override public void onErrorResponse( VolleyError error )
                {

                    Utils.dismissProgressDialog();

                    // Failure callbacks follow the same fragment-first rule as success: a fragment
                    // that is set but does not implement the interface blocks the Activity.
                    if ( fragment != null )
                    {
                        if ( fragment instanceof ConnectionCallbacks )
                        {
                            ( (ConnectionCallbacks) fragment ).onFail(connectionIdentifier, error);
                        }
                    }
                    else if ( activity instanceof ConnectionCallbacks )
                    {
                        ( (ConnectionCallbacks) activity ).onFail(connectionIdentifier, error);
                    }

                    // The parsed error body is used directly here. An empty body therefore throws
                    // inside the try and ends with the generic connection error toast, just like a
                    // missing networkResponse.
                    try
                    {
                        TrackManager.error(connectionIdentifier, model, error);
                        Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        // printing the error json
                        Log.d("Error - errorJson:", "" + errorJson);
                        BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(errorJson,
                                BaseModelResponse.class, null);
                        // Showing the error.networkResponse Json error message on UI
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            //                            Ask for new version
                            showVersionErrorDialog(activity, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            Utils.logout(activity);
                        }
                        else
                        {
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                Utils.showToast(activity.getApplicationContext(), message);
                            }
                        }

                    }
                    catch ( Exception e )
                    {
                        Utils.showToast(activity.getApplicationContext(),
                                activity.getString(R.string.connection_error));
                        e.printStackTrace();
                    }

                }

            }, headers, retryLimit, requestMethod, connectionIdentifier);

        }
        else
        {

            // When offline, a toast is shown and onDisconnected is called, with no request queued.
            Utils.showToast(activity.getApplicationContext(), activity.getString(R.string.error_network_unreachable));

            if ( fragment != null )
            {
                if ( fragment instanceof ConnectionCallbacks )
                {
                    ( (ConnectionCallbacks) fragment ).onDisconnected(connectionIdentifier);
                }
            }
            else if ( activity instanceof ConnectionCallbacks )
            {
                ( (ConnectionCallbacks) activity ).onDisconnected(connectionIdentifier);
            }

        }

    }
    //----------------------------------------

    /**
     * ****************************************
     * ************MULTIPART CALLS*************
     * ****************************************
     */

    public static void performMultipartRequest( final String serviceName, final String filePath,
            final String connectionIdentifier, final Activity activity, Object extraData )
    {

        // Uploads a file with the session headers while the Activity shows the progress dialog.
        // The Activity receives only onSuccess, through ConnectionCallbacks, and every failure
        // ends in a toast. When offline, a toast is shown and nothing is called.
        new ConnectionUtils(activity.getApplication()).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(activity, user);

            if ( isConnectingToInternet(activity) )
            {
                String url = getPostUrlFromServiceName(serviceName);

                // The Activity must be a FragmentActivity for this cast.
                Utils.showProgressDialog((FragmentActivity) activity);

                CustomVolleyMultipartListener multipartListener = new CustomVolleyMultipartListener()
                {
                    // The multipart reply arrives as a String. It is parsed once here for the
                    // callback and again by Gson below.
                    @Override public void onResponse( String response )
                    {
                        JSONObject jsonreponse = null;

                        try
                        {
                            jsonreponse = new JSONObject(response);
                        }
                        catch ( JSONException e )
                        {
                            e.printStackTrace();
                            // An unparsable reply shows the parser's message as a toast and
                            // dismisses the loader here, because the return skips the dismissal
                            // further down.
                            Utils.showToast(AppController.getInstance(), e.getMessage());
                            Utils.dismissProgressDialog();
                            return;
                        }

                        printResponse(connectionIdentifier + "_RESPONSE", jsonreponse);

                        Utils.dismissProgressDialog();
                        BaseModelResponse baseModelResponse = parseMultipartRequestResponse(response,
                                BaseModelResponse.class, multipartRequest);

                        if ( ( !baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200") ) && ( !baseModelResponse
                                .getResponse().getStatus().equalsIgnoreCase("201") ) )
                        {
                            if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                            {
                                // Ask for new version
                                showVersionErrorDialog(activity, baseModelResponse.getResponse().getMessage());
                            }
                            else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                    .getResponse().getCode() == 77 ) )
                            {
                                Utils.logout(activity);
                            }
                            else
                            {
                                Utils.showToast(activity.getApplicationContext(), baseModelResponse.getResponse()
                                        .getMessage());
                            }
                        }
                        else
                        {
                            // Success reaches only the Activity, and only through
                            // ConnectionCallbacks. It receives the parsed JSONObject rather than
                            // the raw String.
                            if ( activity instanceof ConnectionCallbacks )
                            {
                                ( (ConnectionCallbacks) activity )
                                        .onSuccess(connectionIdentifier, jsonreponse, extraData);
                            }
                        }

                    }
                };

                CustomVolleyErrorListener errorListener = new CustomVolleyErrorListener()
                {

                    @Override public void onErrorResponse( VolleyError error )
                    {

                        // The loader closes before any error handling, so it closes on every
                        // failure path.
                        Utils.dismissProgressDialog();

                        try
                        {
                            TrackManager.error(connectionIdentifier, "", error);
                            Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                            Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                            String errorJson = new String(error.networkResponse.data, "UTF-8");
                            // printing the error json
                            Log.d("Error - errorJson:", "" + errorJson);
                            // The error body is parsed as a String, so the request is null. A
                            // missing networkResponse, or an empty or malformed body, ends in the
                            // catch and its generic toast.
                            BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(errorJson,
                                    BaseModelResponse.class, null);
                            // Showing the error.networkResponse Json error message on UI
                            if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                            {
                                //                            Ask for new version
                                showVersionErrorDialog(activity, baseModelResponse.getResponse().getMessage());
                            }
                            else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                    .getResponse().getCode() == 77 ) )
                            {
                                Utils.logout(activity);
                            }
                            else
                            {
                                Utils.showToast(activity.getApplicationContext(), baseModelResponse.getResponse()
                                        .getMessage());
                            }

                        }
                        catch ( Exception e )
                        {
                            Utils.showToast(activity.getApplicationContext(),
                                    activity.getString(R.string.connection_error));
                            e.printStackTrace();
                        }

                    }

                };

                // 3000 goes into the retryLimit parameter, which makeMultipartRequest uses as the
                // initial timeout in milliseconds with two retries. No progress listener is
                // passed.
                makeMultipartRequest(url, filePath, headers, multipartListener, errorListener, null,
                        3000, connectionIdentifier);
            }
            else
            {

                Utils.showToast(activity.getApplicationContext(),
                        activity.getString(R.string.error_network_unreachable));

            }

        });

    }

    /**
     * Upload without a loader that reports to a MultipartSuccessCallbacks. Progress and success
     * are forwarded. Transport failures show a toast and then call onErrorMultipart with a null
     * response, while status failures in a reply only show a toast. A reply that is not JSON and
     * an offline state also only show a toast.
     */
    public static void performMultipartRequestWithoutLoader( String serviceName, String filePath,
            final String connectionIdentifier, final Context context, final MultipartSuccessCallbacks callback,
            final Object extraData, Application application )
    {

        new ConnectionUtils(application).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(context, user);

            if ( isConnectingToInternet(context) )
            {
                String url = getPostUrlFromServiceName(serviceName);

                CustomVolleyMultipartListener multipartListener = new CustomVolleyMultipartListener()
                {
                    @Override public void onResponse( String response )
                    {
                        JSONObject jsonreponse = null;

                        try
                        {
                            jsonreponse = new JSONObject(response);
                        }
                        catch ( JSONException e )
                        {
                            // Unlike the loader variant, nothing needs dismissing, and no callback
                            // is made for an unparsable reply; only a toast with the parser's
                            // message is shown.
                            e.printStackTrace();
                            Utils.showToast(AppController.getInstance(), e.getMessage());
                            return;
                        }

                        printResponse(connectionIdentifier + "_RESPONSE", jsonreponse);

                        BaseModelResponse baseModelResponse = parseMultipartRequestResponse(response,
                                BaseModelResponse.class, multipartRequest);

                        if ( ( !baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200") ) && ( !baseModelResponse
                                .getResponse().getStatus().equalsIgnoreCase("201") ) )
                        {
                            if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                            {
                                // Ask for new version
                                showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                            }
                            else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                    .getResponse().getCode() == 77 ) )
                            {
                                Utils.logout(context);
                            }
                            else
                            {
                                // Status failures from a successful exchange end here with a
                                // toast, without reaching onErrorMultipart.
                                Utils.showToast(context.getApplicationContext(),
                                        baseModelResponse.getResponse().getMessage());
                            }
                        }
                        else
                        {
                            callback.onSuccessMultipart(connectionIdentifier, jsonreponse, extraData);
                        }

                    }
                };

                CustomVolleyErrorListener errorListener = new CustomVolleyErrorListener()
                {

                    @Override public void onErrorResponse( VolleyError error )
                    {
                        try
                        {
                            TrackManager.error(connectionIdentifier, "", error);
                            Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                            Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                            String errorJson = new String(error.networkResponse.data, "UTF-8");
                            // printing the error json
                            Log.d("Error - errorJson:", "" + errorJson);
                            BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(errorJson,
                                    BaseModelResponse.class, null);
                            // Showing the error.networkResponse Json error message on UI
                            if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                            {
                                //                            Ask for new version
                                showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                            }
                            else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                    .getResponse().getCode() == 77 ) )
                            {
                                Utils.logout(context);
                            }
                            else
                            {
                                Utils.showToast(context.getApplicationContext(),
                                        baseModelResponse.getResponse().getMessage());
                            }

                        }
                        catch ( Exception e )
                        {
                            Utils.showToast(context.getApplicationContext(),
                                    context.getString(R.string.connection_error));
                            e.printStackTrace();
                        }
                        // Placed after the try/catch so it runs on every error path, whether or
                        // not the body could be parsed.
                        callback.onErrorMultipart(connectionIdentifier, null, extraData);
                    }
                };

                CustomMultipartRequest.MultipartProgressListener progressListener = new CustomMultipartRequest.MultipartProgressListener()
                {

                    // Forwards each progress report from the request unchanged, adding the
                    // identifier and extraData.
                    @Override public void transferred( long transferred, int progress )
                    {
                        callback.onProgressMultipart(connectionIdentifier, transferred, progress, extraData);
                    }
                };

                // Uses the same 3000 ms initial timeout as performMultipartRequest, but forwards
                // progress to the callback.
                makeMultipartRequest(url, filePath, headers, multipartListener, errorListener, progressListener,
                        3000, connectionIdentifier);
            }
            else
            {
                Utils.showToast(context.getApplicationContext(), context.getString(R.string.error_network_unreachable));
            }

        });

    }

    /**
     * Shows a yes/no dialog with the server's message. Yes opens the store listing for this app's
     * package, and no only closes the dialog. An AlertDialog needs a Context that can show
     * windows, such as an Activity.
     */
    public static void showVersionErrorDialog( final Context context, String message )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
        {

            @Override public void onClick( DialogInterface dialog, int which )
            {
                String appPackageName = context.getPackageName();
                try
                {
                    // The market scheme is tried first. If no app handles it, the
                    // ActivityNotFoundException falls back to the web listing for the same package
                    // id.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                }
                catch ( ActivityNotFoundException anfe )
                {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
        {

            @Override public void onClick( DialogInterface dialog, int which )
            {
                // User cancelled the dialog
            }
        });

        builder.create().show();
    }

    //------------------------------------

    public static HashMap<String, String> getSessionHeaders( Context context, User user )
    {

        // Builds a fresh header map for each request from device data, the last known location,
        // the user and a reverse geocode. Missing location data becomes an empty string rather
        // than a missing key. The two literals compared here differ, so the language is that of
        // the default locale, for example "es".
        String parameterLenguage = "verticalMooms".equals( "verticalBabu" ) ? "en" : Locale.getDefault().getLanguage();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", parameterLenguage);
        headers.put("Device-Id", Utils.getDeviceId(context));
        headers.put("Device-Token", PushUtils.getRegistrationId(context));
        headers.put("App-Version", Utils.getAppVersion(context));
        headers.put("Api-Version", context.getResources().getString(R.string.api_version));
        headers.put("Device-Os", context.getResources().getString(R.string.device_type_value));
        headers.put("Device-Model", Utils.getDeviceModel(context));
        headers.put("Device-Adid", Utils.getAdId());

        // The location comes from the session's location helper when one is set. Without it,
        // latitude, longitude and the geocoded fields stay empty.
        Location location = null;

        if ( AppController.SessionObject.getInstance().getLocationUtil() != null )
        {
            location = AppController.SessionObject.getInstance().getLocationUtil().getLastLocationForHeaders();
        }

        String lat = "";
        String lon = "";

        if ( location != null )
        {
            // String.valueOf keeps the double's full text, so 40.4168 becomes "40.4168".
            lat = String.valueOf(location.getLatitude());
            lon = String.valueOf(location.getLongitude());
        }

        headers.put("Latitude", lat);
        headers.put("Longitude", lon);

        // Without a user, neither User-Id nor Authorization is added, so the request goes out
        // without identity headers.
        if ( user != null )
        {
            headers.put("User-Id", user.getId());
            headers.put("Authorization", user.getAccess_token());
        }

        String city = "";
        String call = "";
        String carrier = "";

        // The SIM country and the configuration country are read whether or not there is a
        // location, and each goes into its own header.
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryISO = tel.getSimCountryIso();
        String locale = context.getResources().getConfiguration().locale.getCountry();

        // Geocoder.getFromLocation is a blocking lookup. It runs on whatever thread calls
        // getSessionHeaders, which in this class is inside each subscriber.
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        if ( location != null )
        {
            try
            {
                addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if ( addresses == null || addresses.isEmpty() )
                {
                    // no hago nada
                }
                else
                {
                    // Only the first address is used: its country name goes to Country, its
                    // locality to City and its country code to Country-Code. An empty result or an
                    // IOException leaves all three empty.
                    call = addresses.get(0).getCountryName();
                    if ( addresses.size() > 0 )
                    {
                        city = addresses.get(0).getLocality();
                        carrier = addresses.get(0).getCountryCode();
                    }
                }

            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
        }

        headers.put("City", city);
        headers.put("Country", call);
        headers.put("Country-Code", carrier);
        headers.put("Country-Code-Carrier", simCountryISO);
        headers.put("Country-Code-Locale", locale);

        return headers;

    }

    public static void printResponse( String TAG, JSONObject jsonObject )
    {
    }

    /**
     * ****************************************
     * **********AUTOCOMPLETE CALL**************
     * ****************************************
     */

    public static void performRequestWithoutLoader( final String serviceName, final Object model,
            final String connectionIdentifier, final Context context, final int requestMethod, Object extraData,
            Application application )
    {

        // Context variant that routes through the Context performRequestGeneric, with session
        // headers, no loader and no callbacks. Only the update and logout statuses have any
        // effect.
        new ConnectionUtils(application).getLocalUserUseCase.execute().subscribe(user -> {
            Map<String, String> headers = getSessionHeaders(context, user);
            performRequestGeneric(serviceName, model, connectionIdentifier, context, null, requestMethod, headers, 0,
                    extraData);
        });

    }

    /**
     * Synchronous lookup of search suggestions. It blocks the calling thread for at most three
     * seconds and returns the parsed data, or null when the call fails, times out or is
     * interrupted. Volley delivers results on the main thread, so calling this from the main
     * thread leaves the future unanswered until the timeout.
     */
    public static SearchFilterSuggestions performRequestSearchFilterSuggestions( Context context, String search,
            HashMap<String, String> headers )
    {

        // The request body is a single-field object, for example {"search":"bike"}. A
        // JSONException here is only printed, and the empty object is sent.
        JSONObject object = new JSONObject();

        try
        {
            object.put("search", search);
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }

        // A new queue is created for each call and stopped below once the wait ends, whatever the
        // outcome.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        String url = getPostUrlFromServiceName(context.getString(R.string.service_search_filter_suggestions));

        SearchFilterSuggestions suggestions = null;
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // The future serves as both the listener and the error listener, turning the callback API
        // into a blocking get. The headers map comes from the caller as given.
        CustomJsonObjectRequest request = new CustomJsonObjectRequest(Request.Method.POST, url, object, future, future,
                headers);

        requestQueue.add(request);

        JSONObject response = null;
        try
        {
            response = future.get(3, TimeUnit.SECONDS); // Blocks for at most 3 seconds.
        }
        catch ( InterruptedException e )
        {
            // interrupted
            Log.d("SEARCH_SUGGESTIONS", "interrupted");
        }
        catch ( ExecutionException e )
        {
            // exception
            Log.d("SEARCH_SUGGESTIONS", "execution");
        }
        catch ( TimeoutException e )
        {
            e.printStackTrace();
        }

        // The queue is stopped on every path, including after a timeout or an error.
        requestQueue.stop();

        Log.d("SEARCH_SUGGESTIONS", String.valueOf(response));

        // Interruption, execution failure and timeout all leave the response null, so each of them
        // returns null here.
        if ( response == null )
        {
            return null;
        }

        // The reply is a JSONObject, so the request's response headers are copied onto the parsed
        // model before its data is read.
        SearchFilterSuggestionsResponse searchFilterSuggestionsResponse = (SearchFilterSuggestionsResponse) parseJsonObjectRequestResponse(
                response, SearchFilterSuggestionsResponse.class, request);

        suggestions = searchFilterSuggestionsResponse.getData();

        return suggestions;
    }

    //---------------------------------------------------------------------

    public static void performMultipartRequestWithoutLoader( final String serviceName, final String filePath,
            final String connectionIdentifier, final Context context,
            final CleanMultipartConnectionCallbacks callbacks, final Object extraData, Application application )
    {

        // Upload variant for a CleanMultipartConnectionCallbacks target, with no toasts and
        // progress forwarded. Every failure reports onErrorMultipart with a message, except the
        // update dialog and logout reached from a successful reply. When offline,
        // onDisconnectedMultipart is called before any listener is built.
        new ConnectionUtils(application).getLocalUserUseCase.execute().subscribe(user -> {

            final Map<String, String> headers = getSessionHeaders(context, user);

            if ( !isConnectingToInternet(context) )
            {
                callbacks.onDisconnectedMultipart(connectionIdentifier, extraData);
                return;
            }

            CustomVolleyMultipartListener multipartListener = new CustomVolleyMultipartListener()
            {
                @Override public void onResponse( String response )
                {
                    JSONObject jsonreponse = null;

                    try
                    {
                        jsonreponse = new JSONObject(response);
                    }
                    catch ( JSONException e )
                    {
                        // A reply that is not JSON is reported with the parser's message and
                        // tracked, and nothing else runs.
                        callbacks.onErrorMultipart(connectionIdentifier, null, e.getMessage(), extraData);
                        TrackManager.error(e);
                        return;
                    }

                    printResponse(connectionIdentifier + "_RESPONSE", jsonreponse);

                    BaseModelResponse baseModelResponse = parseMultipartRequestResponse(response,
                            BaseModelResponse.class, multipartRequest);

                    if ( ( !baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200") ) && ( !baseModelResponse
                            .getResponse().getStatus().equalsIgnoreCase("201") ) )
                    {
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            // Ask for new version
                            showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            Utils.logout(context);
                        }
                        else
                        {
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                callbacks.onErrorMultipart(connectionIdentifier, null, message, extraData);
                            }
                            else
                            {
                                callbacks.onErrorMultipart(connectionIdentifier, null, "Unexpected error request",
                                        extraData);
                            }
                        }
                    }
                    else
                    {
                        callbacks.onSuccessMultipart(connectionIdentifier, jsonreponse, extraData);
                    }

                }
            };

            CustomVolleyErrorListener errorListener = new CustomVolleyErrorListener()
            {

                @Override public void onErrorResponse( VolleyError error )
                {
                    // The guards are checked in order: first a null error, then a missing
                    // networkResponse such as a timeout. Each is reported with its own message
                    // before any parsing.
                    if ( error == null )
                    {
                        callbacks
                                .onErrorMultipart(connectionIdentifier, null, "Unknown network error", extraData);
                        return;
                    }
                    try
                    {
                        TrackManager.error(connectionIdentifier, "", error);
                        Log.d(connectionIdentifier + " " + "Error to String", error.toString());
                        if ( error.networkResponse == null )
                        {
                            callbacks.onErrorMultipart(connectionIdentifier, null, error.toString(), extraData);
                            return;
                        }
                        Log.d("Error - statusCode :", "" + error.networkResponse.statusCode);
                        String errorJson = new String(error.networkResponse.data, "UTF-8");
                        // printing the error json
                        Log.d("Error - errorJson:", "" + errorJson);
                        // The body is parsed as a String. An empty or malformed body throws or
                        // yields null, which ends in the catch that reports the exception's
                        // message.
                        BaseModelResponse baseModelResponse = parseJsonObjectRequestResponse(errorJson,
                                BaseModelResponse.class, null);
                        // Showing the error.networkResponse Json error message on UI
                        if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("426") )
                        {
                            //                            Ask for new version
                            showVersionErrorDialog(context, baseModelResponse.getResponse().getMessage());
                        }
                        else if ( baseModelResponse.getResponse().getStatus().equalsIgnoreCase("401") && ( baseModelResponse
                                .getResponse().getCode() == 77 ) )
                        {
                            // The update dialog and logout branches fall out of the try and still
                            // reach the final onErrorMultipart below, with the error's text.
                            Utils.logout(context);
                        }
                        else
                        {
                            String message = baseModelResponse.getResponse().getMessage();
                            if ( message != null )
                            {
                                callbacks.onErrorMultipart(connectionIdentifier, null, message, extraData);
                                // Only a server message returns early; a null message also falls
                                // through to the final call.
                                return;
                            }
                        }

                    }
                    catch ( Exception e )
                    {
                        callbacks.onErrorMultipart(connectionIdentifier, null, e.getMessage(), extraData);
                        TrackManager.error(e);
                        return;
                    }

                    // Final report for every path that has not returned above, using the
                    // VolleyError's toString as the message.
                    callbacks.onErrorMultipart(connectionIdentifier, null, error.toString(), extraData);
                }
            };

            CustomMultipartRequest.MultipartProgressListener progressListener = new CustomMultipartRequest.MultipartProgressListener()
            {

                @Override public void transferred( long transferred, int progress )
                {
                    callbacks.onProgressMultipart(connectionIdentifier, transferred, progress, extraData);
                }
            };

            String url = getPostUrlFromServiceName(serviceName);

            // Uses the same 3000 ms initial timeout and two retries as the other uploads.
            makeMultipartRequest(url, filePath, headers, multipartListener, errorListener, progressListener,
                    3000, connectionIdentifier);

        });

    }

    /**
     * Callbacks for the Activity and Fragment callers of performRequest,
     * performRequestWithoutLoader and performRequestWithUrl. The request methods detect this
     * interface with instanceof, so a target that does not implement it simply receives nothing.
     */
    public interface ConnectionCallbacks
    {
        /**
         * Receives the raw JSONObject and the caller's extraData, and is called only for status
         * "200" or "201".
         */
        void onSuccess( String connectionIdentifier, JSONObject response, Object extraData );

        /**
         * Called for transport errors only, before the error body is inspected. Body-level
         * failures in a successful reply never reach it.
         */
        void onFail( String connectionIdentifier, VolleyError error );

        /**
         * Called when isConnectingToInternet finds no connected network; no request was sent.
         */
        void onDisconnected( String connectionIdentifier );
    }

    /**
     * Target of the CleanConnectionCallbacks variant, which reports outcomes without showing any
     * toast itself.
     */
    public interface CleanConnectionCallbacks
    {
        void onSuccess( String connectionIdentifier, JSONObject response, Object extraData );

        /**
         * error is null when the HTTP exchange succeeded but the body status was a failure.
         * message is non-null in every call made here, falling back to a fixed text or the
         * localised connection error.
         */
        void onFail( String connectionIdentifier, VolleyError error, String message, Object extraData );

        void onDisconnected( String connectionIdentifier );
    }

    /**
     * Used by the upload variant that also shows toasts. Its onErrorMultipart receives a null
     * response in the only call made to it.
     */
    public interface MultipartSuccessCallbacks
    {
        void onSuccessMultipart( String connectionIdentifier, JSONObject response, Object extraData );

        void onErrorMultipart( String connectionIdentifier, JSONObject response, Object extraData );

        /**
         * transferred and progress come straight from the request's progress listener, unchanged.
         */
        void onProgressMultipart( String connectionIdentifier, long transferred, int progress, Object extraData );
    }

    /**
     * Used by the upload variant that shows no toasts. Each failure carries a message string,
     * which may be the text of an exception or of the VolleyError.
     */
    public interface CleanMultipartConnectionCallbacks
    {
        void onSuccessMultipart( String connectionIdentifier, JSONObject response, Object extraData );

        /**
         * response is null in every call made to this method in this class.
         */
        void onErrorMultipart( String connectionIdentifier, JSONObject response, String message, Object extraData );

        void onProgressMultipart( String connectionIdentifier, long transferred, int progress, Object extraData );

        /**
         * Called instead of any request when no network is connected, with the caller's extraData.
         */
        void onDisconnectedMultipart( String connectionIdentifier, Object extraData );
    }
}
