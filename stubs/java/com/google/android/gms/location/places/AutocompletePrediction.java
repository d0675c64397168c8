// Library stand-in for the Google Places API of play-services-places, which the registry does not
// serve. Only the members the app calls; no place service is reached, so lookups find nothing.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {

    String getPlaceId();

    CharSequence getFullText(CharacterStyle matchStyle);
}
