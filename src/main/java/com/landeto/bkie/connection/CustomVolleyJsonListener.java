/*
 * JSON response listener with an empty handler; NetworkRequest's subclass reads jsonRequest when
 * parsing replies.
 */
package com.landeto.bkie.connection;

import com.android.volley.Response;

import org.json.JSONObject;

public class CustomVolleyJsonListener implements Response.Listener<JSONObject> {

    public CustomJsonObjectRequest jsonRequest;

    @Override
    public void onResponse(JSONObject response) {

    }
}
