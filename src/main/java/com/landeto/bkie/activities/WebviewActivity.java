/*
 * Hosts a single WebView that runs in one of three modes, picked by the type extra: a plain page
 * load, an Aplazame checkout driven by the Aplazame SDK, or a Cetelem payment sent as a POST. The
 * static start helpers build the launching Intent, and onCreate reads the type and dispatches to
 * performWebView, performAplazamePayment or performCetelemPayment. In the plain and Cetelem modes
 * MyWebViewClient watches navigation, and once a URL contains the callback URL it sets RESULT_OK
 * on the activity's own Intent and finishes. A loader dialog held in one field covers page loads,
 * and showProgressDialog and dismissProgressDialog replace and close it.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aplazame.sdk.AplazameSDK;
import com.aplazame.sdk.network.js_interface.JsWebViewEvents;
import com.landeto.bkie.R;
import com.landeto.bkie.dialogs.LoaderDialogFragment;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.zalneto.domain.models.CetelemData;

import java.lang.ref.WeakReference;

import org.apache.http.util.EncodingUtils;

/**
 * <p>This activity shows webview with url to navigate inside. </p>
 * Use method start(Activity context, String url) to start this activity.
 */
public class WebviewActivity extends BaseActivity {

    // ------------ Constants ------------

    public static final String WEBVIEW_TITLE = "com.landeto.bkie.WEBVIEW_TITLE";
    public static final String WEBVIEW_URL = "com.landeto.bkie.WEBVIEW_URL";
    public static final String WEBVIEW_CALLBACK_URL = "com.landeto.bkie.WEBVIEW_CALLBACK_URL";
    public static final String WEBVIEW_DATA = "com.landeto.bkie.WEBVIEW_DATA";
    /**
     * Holds a WebViewType, stored as a Serializable extra and read back with getSerializableExtra
     * in onCreate.
     */
    public static final String WEBVIEW_TYPE = "com.landeto.bkie.WEBVIEW_TYPE";

    /**
     * Selects which perform method onCreate runs and which result, if any, MyWebViewClient sets
     * when the callback URL is reached.
     */
    public enum WebViewType { DEAFAULT, APLAZAME, CETELEM }

    // ------------ Private Variables ------------

    private LoaderDialogFragment loaderDialogFragment;

    private String urlString;
    /**
     * Null unless a callback URL extra was passed; while it is null, MyWebViewClient never treats
     * a URL as the callback, so navigation never closes the page.
     */
    private String callbackUrlString;
    private WebView webView;
    private String title;

    private WebViewType webViewType;

    // ------------ Public Methods ------------

