package com.landeto.bkie.connection;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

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
            // Built as Volley.newRequestQueue builds it on current Android, without its fallback to
            // the platform's legacy Apache HTTP client, which current Android no longer ships.
            File cacheDir = new File(AppController.getInstance().getCacheDir(), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            requestQueue.start();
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
