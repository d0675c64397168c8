package com.landeto.bkie.connection;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue, shared by the JSON and multipart requests, and the image loader
 * that runs on it with an LruBitmapCache. Both are created on first use from the AppController.
 */
public class BkieImageLoader {

    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    private BkieImageLoader() {
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppController.getInstance().getApplicationContext());
        }
        return requestQueue;
    }

    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(), new LruBitmapCache());
        }
        return imageLoader;
    }

    public static <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
