/*
 * Shows the seller and buyer FAQs as two swipeable tabs, each a web page. onCreateView binds a
 * ViewPager to FaqPagerAdapter and styles a SlidingTabLayout with colors read from app styles. The
 * adapter maps positions 0 and 1 to URL string resources, turns them into post URLs through
 * ConnectionUtils and wraps each one in a WebViewFragment. Each WebViewFragment reads its URL from
 * its arguments in onCreate and loads it into a WebView in onCreateView. Both fragment classes
 * return false from doBack.
 */
package com.landeto.bkie.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.widgets.SlidingTabLayout;

/**
 * Fragment class for the faq.
 */
public class VerifyFaqFragment extends Fragment implements OnBackPressedListener {

  private ViewPager mPager;
  private SlidingTabLayout mSlidingTabs;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_verification_faq, container, false);

    mPager = (ViewPager) view.findViewById(R.id.verification_faq_pager_container);
    mSlidingTabs = (SlidingTabLayout) view.findViewById(R.id.verification_faq_sliding_tabs);

    // The color is read from the color attribute of a style resource, not from a plain color
    // resource.
    mSlidingTabs.setBackgroundColor(Utils.getColorFromStyle(getActivity(),
                                                            R.style.Verticals_Colors_viewPagerBackground,
                                                            android.R.attr.color));

    // The page fragments are added to this fragment's child manager.
    FaqPagerAdapter pagerAdapter = new FaqPagerAdapter(getChildFragmentManager());
    mPager.setAdapter(pagerAdapter);
    mSlidingTabs.setDistributeEvenly(true);
    // The indicator color is the same for every position, since the position argument is ignored.
    mSlidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
      @Override
      public int getIndicatorColor(int position) {
        return Utils.getColorFromStyle(getActivity(),
                                       R.style.Verticals_Colors_viewPagerBackgroundSelected,
                                       android.R.attr.color);
      }
    });

    mSlidingTabs.setTabTitleColor(Color.WHITE);
    mSlidingTabs.setSelectedTabTitleColor(Color.WHITE);

    // The pager is bound last, after it has its adapter and the tab options are set.
    mSlidingTabs.setViewPager(mPager);

    return view;
  }

  @Override
  public boolean doBack() {
    return false;
  }

  /**
   * Declared as a non-static inner class so getString can resolve against the enclosing fragment.
   */
  public class FaqPagerAdapter extends FragmentStatePagerAdapter {

    public FaqPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      String fragmentUrl;
      // Only positions 0 and 1 build a page, and any other position yields null. getCount keeps
      // the pager within those two positions.
      switch (position) {
        case 0:
          fragmentUrl = getString(R.string.seller_faq_url);
          break;
        case 1:
          fragmentUrl = getString(R.string.buyer_faq_url);
          break;

        default:
          return null;
      }

      // The string resource is turned into a full URL by ConnectionUtils before it is handed to
      // the page fragment.
      return WebViewFragment.newInstance(ConnectionUtils.getPostUrlFromServiceName(fragmentUrl));
    }

    @Override
    public CharSequence getPageTitle(int position) {
      switch (position) {
        case 0:
          return getString(R.string.seller);
        case 1:
          return getString(R.string.buyer);

        default:
          return null;
      }
    }

    @Override
    public int getCount() {
      // This count must match the cases handled in getItem and getPageTitle.
      return 2;
    }
  }

  public static class WebViewFragment extends Fragment implements OnBackPressedListener {

    private static final String URL_PARAM = "faq_url";
    private String mUrl;

    public WebViewFragment() {
    }

    /**
     * The URL is stored in the arguments bundle, which the framework keeps when it recreates the
     * fragment. The no-argument constructor is there for that recreation.
     */
    public static WebViewFragment newInstance(String url) {
      WebViewFragment fragment = new WebViewFragment();
      Bundle args = new Bundle();
      args.putString(URL_PARAM, url);
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Without arguments, mUrl stays null.
      if (getArguments() != null) {
        mUrl = getArguments().getString(URL_PARAM);
      }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_webview, container, false);

      WebView wv = (WebView) view.findViewById(R.id.web_view);
      // JavaScript is turned on for the FAQ pages.
      wv.getSettings().setJavaScriptEnabled(true);
      wv.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Returning true after loading the URL here keeps link navigation inside this WebView.
          view.loadUrl(url);
          return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
          // The WebView's error description is shown in a short toast.
          Toast.makeText(WebViewFragment.this.getActivity(), "Oh no! " + description, Toast.LENGTH_SHORT)
               .show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
      });

      wv.loadUrl(mUrl);

      return view;
    }

    @Override
    public boolean doBack() {
      return false;
    }
  }
}
