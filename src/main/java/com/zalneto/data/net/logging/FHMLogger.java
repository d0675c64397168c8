/*
 * Sends OkHttp log lines to logcat under the tag OkHttp and pretty-prints any line that starts
 * with "{" as JSON. A line that starts with "{" but fails to parse is logged unchanged.
 */
package com.zalneto.data.net.logging;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

public class FHMLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // Headers and status lines skip JSON parsing entirely.
        if (!message.startsWith("{")) {
            Log.d("OkHttp", message);
            return;
        }
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(message);
            String prettyJson = gson.toJson(je);
            // Log in chunks of 1000 characters to stay under the logcat line limit
            int i = 0;
            // Runs length/1000 + 1 times. A 2500-character body logs 0–1000, then 1000–2000, then
            // 2000–2500, since the end index is capped at the length.
            while (i <= prettyJson.length() / 1000) {
                Log.d("OkHttp", prettyJson.substring(i * 1000, (i + 1) * 1000 > prettyJson.length() ? prettyJson.length() : (i + 1) * 1000));
                i++;
            }
        } catch (JsonSyntaxException m) {
            Log.d("OkHttp", message);
        }
    }
}
