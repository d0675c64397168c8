package com.landeto.bkie.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Keeps objects (e.g. a presenter) across configuration changes in a headless fragment that is
 * retained by the fragment manager under the given tag.
 */
public class StateMaintainer {

    private final String mStateMaintainerTag;
    private WeakReference<FragmentManager> mFragmentManager;
    private StateMngFragment mStateMaintainerFrag;

    public StateMaintainer(FragmentManager fragmentManager, String stateMaintainerTag) {
        mFragmentManager = new WeakReference<>(fragmentManager);
        mStateMaintainerTag = stateMaintainerTag;
    }

    /**
     * True when no retained fragment was found under the tag, so one was added now and it holds
     * nothing yet; false when a retained one (and its objects) was found.
     */
    public boolean firstTimeIn() {
        FragmentManager fragmentManager = mFragmentManager.get();
        if (fragmentManager == null) {
            return false;
        }
        mStateMaintainerFrag = (StateMngFragment) fragmentManager.findFragmentByTag(mStateMaintainerTag);
        if (mStateMaintainerFrag == null) {
            mStateMaintainerFrag = new StateMngFragment();
            fragmentManager.beginTransaction().add(mStateMaintainerFrag, mStateMaintainerTag).commit();
            return true;
        }
        return false;
    }

    public void put(String key, Object obj) {
        mStateMaintainerFrag.put(key, obj);
    }

    public Object get(String key) {
        return mStateMaintainerFrag.get(key);
    }

    /**
     * Lets go of the fragment manager and the retained fragment; the retained objects stay in the
     * fragment for the next StateMaintainer with the same tag.
     */
    public void onDestroy() {
        mStateMaintainerFrag = null;
        mFragmentManager.clear();
    }

    /**
     * The retained headless fragment holding the objects.
     */
    public static class StateMngFragment extends Fragment {

        private final HashMap<String, Object> mData = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        public void put(String key, Object obj) {
            mData.put(key, obj);
        }

        public Object get(String key) {
            return mData.get(key);
        }
    }
}
