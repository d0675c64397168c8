/*
 * Empty Fragment subclass that adds no behaviour beyond the base Fragment.
 */
package com.landeto.bkie.fragments;

import android.support.v4.app.Fragment;

public class RacesFragment extends Fragment {

}
