package com.landeto.bkie.connection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    static final String CONTENT_BASE = "content:";
    static final String FILE_BASE = "file://";


    /**
     * Uses one eighth of the maximum heap, in kilobytes; for example, a 256 MB heap gives 262144
     * KB / 8 = 32768 KB.
     */
    public static int getDefaultLruCacheSize() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        return cacheSize;
    }

    public LruBitmapCache() {
        this(getDefaultLruCacheSize());
    }

    public LruBitmapCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Kilobytes, to match the capacity unit; for example, a 1000x1000 ARGB_8888 bitmap has
        // 4000 row bytes, giving 4000*1000/1024 = 3906. A bitmap under 1 KB counts as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        //HACK: provide support to content uris

        /*
         *    image-chooser://khbf-uyv1-ou11-7alm-11kd/0/content%3A/external/images/media/23
         */
        if (url.contains(CONTENT_BASE)) {
            // Keeps everything from the first "content:" onward, dropping any wrapping scheme in
            // front of it.
            final String contentString = url.substring(
                    url.indexOf(CONTENT_BASE));

            InputStream stream = null;
            try {
                stream = AppController
                        .getInstance().getContentResolver()
                        .openInputStream(Uri.parse(contentString));
                // The stream is closed in finally after decoding. If the content URI can't be
                // opened, the exception is printed and the lookup falls through to the map.
                return BitmapFactory.decodeStream(stream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (url.contains(FILE_BASE)) {
            return BitmapFactory.decodeFile(url.substring(url.indexOf(FILE_BASE) + FILE_BASE.length()));
        }

        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

}
