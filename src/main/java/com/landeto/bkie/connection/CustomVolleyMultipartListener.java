/*
 * String response listener with an empty handler; it receives what
 * CustomMultipartRequest.deliverResponse passes on.
 */
package com.landeto.bkie.connection;

import com.android.volley.Response;

public class CustomVolleyMultipartListener implements Response.Listener<String> {

    public CustomMultipartRequest multipartRequest;

    @Override
    public void onResponse(String response) {

    }
}
