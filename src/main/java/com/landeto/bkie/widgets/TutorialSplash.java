package com.landeto.bkie.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.BkieFragmentActivity;
import com.landeto.bkie.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display a tutorial splash on top of a previous activity.
 * It is configured and launched through {@link MakeSplash}.
 */
public class TutorialSplash extends BkieFragmentActivity {

    /**
     * Configuration reaches the activity through these static fields, not Intent extras. Each
     * MakeSplash.show() overwrites all of them, so the last call configures the splash.
     */
    private static int tutorialLayout;
    private static List<Integer> clickableViews;
    private static List<Integer> dismissViews;
    private static List<OnClickListener> listeners;
    private static List<Integer> customViews;
    private static List<String> customValues;
    private static List<Integer> animatedViews;
    private static List<Animation> animations;
    private static int[] alignLocation;
    private static OnDismissListener dismissListener;

    /*** Interface used to execute code when the splash is closed */
    public interface OnDismissListener {
        public void onDismiss();
    }

    /** builder class to build the splash screen */
    public static class MakeSplash {

        private Context context;

        /**
         * -1 marks "not set". validate() rejects any negative id.
         */
        private int tutorialLayout = -1;
        private List<Integer> dismissViews = new ArrayList<>();
        private List<Integer> clickableViews = new ArrayList<>();
        private List<OnClickListener> listeners = new ArrayList<>();
        private List<Integer> customViews = new ArrayList<>();
        private List<String> customValues = new ArrayList<>();
        private List<Integer> animatedViews = new ArrayList<>();
        private List<Animation> animations = new ArrayList<>();

        private String preferenceKey;

        private int[] alignLocation;
        private OnDismissListener dismissListener;

        /** @param tutorialLayout id of the layout to be used for the tutorial splash */
        public MakeSplash tutorialLayout(int tutorialLayout) {
            this.tutorialLayout = tutorialLayout;
            return this;
        }

        /**
         * @param dismissListener executed when the tutorial is dismissed, whether by a dismiss view
         *                        or by a clickable view
         */
        public MakeSplash dismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * @param context the context used to launch the splash activity
         */
        public MakeSplash context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * @param key key used to keep track of the splash being shown or not
         */
        public MakeSplash preferenceKey(String key) {
            this.preferenceKey = key;
            return this;
        }

        /**
         * @param id id of a view that will dismiss the tutorial splash when clicked. If neither
         *           dismiss views nor clickable views are given, the whole layout dismisses it
         */
        public MakeSplash addDissmissView(int id) {
            this.dismissViews.add(id);
            return this;
        }

        /**
         * @param id id of a view that will execute the provided listener and dismiss the splash
         *           when clicked
         */
        public MakeSplash addClickableView(int id) {
            this.clickableViews.add(id);
            return this;
        }

        /**
         * @param listener listener of the clickable view added through addClickableView. The n-th
         *                 listener corresponds to the n-th clickable view
         */
        public MakeSplash addListener(OnClickListener listener) {
            this.listeners.add(listener);
            return this;
        }

        /**
         * @param customView id of a view that will have customized content
         */
        public MakeSplash addCustomView(int customView) {
            this.customViews.add(customView);
            return this;
        }

        /**
         * @param value n-th value provided corresponds to the n-th view setup through
         *              addCustomView
         */
        public MakeSplash addCustomValue(String value) {
            this.customValues.add(value);
            return this;
        }

        /**
         * @param viewId id of a view that will start animating once the Splash activity is resumed
         */
        public MakeSplash addAnimatedView(int viewId) {
            this.animatedViews.add(viewId);
            return this;
        }

        /**
         * @param animation animation to be set to the view added through addAnimatedView,
         *                  the n-th element of animations going to the n-th element of animatedViews
         */
        public MakeSplash addAnimation(Animation animation) {
            this.animations.add(animation);
            return this;
        }

        /**
         * @param view to align to on the Activity that started the tutorial splash
         */
        public MakeSplash alignToView(View view) {
            // Screen coordinates are captured now, when alignToView is called. Later movement of
            // the view is not tracked.
            this.alignLocation = new int[2];
            view.getLocationOnScreen(this.alignLocation);
            return this;
        }

        /**
         * Paired lists are matched by index, so each pair must have equal length. Otherwise get(i)
         * on the shorter list would throw inside the activity.
         */
        private void validate() throws InvalidParameterException {
            if (context == null)
                throw new InvalidParameterException("context must be not null");
            if (tutorialLayout < 0)
                throw new InvalidParameterException("tutorialLayout must be not null");
            if (clickableViews.size() != listeners.size()) {
                throw new InvalidParameterException(
                         "clickableViews and listeners should have the same length");
            }
            if (customViews.size() != customValues.size()) {
                throw new InvalidParameterException(
                        "customViews and customValues should have the same length");
            }
            if (animatedViews.size() != animations.size()) {
                throw new InvalidParameterException(
                        "animatedViews and animations should have the same length");
            }
        }

