/*
 * Turns incoming Firebase messages into Android notifications that open MainActivity. The
 * RemoteMessage overload packs each message into a Bundle. A message with a notification part is
 * rebuilt as an SNSNotification and serialized to JSON under the default key, while a data-only
 * message has its string entries copied as they are. The Bundle overload parses that JSON back,
 * picks the title, text and id, lets the SNSNotification add its extras to the intent, and hands
 * off to createNotification, which skips bundles carrying a com.batch entry and otherwise builds
 * and posts the notification. Injection of the bitmap use case runs on every Bundle call before a
 * notification is built.
 */
package com.landeto.bkie.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.MainActivity;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.models.SNSNotification;
import com.landeto.bkie.models.SNSNotificationData;
import com.zalneto.domain.usecase.GetBitmapFromUrlUseCase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

public class AppGcmListenerService extends FirebaseMessagingService {

    private final int NOTIFICATION_ID = 0;

    /**
     * Filled by initializeInjection, which the Bundle overload of onMessageReceived calls before
     * createNotification can reach this field.
     */
    @Inject
    GetBitmapFromUrlUseCase getBitmapFromUrlUseCase;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Map<String, String> data = message.getData();
        RemoteMessage.Notification noti = message.getNotification();

        Bundle b = new Bundle();

        // A message with a notification part goes through the SNSNotification path, and the data
        // map only adds a type and ids to it.
        if (noti != null) {
            String mensaje = noti.getBody();
            String titulo = noti.getTitle();

            SNSNotification sns = new SNSNotification();
            SNSNotificationData dataSns = new SNSNotificationData();

            sns.setSource("firebase");

            if (mensaje != null) {
                dataSns.setText(mensaje);
            }

            if (titulo != null) {
                dataSns.setTitle(titulo);
            }

            // Keys are matched case-insensitively, and each match overwrites the type, so when
            // several known keys are present the one iterated last decides notification_type. Map
            // iteration order is not fixed. Example: data {product: 12, collection: 7} sets both
            // pid 12 and cid 7, but the type follows whichever key comes last.
            if (data != null) {
                for (String key : data.keySet()) {
                    String va = data.get(key);
                    if (va != null) {
                        if (key.equalsIgnoreCase("product")) {
                            sns.setNotification_type("product");
                            dataSns.setPid(va);
                        } else if (key.equalsIgnoreCase("collection")) {
                            sns.setNotification_type("collection");
                            dataSns.setCid(va);
                        } else if (key.equalsIgnoreCase("registration")) {
                            sns.setNotification_type("registration");
                        } else if (key.equalsIgnoreCase("upload-product")) {
                            sns.setNotification_type("upload-product");
                        } else if ( key.equalsIgnoreCase("profile")) {
                            sns.setNotification_type("profile");
                            // A profile key whose value is the word profile itself sets only the
                            // type; any other value is kept as pid.
                            if (!va.equalsIgnoreCase("profile")) {
                                dataSns.setPid(va);
                            }
                        } else if ( key.equalsIgnoreCase("filters")) {
                            sns.setNotification_type("filters");
                            dataSns.setParams(va);
                        }
                    }
                }
            }

            sns.setData(dataSns);

            Gson gson = new Gson();
            String dat = gson.toJson(sns);

            // The JSON is stored under default, the same key the Bundle overload reads, so both
            // paths meet in one parser.
            b.putString("default", dat);

        } else if (data != null) {
            for(String key: data.keySet()) {
                Object value = data.get(key);
                if ( value == null) continue;
                if (value instanceof String) {
                    b.putString(key, (String) value);
                }
            }
        }

