// Library stand-in for Google Maps Android API (com.google.android.gms:play-services-maps), whose
// served versions build on androidx and do not fit the app. Only the members the app calls; no map
// is drawn.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

/**
 * An empty view standing where the map would be. getMapAsync hands over the fragment's one map.
 * The view stands for the whole world, longitude left to right and latitude top to bottom; a tap
 * on it is a tap on the map at that point.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
                    map.tap(new LatLng(90 - 180.0 * event.getY() / v.getHeight(), 360.0 * event.getX() / v.getWidth() - 180));
                }
                return true;
            }
        });
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
