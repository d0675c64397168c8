/*
 * Uploads one image as a Volley POST with a multipart body and reports upload progress. The
 * constructor decodes the file, shrinks it according to the identifier string and compresses it to
 * JPEG. It then wraps the result in an HttpEntity holding an "enctype" text part and a "photo"
 * part, which it keeps. getBody serializes that entity through CountingOutputStream, which passes
 * running byte counts and percentages to the progress listener. The reply is decoded to a String
 * using the charset from its headers and handed to the multipart listener.
 */
package com.landeto.bkie.connection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.landeto.bkie.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;

/**
 * The result type is the response body decoded as text; the multipart entity is built once in the
 * constructor and read again by both getBodyContentType and getBody.
 */
public class CustomMultipartRequest extends Request<String> {

    /**
     * Receives the cumulative number of bytes written so far and that count as an integer
     * percentage of the caller-supplied fileLength.
     */
    public interface MultipartProgressListener {
        void transferred(long numBytes, int progress);
    }

    private static final String TAG = "MultipartRequest";

    /**
     * The default number of retries
     */
    public static final int DEFAULT_MAX_RETRIES = 2;

    /**
     * The default backoff multiplier
     */
    public static final float DEFAULT_BACKOFF_MULT = 2f;

    /**
     * Built once in the constructor; the content type and the body must both come from this same
     * entity, because the boundary string inside the content type has to match the one written
     * into the body.
     */
    private HttpEntity mHttpEntity;
    Map<String, String> responseHeaders = new HashMap<>();
    private CustomVolleyMultipartListener mListener;
    private Map<String, String> mHeaders;
    private String identifier;
    /**
     * May be null; CountingOutputStream then writes without counting or calling back.
     */
    private final MultipartProgressListener multipartProgressListener;
    private static final String KEY_ENCTYPE = "enctype";
    private static final String KEY_PHOTO = "photo";
    /**
     * Denominator for the progress percentage; it comes from the caller, not from the size of the
     * entity actually written, so the percentage is relative to whatever length was passed in.
     */
    private long fileLength = 0;

    String encoding;

    public CustomMultipartRequest(String url, String filePath, Map<String, String> headers,
                                  CustomVolleyMultipartListener listener, Response.ErrorListener errorListener,
                                  MultipartProgressListener progListener, long fileLength, String identifier) {
        super(Method.POST, url, errorListener);

        mHeaders = headers;
        mListener = listener;
        // Must be assigned before buildMultipartEntity runs on the next line, because resize reads
        // identifier to pick the target dimensions.
        this.identifier = identifier;
        // Decoding, scaling and JPEG compression all happen here, on whatever thread constructs
        // the request.
        mHttpEntity = buildMultipartEntity(filePath);
        encoding = "UTF-8";

        this.multipartProgressListener = progListener;
        this.fileLength = fileLength;
    }

    /**
     * The name is taken from between the last '/' and the last '.', and the extension from after
     * the last '.'; for example, "/sdcard/img.v2.png" gives name "img.v2" and extension "png". The
     * path needs a dot after its last slash, otherwise the substring call throws
     * StringIndexOutOfBoundsException.
     */
    private HttpEntity buildMultipartEntity(String filePath) {

        Bitmap bitmap = resize(filePath);
        String fileName = filePath.substring((filePath.lastIndexOf("/") + 1), filePath.lastIndexOf(".") );
        String fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
        return buildMultipartEntity(bitmap, fileName, fileExtension);
    }

    /**
     * Attaches the file exactly as stored on disk, with no decoding or resizing.
     */
    private HttpEntity buildMultipartEntity(File file) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();

