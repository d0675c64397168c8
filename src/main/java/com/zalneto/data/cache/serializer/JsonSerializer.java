package com.zalneto.data.cache.serializer;

import com.google.gson.Gson;

import javax.inject.Inject;

public class JsonSerializer {

    private final Gson gson;

    @Inject
    public JsonSerializer() {
        this.gson = new Gson();
    }

    /**
     * Serialize an object to Json.
     * @param object to serialize.
     * @param clazz Class used to serialize the object
     */
    public String serialize(Object object, Class clazz) {
        return gson.toJson(object, clazz);
    }

    /**
     * Deserialize a json representation of an object.
     * @param jsonString A json string.
     * @param clazz Target class
     * @return The deserialized object
     */
    public <T> T deserialize(String jsonString, Class<T> clazz) {
        // Gson returns null for null or empty input, and cast lets null through. A mismatched
        // result throws ClassCastException.
        return clazz.cast(gson.fromJson(jsonString, clazz));
    }
}
