// Library stand-in for Google Maps Android API (com.google.android.gms:play-services-maps), whose
// served versions build on androidx and do not fit the app. Only the members the app calls; no map
// is drawn.
package com.google.android.gms.maps;

public final class CameraUpdate {
}
