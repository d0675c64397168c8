package com.landeto.bkie.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * The PixelUtil takes care of the conversion of pixel and dps
 *
 */

public class PixelUtil {

    //Prevent the class from being instantiated
    private PixelUtil(){
    }

    public static int dpToPx(Context context, int dps) {
        return Math.round(dps * getPixelScaleFactor(context));
    }

    public static int pxToDp(Context context, int pixels) {
        // Rounded to the nearest whole dp. With a scale of 2.0, 15 px gives 7.5, which becomes 8
        // dp.
        return Math.round(pixels / getPixelScaleFactor(context));
    }

    private static float getPixelScaleFactor(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The scale is the physical horizontal dpi over 160 (DENSITY_DEFAULT), not the density
        // bucket. With an xdpi of 320 the scale is 2.0, so 10 dp becomes 20 px.
        return (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Get the density multiplier of the screen depending on the resolution of the viewport. Multiply the density with
     * any reference value (let's say, 30dp in xxHDPI must have 90px) and you have the corresponding px or dp for the
     * screen. Use for quick and dirty layouts or to avoid using device dependant layouts (layout-large/layout-hdpi)
     *
     * @return float multiplier for the screen resolution
     */
    public static float getScreenDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is the logical density, which can differ from the xdpi/160 scale used above.
        float density = metrics.density;
        Log.i("PixelUtil", String.valueOf(density));
        return density;
    }
    
}
