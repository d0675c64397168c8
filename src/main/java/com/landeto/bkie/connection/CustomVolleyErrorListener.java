/*
 * Volley error listener whose handler does nothing; NetworkRequest overrides onErrorResponse in an
 * anonymous subclass.
 */
package com.landeto.bkie.connection;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CustomVolleyErrorListener implements Response.ErrorListener {

    public Request<?> request;

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
