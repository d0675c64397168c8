/*
 * Sends a JSON request, with either a caller-given header map or Volley's defaults, and records
 * the headers of the raw network response on the request object so the caller can read them once
 * the call has completed.
 */
package com.landeto.bkie.connection;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sends the given headers and keeps the response headers in responseHeaders,
 * where parseJsonObjectRequestResponse reads them.
 */
public class CustomJsonObjectRequest extends JsonObjectRequest {

    /**
     * Stays null until parseNetworkResponse has run, so it is null for any request that never
     * reached parsing.
     */
    public Map<String, String> responseHeaders;
    private Map<String, String> headers;

    public CustomJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /**
     * The map is kept by reference, so changes the caller makes before Volley asks for headers are
     * sent; passing null behaves like the other constructor.
     */
    public CustomJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                   Map<String, String> headers) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    /**
     * Without headers of its own the request sends Volley's default ones.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers == null) {
            return super.getHeaders();
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Stored before delegating, so the headers are kept even when the body fails to parse and
        // super returns an error response.
        responseHeaders = response.headers;
        return super.parseNetworkResponse(response);
    }
}