        public void show() {
            validate();
            // With no preference key the splash shows on every call. With a key it shows only
            // until alreadyShown has marked it.
            if (preferenceKey == null || !alreadyShown(context)) {
                TutorialSplash.tutorialLayout = tutorialLayout;
                TutorialSplash.clickableViews = clickableViews;
                TutorialSplash.dismissViews = dismissViews;
                TutorialSplash.listeners = listeners;
                TutorialSplash.customViews = customViews;
                TutorialSplash.customValues = customValues;
                TutorialSplash.animatedViews = animatedViews;
                TutorialSplash.animations = animations;
                TutorialSplash.alignLocation = alignLocation;
                TutorialSplash.dismissListener = dismissListener;
                final Intent intent = new Intent(context, TutorialSplash.class);
                context.startActivity(intent);
            }
        }

        private boolean alreadyShown(Context context) {
            // The preference defaults to true, meaning "not yet shown". The first call flips it to
            // false and returns false. Every later call returns true.
            boolean alreadyShown = Utils.getBooleanFromPreferences(context, preferenceKey, true);
            if (alreadyShown) {
                Utils.setBooleanInPreferences(context, false, preferenceKey);
            }
            return !alreadyShown;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any setup exception, including the one from setAlignment, is only printed. The activity
        // stays open with whatever was configured before the failure. A dismiss id missing from
        // the layout gives a null view here.
        try {
            setContentView(tutorialLayout);

            setupDismissBehaviour();
            setupClickableViews();
            setupCustomViews();
            setAlignment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so animations restart each time the activity comes back to
        // the foreground.
        setupAnimations();
    }

    @Override
    public void onBackPressed() {
        // Back closes the splash without calling dismissListener.
        finish();
    }

    /** sets the behaviour of the views that dismiss the tutorial once clicked */
    private void setupDismissBehaviour(){
        final OnClickListener dismissClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                finish();
            }
        };

        // When dismiss views are given, only they close the splash. With neither dismiss nor
        // clickable views, the layout root (first child of content) closes it. With only clickable
        // views, only those close it.
        if (!dismissViews.isEmpty()) {
            for (Integer viewId : dismissViews) {
                findViewById(viewId).setOnClickListener(dismissClickListener);
            }
        } else if (clickableViews.isEmpty()) {
            final ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            viewGroup.getChildAt(0).setOnClickListener(dismissClickListener);
        }
    }

    /** setup the views that will dismiss the tutorial and execute their listeners */
    private void setupClickableViews(){
        final OnClickListener dismissClickedListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                finish();
            }
        };

        if (!clickableViews.isEmpty()) {
            for (int i = 0; i < clickableViews.size(); i++) {
                final int finalIndex = i;
                View clickable = findViewById(clickableViews.get(i));
                clickable.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The caller's listener runs first, then dismissListener, then finish().
                        listeners.get(finalIndex).onClick(view);
                        dismissClickedListener.onClick(view);
                    }
                });
            }
        }
    }

    /** setup the custom views and assign customValues to them */
    private void setupCustomViews(){
        if (!customViews.isEmpty()) {
            for (int i = 0; i < customViews.size(); i++) {
                final View view = findViewById(customViews.get(i));
                String value = customValues.get(i);
                // A null value, or a view that is neither a TextView nor an ImageView, is skipped
                // silently.
                if (view != null && value != null) {
                    if (view instanceof TextView) {
                        ((TextView) view).setText(value);
                    } else if (view instanceof ImageView) {
                        // For an ImageView the value is treated as an image URI. It loads
                        // asynchronously, so the bitmap appears after onCreate returns.
                        ImageLoader.getInstance().loadImage(value, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View loadedImage, Bitmap loadedBitmap) {
                                ((ImageView) view).setImageBitmap(loadedBitmap);
                            }
                        });
                    }
                }
            }
        }
    }

    /** setup the view animations */
    private void setupAnimations() {
        // The static fields stay null if the activity starts in a process where MakeSplash.show()
        // never ran.
        if (animatedViews == null) {
            return;
        } else if (animatedViews.isEmpty()) {
            return;
        }
        for (int i = 0; i < animatedViews.size(); i++) {
            View viewToAnimate = findViewById(animatedViews.get(i));
            viewToAnimate.startAnimation(animations.get(i));
        }
    }

    /** setup the padding to align the splash container to the given view */
    private void setAlignment(){
        if (alignLocation == null) {
            return;
        }
        final View container = findViewById(R.id.splash_container);
        final View aligner = findViewById(R.id.splash_aligner);
        if (container == null || aligner == null) {
            throw new InvalidParameterException(
                    "The alignment feature requires both the splash_container and " +
                    "splash_aligner views." +
                     "Make sure you have both of them on the layout provided");
        }
        // This is posted so it runs after layout, when getLocationOnScreen on the aligner gives
        // its real position.
        container.post(new Runnable() {
            @Override
            public void run() {
                int[] splashAligner = new int[2];
                aligner.getLocationOnScreen(splashAligner);
                // The padding shifts the aligner onto the target view. For example, target (100,
                // 400) and aligner (20, 150) give left padding 80 and top padding 250.
                container.setPadding(alignLocation[0] - splashAligner[0],
                        alignLocation[1] - splashAligner[1], 0, 0);
            }
        });
    }
}
