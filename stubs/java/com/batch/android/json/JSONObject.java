// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls. Backed by org.json's JSONObject.
package com.batch.android.json;

public class JSONObject {

    private final org.json.JSONObject json = new org.json.JSONObject();

    public JSONObject() {
    }

    public JSONObject put(String name, Object value) throws JSONException {
        try {
            json.put(name, value);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
        return this;
    }

    public String getString(String name) throws JSONException {
        try {
            return json.getString(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
