package com.landeto.bkie.events;

import android.content.Context;
import android.content.Intent;

/**
 * Posted on the default EventBus by NetworkStateReceiver for every connectivity broadcast, with
 * the receiver's context and the broadcast intent.
 */
public class NetworkStateChangeEvent {

    private final Context context;
    private final Intent intent;

    public NetworkStateChangeEvent(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public Context getContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }
}
