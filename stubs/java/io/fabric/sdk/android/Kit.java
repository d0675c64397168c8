// Library stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry serves. Only the
// members the app calls: the element type of Fabric.with's kits.
package io.fabric.sdk.android;

public abstract class Kit {
}
