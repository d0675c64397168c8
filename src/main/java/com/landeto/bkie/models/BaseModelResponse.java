/*
 * Base for response models: extends Response and also holds a separate Response instance plus a
 * public header map.
 */
package com.landeto.bkie.models;

import java.util.Map;

public class BaseModelResponse extends Response {

    private Response response;
    public Map<String, String> responseHeaders;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
