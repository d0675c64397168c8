package com.landeto.bkie.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for rounded thumbnails. Each call returns a new bitmap; the source is left as is.
 */
public class ImageHelper {

    /**
     * The whole bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawRounded(bitmap, source, bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    /**
     * The centred square of the bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap getRoundedCornerSquaredBitmap(Bitmap bitmap, int pixels) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Rect source = new Rect(left, top, left + side, top + side);
        return drawRounded(bitmap, source, side, side, pixels);
    }

    private static Bitmap drawRounded(Bitmap bitmap, Rect source, int width, int height, int pixels) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect target = new Rect(0, 0, width, height);
        final RectF targetF = new RectF(target);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(targetF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, source, target, paint);

        return output;
    }
}