    /**
     * <p>This method start this activity without callbackUrl, so in MyWebViewClient there is not comprobation needed.</p>
     *
     * @param activity
     * @param url
     */
    public static void start(final Activity activity, final String url, final String title) {

        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WEBVIEW_URL, url);
        intent.putExtra(WEBVIEW_TITLE, title);
        intent.putExtra(WEBVIEW_TYPE, WebViewType.DEAFAULT);
        activity.startActivity(intent);
    }

    /**
     * <p>This method start this activity without callbackUrl, so in MyWebViewClient there is not comprobation needed.</p>
     *
     * @param activity
     * @param url
     */
    public static void start(final Activity activity, final String url) {

        // No title extra is put, so setWebViewTitle falls back to the app name.
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WEBVIEW_URL, url);
        intent.putExtra(WEBVIEW_TYPE, WebViewType.DEAFAULT);
        activity.startActivity(intent);
    }

    /**
     * <p>This method start this activity with callbackUrl, so in MyWebViewClient there is comprobation needed.</p>
     *
     * @param activity
     * @param url
     */
    public static void start(final Activity activity, final String url, final String callbackUrl, final String title, final int requestCode) {

        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WEBVIEW_URL, url);
        intent.putExtra(WEBVIEW_CALLBACK_URL, callbackUrl);
        intent.putExtra(WEBVIEW_TITLE, title);
        intent.putExtra(WEBVIEW_TYPE, WebViewType.DEAFAULT);
        // Started for result because reaching the callback URL returns the matched URL to the
        // caller under the bank-authentication key.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAplazamePayment(final Activity activity, final int requestCode) {

        // No URL extra is put because the Aplazame SDK supplies the page, so only the type is
        // passed.
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WEBVIEW_TYPE, WebViewType.APLAZAME);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCetelemPayment(final Activity activity, final CetelemData cetelemData, final int requestCode) {

        // The Cetelem return URL becomes the callback URL, and reaching it finishes with RESULT_OK
        // and no extra result data.
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WEBVIEW_URL, cetelemData.getUrl());
        intent.putExtra(WEBVIEW_CALLBACK_URL, cetelemData.getReturnUrl());
        intent.putExtra(WEBVIEW_DATA, cetelemData.getData());
        intent.putExtra(WEBVIEW_TYPE, WebViewType.CETELEM);
        activity.startActivityForResult(intent, requestCode);
    }

    // ------------ Base Activity Methods ------------

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
        setToolbarBackButton();
        // The WebView is looked up before the dispatch below, since every perform method uses it.
        webView = (WebView) findViewById(R.id.web_view);
        setWebViewTitle();

        // The type extra is required; each start helper sets it, and the switch covers all three
        // values.
        webViewType = (WebViewType) getIntent().getSerializableExtra(WEBVIEW_TYPE);
        switch (webViewType) {
            case DEAFAULT : performWebView(); break;
            case APLAZAME : performAplazamePayment(); break;
            case CETELEM: performCetelemPayment(); break;
        }
    }

    // ------------ Private Methods ------------

    /**
     * <p>This method sets the activity title.</p>
     */
    private void setWebViewTitle() {

        // An absent title extra gives the default empty string, which is then replaced by the app
        // name.
        title = getIntent().getExtras().getString(WEBVIEW_TITLE, "");

        if (title == null || title.equalsIgnoreCase("")) {
            title = getString(R.string.app_name);
        }

        if (getSupportActionBar() != null) {
            // The title is set both on the action bar, with the style from Utils, and through
            // setToolbarTitle.
            getSupportActionBar().setTitle(Utils.getActionBarTitleWithStyle(this, title));
        }

        setToolbarTitle(title);
    }

    /**
     * <p>This method configure the webview settings and clients.</p>
     */
    private void setWebView() {

        // MyWebViewClient is installed only here, and performAplazamePayment does not call this
        // method, so callback handling applies to the plain and Cetelem modes only.
        webView.setWebViewClient(new MyWebViewClient(this));

        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // Enable adaptive size
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Enable zoom
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results reaching this activity are also passed on to the Aplazame SDK.
        AplazameSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AplazameSDK.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void performWebView() {

        urlString = getIntent().getStringExtra(WEBVIEW_URL);
        callbackUrlString = getIntent().getExtras().getString(WEBVIEW_CALLBACK_URL);
        setWebView();

        // A valid URL is loaded; anything else is rendered as an HTML string, so the url extra may
        // carry markup such as "<p>Hi</p>".
        if (URLUtil.isValidUrl(urlString)) {
            webView.loadUrl(urlString);
        }
        else {
            webView.loadData(urlString, "text/html", "utf-8");
        }
    }

    public void performCetelemPayment() {

        // The loader is shown before the POST, and MyWebViewClient.onPageFinished dismisses it.
        showProgressDialog();
        urlString = getIntent().getStringExtra(WEBVIEW_URL);
        callbackUrlString = getIntent().getExtras().getString(WEBVIEW_CALLBACK_URL);
        String data = getIntent().getExtras().getString(WEBVIEW_DATA, "");

        setWebView();
        // Sends the bytes of the data string as a POST body to the Cetelem URL, rather than
        // loading that URL with GET.
        webView.postUrl(urlString, EncodingUtils.getBytes(data,"BASE64"));
    }

    public void performAplazamePayment() {

        showProgressDialog();

        // The SDK sets up and drives the page, and this activity only reacts to its callbacks.
        AplazameSDK.initializeAplazameWebView(this, webView, new JsWebViewEvents() {


            @Override public void onPageFinished() {
                dismissProgressDialog();
                // The WebView is made visible once a page finishes, together with closing the
                // loader.
                webView.setVisibility(View.VISIBLE);
            }

            @Override public void onPageStarted() { }

            @Override public void onReadyEvent() { }

            @Override public void onStatusChangeEvent(String status) {
                // Every status, including unlisted ones, reaches the same branch, so the raw
                // status string goes back to the caller as the payment result; the activity stays
                // open until onCloseEvent.
                switch (status) {

                    case "success":
                    case "pending":
                    case "ko":
                    default:

                        Bundle extras = new Bundle();
                        extras.putString("com.landeto.bkie.EXTRAS_APLAZAME_PAYMENT_RESULT", status);
                        Intent resultIntent = getIntent();
                        resultIntent.putExtras(extras);
                        setResult(RESULT_OK, resultIntent);
                }
            }

            @Override public void onCloseEvent(String status) {
                // Any close status finishes the activity; the result, if any, was already set by
                // onStatusChangeEvent.
                switch (status) {

                    case "success":
                    case "pending":
                    case "ko":
                    case "dismiss":
                    default:

                        finish();
                }
            }
        });
    }

    // ------------ Overridden Methods ------------

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:

                // The toolbar back arrow behaves like the system back button.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * <p>This class handles WebView events</p>
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * Held weakly so the client does not keep the activity alive; if the reference is cleared,
         * a mailto link falls through to the final return true and is ignored.
         */
        private final WeakReference<Activity> mActivityRef;

        public MyWebViewClient(Activity activity) {

            mActivityRef = new WeakReference<>(activity);
        }

        @Override public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            dismissProgressDialog();
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Mail links are handed to an email app via ACTION_SEND, then the page is reloaded and
            // the navigation is cancelled by returning true.
            if (url.startsWith("mailto:")) {
                final Activity activity = mActivityRef.get();
                if (activity != null) {
                    MailTo mt = MailTo.parse(url);
                    Intent i = newEmailIntent(activity, mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    activity.startActivity(i);
                    view.reload();
                    return true;
                }
            } else if (callbackUrlString != null && url.contains(callbackUrlString)) {

                Bundle extras = new Bundle();
                Intent resultIntent = getIntent();

                // APLAZAME has no case here because this client is never installed in that mode.
                switch (webViewType) {

                    case DEAFAULT:

                        // The full matched URL, including any parameters appended to it, is
                        // returned under this key.
                        extras.putString("com.landeto.bkie.EXTRAS_BANK_AUTHENTICATION_CALLBACK", url);
                        resultIntent.putExtras(extras);
                        setResult(RESULT_OK, resultIntent);
                        finish();

                        break;

                    case CETELEM:

                        resultIntent.putExtras(extras);
                        setResult(RESULT_OK, resultIntent);
                        finish();

                        break;
                }

                // Returning false lets the WebView load the callback URL itself while the activity
                // finishes.
                return false;
            } else {

                // Cetelem navigations get no loader here; in that mode only the initial POST shows
                // one.
                if (webViewType != WebViewType.CETELEM) {
                    showProgressDialog();
                }

                // Loads the URL in this same WebView and returns true, so every other link stays
                // inside this screen.
                view.loadUrl(url);
                return true;
            }

            return true;
        }

        private Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {

            // ACTION_SEND with the type message/rfc822 asks for an email-capable app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // CC, like the recipient, is passed as a one-element array.
            if (cc != null) {
                intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
            }
            intent.setType("message/rfc822");
            return intent;
        }
    }

    private void showProgressDialog() {

        // Any dialog already shown is dismissed before a new one replaces this reference.
        dismissProgressDialog();
        loaderDialogFragment = LoaderDialogFragment.newInstance();

        if (loaderDialogFragment != null) {

            loaderDialogFragment.show(getSupportFragmentManager(), "InformationAlertDialogFragment");
        }
    }

    private void dismissProgressDialog() {

        if (loaderDialogFragment != null) {

            // dismissAllowingStateLoss lets the dialog close even after the activity state has
            // been saved, such as when a WebView callback arrives late.
            loaderDialogFragment.dismissAllowingStateLoss();
        }
    }
}
