package com.landeto.bkie.adapters;

import android.support.v4.app.FragmentActivity;

import com.landeto.bkie.R;
import com.landeto.bkie.fragments.ZoomOutFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tutorial pages: one zoom-out card per page, each given as a map of card view id to the
 * string or drawable it shows. Only the last card has the button that ends the tutorial.
 */
public class CustomPageTutorialAdapter extends ZoomOutFragment.ZoomOutPagerAdapter {

    public CustomPageTutorialAdapter(FragmentActivity activity) {
        super(activity, activity.getSupportFragmentManager(), getPages());
    }

    private static ArrayList<HashMap<Integer, Integer>> getPages() {
        ArrayList<HashMap<Integer, Integer>> pages = new ArrayList<>();

        HashMap<Integer, Integer> welcome = new HashMap<>();
        welcome.put(R.id.tutorial_card_title, R.string.tutorial_welcome_title);
        welcome.put(R.id.tutorial_card_subtitle, R.string.tutorial_welcome_subtitle);
        welcome.put(R.id.tutorial_card_image, R.drawable.tutorial_page_welcome);
        welcome.put(R.id.tutorial_card_message, R.string.tutorial_welcome_message);
        pages.add(welcome);

        HashMap<Integer, Integer> sell = new HashMap<>();
        sell.put(R.id.tutorial_card_title, R.string.tutorial_sell_title);
        sell.put(R.id.tutorial_card_image, R.drawable.tutorial_page_sell);
        sell.put(R.id.tutorial_card_message, R.string.tutorial_sell_message);
        pages.add(sell);

        HashMap<Integer, Integer> buy = new HashMap<>();
        buy.put(R.id.tutorial_card_title, R.string.tutorial_buy_title);
        buy.put(R.id.tutorial_card_image, R.drawable.tutorial_page_buy);
        buy.put(R.id.tutorial_card_message, R.string.tutorial_buy_message);
        buy.put(R.id.tutorial_card_button, R.string.tutorial_start_button);
        pages.add(buy);

        return pages;
    }
}