        // Both branches end here, including a message with neither a notification part nor data,
        // which gives an empty Bundle.
        onMessageReceived(b);
    }

    public void onMessageReceived(Bundle data) {

        Log.i("PUSH_RECEIVED", data.toString());

        // Must run before createNotification, which may use getBitmapFromUrlUseCase.
        initializeInjection();

        // Casting milliseconds to int keeps only the low 32 bits, so the id changes every
        // millisecond but may be negative. Each push therefore gets its own notification unless
        // the chat case below resets the id.
        int id = (int) Calendar.getInstance().getTimeInMillis();

        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("com.landeto.bkie.PUSH_SOURCE", "backend");
        intent.putExtra("com.landeto.bkie.PUSH_TYPE", "default");

        String msg = "";
        String title = "";
        String snsMsg = data.getString("default");

        SNSNotification sns = null;
        Gson gson = new Gson();
        // Malformed JSON is still shown: the raw default string becomes the notification text,
        // with an empty title.
        try {
            sns = gson.fromJson(snsMsg, SNSNotification.class);
        } catch (Exception e) {
            Log.e("ERROR PARSEANDO PUSH", e.toString());

            createNotification(intent, title, snsMsg, id, data);
            return;
        }

        // Gson returns null for null input, as with a data-only message lacking default; such a
        // push still posts a notification with empty title and text.
        if (sns == null) {
            createNotification(intent, "", "", id, data);
            return;
        }

        // Chat pushes share a single notification id
        if (sns != null && sns.getNotification_type() != null && sns.getNotification_type().equalsIgnoreCase("chat")) {
            // Posting with the same id replaces the earlier chat notification instead of adding
            // another one.
            id = 0;
        }
        // A missing data object, text or title leaves the empty-string defaults in place.
        if (sns != null && sns.getData() != null && sns.getData().getText() != null) {
            msg = sns.getData().getText();
        }
        if (sns != null && sns.getData() != null && sns.getData().getTitle() != null) {
            title = sns.getData().getTitle();
        }

        // Adds the extras from the data object (product id, collection id...) to the intent
        sns.setupNewIntent(getApplicationContext(), intent);

        createNotification(intent, title, msg, id, data);
    }

    /**
     * When the bundle has a com.batch entry, nothing is built or shown.
     */
    private void createNotification(Intent intent, String title, String msg, int id, Bundle data) {

        // Batch process push
        if (data.get("com.batch") != null) {
            return;
        }
        // The request code follows the current millisecond, so PendingIntents from different
        // pushes stay separate, and FLAG_UPDATE_CURRENT does not overwrite one push's extras with
        // another's.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(
                this,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Must equal the channel id that PushUtils.createNotificationChannel registers; on API 26
        // and later, a notification naming an unregistered channel is not shown.
        String CHANNEL_ID = "verticalMooms_channel_id";
        // The app name is the default title; it is replaced below only when the push carried a
        // non-empty title.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_48)
                .setColor(getResources().getColor(R.color.primary_color))
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setContentText(msg)
                .setDefaults(Notification.DEFAULT_SOUND);

        //LOS PUSH QUE ENVlAN TITULO
        if (title != null && !title.equalsIgnoreCase("")) {
            mBuilder.setContentTitle(title);
        }

        mBuilder.setContentIntent(mainPendingIntent);

        String urlImagen = "";
        // The picture branch runs only for a non-empty URL. It then posts from the use case
        // callback with msg as the picture summary, while the other branch posts at once with no
        // bitmap.
        if (!urlImagen.equalsIgnoreCase("")) {
            getBitmapFromUrlUseCase.setUrlString(urlImagen);
            getBitmapFromUrlUseCase.execute()
                    .subscribe(bitmap -> {
                        launchNotification(mBuilder, id, bitmap, msg);
                    }, Throwable::printStackTrace);
        } else {
            launchNotification(mBuilder, id, null, "");
        }
    }

    /**
     * Builds a new PushServiceComponent from the application's UseCaseComponent and fills
     * getBitmapFromUrlUseCase; the cast throws unless the application is an AppController.
     */
    public void initializeInjection() {

        UseCaseComponent useCaseComponent = ((AppController) getApplication()).getUseCaseComponent();

        PushServiceComponent pushServiceComponent = DaggerPushServiceComponent.builder()
                .useCaseComponent(useCaseComponent)
                .build();

        pushServiceComponent.inject(this);
    }

    public void launchNotification(NotificationCompat.Builder builder, int id, Bitmap bitmap, String message) {
        // A bitmap switches the style from big text to big picture, with the message as summary;
        // without one, the builder's big-text style stays.
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
        }
        Notification noti = builder.build();
        // These are added after build, so auto-cancel, vibration and lights join the sound default
        // already set on the builder.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        noti.defaults |= Notification.DEFAULT_VIBRATE;
        noti.defaults |= Notification.DEFAULT_LIGHTS;

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, noti);
    }
}
