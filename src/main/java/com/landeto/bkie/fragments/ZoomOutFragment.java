/*
 * A tutorial card page and the pager adapter that zooms cards while scrolling. newInstance packs
 * the position, a starting scale and a map from view id to resource id into the arguments.
 * onCreateView fills the five known card views from that map, hides views the map lacks, bolds the
 * title after its first newline and applies the starting scale. The host activity must implement
 * FragmentInteractionListener, which receives each fragment's tag in onCreate and each button
 * click. ZoomOutPagerAdapter makes the pages and, while scrolling, finds the current and next page
 * views through tags recorded with its setTag and scales them between the small and big sizes.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.widgets.ZoomOutLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ZoomOutFragment extends Fragment {

    // -------- Attributes --------

    private int mPosition;
    /**
     * This is set in onAttach, which runs before onCreate, so it is ready for the setTag call
     * there.
     */
    private FragmentInteractionListener mInteractionListener;
    /**
     * These are the card views filled from the resource map. Any id missing from the map is
     * hidden.
     */
    private static final int mViews[] = {
            R.id.tutorial_card_title,
            R.id.tutorial_card_subtitle,
            R.id.tutorial_card_message,
            R.id.tutorial_card_image,
            R.id.tutorial_card_button
    };

    // -------- Static methods --------

    public static ZoomOutFragment newInstance(int position, float scale, HashMap<Integer, Integer> resources) {
        ZoomOutFragment f = new ZoomOutFragment();
        Bundle b = new Bundle();
        b.putInt("pos", position);
        b.putFloat("scale", scale);
        // The map is stored as a Serializable so it survives in the arguments bundle.
        b.putSerializable("resources", resources);

        f.setArguments(b);

        return f;
    }

    // ------------------------------------
    // -------- Fragment methods ----------
    // ------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the arguments set by newInstance.
        mPosition = getArguments().getInt("pos");
        // The host gets the tag the pager adapter gave this fragment, so the fragment can later be
        // found by position.
        mInteractionListener.setTag(mPosition, getTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container, no view is built.
        if (container == null) {
            return null;
        }

        View fragmentView = inflater.inflate(R.layout.fragment_zoom_out, container, false);
        // The cast matches what newInstance stored under "resources".
        HashMap<Integer, Integer> resources = (HashMap<Integer, Integer>) getArguments().getSerializable("resources");

        for (int id : mViews) {
            View view = fragmentView.findViewById(id);

            if (resources.containsKey(id)) {

                // For text views the map value is a string resource id. For images it is a
                // drawable id.
                if (view instanceof TextView) {
                    ((TextView) view.findViewById(id)).setText(getString(resources.get(id)));
                } else if (view instanceof ImageView) {
                    ((ImageView) view.findViewById(id)).setImageResource(resources.get(id));
                } else if (view instanceof Button) {
                    ((Button) view.findViewById(id)).setText(getString(resources.get(id)));
                }
            } else {
                // GONE removes the view from layout, so the other card views close up.
                view.setVisibility(View.GONE);
            }
        }

        TextView title = (TextView) fragmentView.findViewById(R.id.tutorial_card_title);

        if(title.getVisibility() == View.VISIBLE) {

            String titleString = title.getText().toString();
            // The bold span starts at the first newline and runs to the end of the title. For
            // "Hello\nWorld", idx is 5 and "\nWorld" is bolded. A newline at index 0 or no newline
            // at all leaves the title plain.
            int idx = titleString.indexOf("\n");

            if (idx > 0) { // We should make it bold
                SpannableStringBuilder sb = new SpannableStringBuilder(titleString);
                StyleSpan bss = new StyleSpan(Typeface.BOLD);
                sb.setSpan(bss, idx, titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(sb);
            }
        }

        // The listener is set even if the button was hidden. The host is told which page's button
        // was pressed.
        fragmentView.findViewById(R.id.tutorial_card_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionListener.onButtonClicked(mPosition);
            }
        });

        ZoomOutLinearLayout root = (ZoomOutLinearLayout) fragmentView.findViewById(R.id.root);
        // This applies the starting scale chosen by the adapter, big for the first page and small
        // for the rest.
        root.setScaleBoth(getArguments().getFloat("scale"));

        return fragmentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time with a clearer message.
        try {
            mInteractionListener = (FragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement FragmentInteractionListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mInteractionListener = null;
    }

    // ------------------------------------
    // ----------- Interface --------------
    // ------------------------------------

    public interface FragmentInteractionListener {
        void onButtonClicked(int position);
        void setTag(int position, String tag);
    }

    // ------------------------------------
    // ------ Pager Adapter Class ---------
    // ------------------------------------

    public static class ZoomOutPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * BIG_SCALE minus DIFF_SCALE equals SMALL_SCALE (1.0 - 0.3 = 0.7), so a page shrinking
         * from big ends exactly at the small size a growing page starts from.
         */
        public static final float BIG_SCALE = 1.0f;
        public static final float DIFF_SCALE = 0.3f;
        public static final float SMALL_SCALE = 0.7f;
        public static final int FIRST_PAGE = 0;
        /**
         * Not used for paging or scroll scaling; the page count is pages.size().
         */
        public static final int PAGES = 3;
        /**
         * This only carries the scale from the branch in getItem into newInstance.
         */
        private float scale;

        /**
         * These hold the layouts most recently resized during a scroll.
         */
        private ZoomOutLinearLayout current = null;
        private ZoomOutLinearLayout next = null;
        private ArrayList<HashMap<Integer, Integer>> pages;

        FragmentManager fm;
        Context context;
        String[] fragmentTags;

        public ZoomOutPagerAdapter(Context context, FragmentManager fm, ArrayList<HashMap<Integer, Integer>> pages) {
            super(fm);
            this.fm = fm;
            this.context = context;
            this.pages = pages;
            // There is one tag slot per page. The array size is fixed at construction, so pages
            // added later have no slot.
            this.fragmentTags = new String[pages.size()];
        }

        @Override
        public Fragment getItem(int position) {

            // Page 0 starts full size and the others start small, which matches the resting state
            // when page 0 is shown.
            if(position == FIRST_PAGE){
                scale = BIG_SCALE;
            }
            else{
                scale = SMALL_SCALE;
            }

            return ZoomOutFragment.newInstance(position, scale, pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // The current page shrinks and the next one grows by the same amount. At position 1
            // with offset 0.5, both get 0.85. At offset 0, the current page is 1.0 and the next is
            // 0.7.
            if(positionOffset >= 0f && positionOffset <= 1f){
                current = getRootView(position);
                current.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);

                // The last page has no next page to grow.
                if(position < pages.size() -1) {
                    next = getRootView(position + 1);
                    next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
                }
            }

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public void setTag(int position, String tag) {
            // position indexes the fixed-size array, so a position at or beyond the page count
            // throws ArrayIndexOutOfBoundsException.
            fragmentTags[position] = tag;
        }

        private ZoomOutLinearLayout getRootView(int position) {
            // This needs a tag already recorded for the position and a fragment with a created
            // view for that tag.
            return (ZoomOutLinearLayout)
                    fm.findFragmentByTag(fragmentTags[position])
                            .getView()
                            .findViewById(R.id.root);
        }
    }

}
