/*
 * BroadcastReceiver that republishes each broadcast it gets as a NetworkStateChangeEvent, carrying
 * the original context and intent, on the process-wide default EventBus.
 */
package com.landeto.bkie.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeto.bkie.events.NetworkStateChangeEvent;

import de.greenrobot.event.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

    private final String TAG = "NetworkStateReceiver";
    /**
     * The default bus instance, so subscribers registered on EventBus.getDefault() receive these
     * posts.
     */
    private EventBus bus = EventBus.getDefault();

    public NetworkStateReceiver() {
        // do nothing
    }

    // Forwards every connectivity broadcast to the event bus
    @Override
    public void onReceive(Context context, Intent intent) {
        bus.post(new NetworkStateChangeEvent(context, intent));
    }

}
