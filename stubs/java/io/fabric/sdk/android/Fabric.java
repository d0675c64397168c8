// Library stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry serves. Only the
// members the app calls. Plain no-op: with() keeps the kits and reports nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }
}