        builder.addTextBody(KEY_ENCTYPE, "multipart/form-data");
        builder.addPart(KEY_PHOTO, new FileBody(file));
        return builder.build();
    }

    /**
     * The pixels are always compressed as JPEG at quality 90, while the declared MIME type and
     * file name reuse the original extension; for example, "png" gives "image/png" and "name.png".
     * When the bitmap is null, the photo part is still added but holds zero bytes.
     */
    private HttpEntity buildMultipartEntity(Bitmap bitmap, String name, String extension) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody(KEY_ENCTYPE, "multipart/form-data");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        }
        byte[] data = bos.toByteArray();

        builder.addPart(KEY_PHOTO, new ByteArrayBody(data, "image/" + extension, name + "." + extension));

        return  builder.build();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // An empty map falls back to Volley's default headers; a non-empty one is returned as
        // given. The map must not be null, since size() is called on it.
        if(mHeaders.size() == 0){
            return super.getHeaders();
        }


        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return mHttpEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body is buffered in memory, so the progress callbacks track copying into this
        // buffer rather than sending over the network. If an IOException occurs, it is logged and
        // whatever bytes were already written are returned.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            mHttpEntity.writeTo(new CountingOutputStream(bos, this.fileLength, multipartProgressListener));
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    /**
     * Custom Output Stream class to enable callback methods when bytes are being written to output
     * stream.
     *
     */
    public static class CountingOutputStream extends FilterOutputStream {
        private final MultipartProgressListener progListener;
        /**
         * Cumulative count for this stream only; getBody creates a new stream on each call, so
         * counting restarts from zero every time.
         */
        private long transferred;
        private long fileLength;

        public CountingOutputStream(final OutputStream out, final long fileLength,
                                    final MultipartProgressListener listener) {
            super(out);
            this.fileLength = fileLength;
            this.progListener = listener;
            transferred = 0;
        }

        /**
         * Forwards the whole chunk in one call to the wrapped stream and counts it once, rather
         * than letting FilterOutputStream split it into single-byte writes.
         */
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            if (progListener != null) {
                transferred += length;
                // The multiplication is done in long, so large counts don't overflow; for example,
                // 500 bytes of a 2000-byte fileLength gives 500*100/2000 = 25. When a listener is
                // set, fileLength must be nonzero, because long division by zero throws
                // ArithmeticException.
                int progress = (int) ((transferred * 100) / fileLength);
                progListener.transferred(transferred, progress);
            }
        }

        /**
         * Single-byte path; it counts one byte per call with the same percentage formula.
         */
        public void write(int oneByte) throws IOException {
            out.write(oneByte);

            if (progListener != null) {
                transferred++;
                int progress = (int) ((transferred * 100) / fileLength);
                progListener.transferred(transferred, progress);
            }
        }

    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        String parsed;
        try {
            // Volley's parseCharset reads the charset from Content-Type and falls back to
            // ISO-8859-1 when none is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, String.format("Encoding problem parsing API response. NetworkResponse:%s", response.toString()), e);
            return Response.error(new ParseError(e));
        }

        // The cache entry is derived from the response headers by HttpHeaderParser.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));

    }

    @Override
    protected void deliverResponse(String response) {
        // mListener must be non-null here, since it is called without a check.
        mListener.onResponse(response);
    }

    /**
     * The first decode sets inJustDecodeBounds, which reads only the width and height and returns
     * no pixels. PHOTO_UPLOAD targets a width of 200 and keeps the aspect ratio,
     * PRODUCT_PHOTO_UPLOAD makes the longer side 800, and any other identifier keeps the original
     * size. For example, a 4000x3000 product photo targets 800x600, while a 3000x4000 one targets
     * 600x800.
     */
    private Bitmap resize(String fileUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(fileUri, options);

        int height = options.outHeight;
        int width = options.outWidth;

        int maxheight;
        int maxWidth;

        if (identifier.equalsIgnoreCase("PHOTO_UPLOAD")) {
            maxWidth = 200;
            maxheight = (int)(maxWidth * ((double)height/width));
        }else if (identifier.equalsIgnoreCase("PRODUCT_PHOTO_UPLOAD")){
            if(width > height){
                maxWidth = 800;
                maxheight = (int)(maxWidth * ((double)height/width));
            }else{
                maxheight = 800;
                maxWidth = (int)(maxheight * ((double)width/height));
            }
        }
        else {
            maxheight = height;
            maxWidth = width;
        }

        int inSampleSize = 1;
        // Only images larger than the target are subsampled. Smaller ones keep inSampleSize 1 and
        // are then scaled up by createScaledBitmap; for example, a 100x50 PHOTO_UPLOAD becomes
        // 200x100.
        if (width > maxWidth || height > maxheight) {
            final int heightRatio = Math.round((float) height / (float) maxheight);
            final int widthRatio = Math.round((float) width / (float) maxWidth);
            // The smaller ratio is taken so the decoded bitmap is not shrunk below the target in
            // either dimension. For 4000x3000 to 800x600, both ratios round to 5; Android's
            // decoder applies inSampleSize as a power of two.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        final int reqWidth = width / inSampleSize;
        final int reqHeight = height / inSampleSize;

        try {
            bmp = BitmapFactory.decodeFile(fileUri, options);

            if(bmp != null){
                // The final size is always exactly maxWidth by maxheight, whatever sampling the
                // decoder applied.
                bmp = Bitmap.createScaledBitmap(bmp, maxWidth, maxheight, true);
                bmp = Utils.verifyBitmapRotation(fileUri, bmp);
            }else{
                // An undecodable file yields null, which buildMultipartEntity turns into an empty
                // photo part.
                return bmp;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }
}
