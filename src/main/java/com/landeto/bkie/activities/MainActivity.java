/*
 * Shows a splash screen whose icon plays a rotation animation, then moves the user on to the next
 * screen once that animation ends. onCreate injects the splash presenter through a Dagger
 * component and asks it to check communications. It also records a screen view and posts a
 * session-start request in the background, tagging the request with the push type when the
 * launching intent carries one. The routing step reads launch extras and a first-run flag stored
 * in preferences. It then finishes this activity, so the splash screen does not stay on the back
 * stack.
 */
package com.landeto.bkie.activities;

import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.batch.android.Batch;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.splash.DaggerSplashActivityComponent;
import com.landeto.bkie.view.splash.SplashActivityContract;
import com.landeto.bkie.view.splash.SplashActivityModule;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements SplashActivityContract.View {

    /**
     * Filled by initializeInjection; it stays null until that call has run.
     */
    @Inject SplashActivityContract.UserActionListener presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Must run before presenter.checkCommunications() further down, which dereferences the
        // injected presenter.
        initializeInjection();

        setContentView(R.layout.activity_main);

        TrackManager.screen(R.string.tracking_screen_splash, MainActivity.this);

        // Print package name
        Log.e("PackageName MOOMS", getPackageName());

        // findViewById finds the icon only because setContentView has already inflated the layout.
        ImageView mBkieIcon = (ImageView) findViewById(R.id.bkie_icon);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate1440);

        // Only the end callback does anything, so navigation waits until the animation has fully
        // played.
        anim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animationEnded();
            }
        });

        mBkieIcon.startAnimation(anim);

        // Defaults to an empty object, so a normal launch sends "{}" as the session-start body; a
        // push type extra of "promo" would instead give {"push":"promo"}.
        JSONObject trackSessionModel = new JSONObject();

        if(getIntent() != null && getIntent().getStringExtra("com.landeto.bkie.PUSH_TYPE") != null){
            trackSessionModel = getTrackSessionModel(getIntent().getStringExtra("com.landeto.bkie.PUSH_TYPE"));
        }

        presenter.checkCommunications();

        // Send session start
        ConnectionUtils.performRequestBackground(getString(R.string.service_session_start), trackSessionModel, "SESSION_START", this, Request.Method.POST, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the lifecycle start on to the Batch SDK.
        Batch.onStart(this);
    }

    /**
     * Picks the next screen by priority: the EXIT extra first, then the first-run flag, and
     * otherwise the navigation drawer.
     */
    private void animationEnded() {
        // Setting boolean for try to enable the GPS toast
        Utils.setBooleanInPreferences(getApplicationContext(), true,
                "com.landeto.bkie.IS_GPS_TRY_TO_ENABLE_TOAST");

        Intent intent;
        // EXIT set to true wins over every other case, even on a first launch, and sends the user
        // to login.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            intent = new Intent(this, LoginActivity.class);
        } else if (Utils.getBooleanFromPreferences(getApplicationContext(),
                "com.landeto.bkie.IS_FIRST_TIME_VALUE",
                true)) {
            // The first-run flag reads as true when it was never stored, so a fresh install sees
            // the tutorial; storing false here makes later launches skip it.
            intent = new Intent(this, TutorialActivity.class);
            Utils.setBooleanInPreferences(getApplicationContext(), false,
                    "com.landeto.bkie.IS_FIRST_TIME_VALUE");
        } else {
            intent = new Intent(this, NavigationDrawerActivity.class);
            intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
            // Copying the launching extras passes values such as the push type on to the drawer
            // screen; putExtras replaces keys that are already set, so an incoming
            // PRODUCTS_FIRST_REQUEST extra would override the true set just above.
            if(getIntent() != null && getIntent().getExtras() != null){
                intent.putExtras(getIntent().getExtras());
            }
        }
        startActivity(intent);
        // Removes the splash from the back stack, so Back from the next screen does not return
        // here.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Batch receives the new intent before the superclass handles it.
        Batch.onNewIntent(this, intent);

        super.onNewIntent(intent);
    }

    /**
     * Returns {"push": extraPush}; if put throws, the trace is printed and the object is returned
     * as it stands.
     */
    private JSONObject getTrackSessionModel(String extraPush){
        JSONObject trackSessionModel = new JSONObject();
        try {
            trackSessionModel.put("push", extraPush);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return trackSessionModel;
    }

    @Override
    public void initializeInjection() {
        // Builds the splash component from the shared use case component and a module bound to
        // this view, then injects the presenter field.
        DaggerSplashActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .splashActivityModule(new SplashActivityModule(this))
                .build().inject(this);
    }
}
