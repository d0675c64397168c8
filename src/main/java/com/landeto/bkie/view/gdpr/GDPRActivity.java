/*
 * Shows the GDPR consent screen, where two tappable rows toggle local flags for the terms and for
 * communications, each mirrored by a tick image. The accept button forwards the choice to the
 * injected presenter. onCreate sets the layout, calls initView, then builds the component that
 * fills presenter. Cancel, skip and a successful accept all close the screen through
 * onBackPressed, while accept without the terms ticked only shows a toast.
 */
package com.landeto.bkie.view.gdpr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.activity.BaseActivity;

import javax.inject.Inject;

public class GDPRActivity
        extends BaseActivity
        implements GDPRActivityContract.View {

    @Inject
    GDPRActivityContract.UserActionListener presenter;

    @BindView(R.id.activity_gdpr_accept_terms_image_view)
    ImageView termsImageView;

    @BindView(R.id.activity_gdpr_accept_communications_image_view)
    ImageView communicationsImageView;

    @BindView(R.id.activity_gdpr_accept_terms_text_view)
    TextView acceptTermsTextView;

    /**
     * Both flags start false and live only in this instance. Each tap flips a flag and its tick
     * image together, so the two stay in step.
     */
    private boolean termsAccepted = false;
    private boolean communicationsAccepted = false;

    //================================================
    // Initialization
    //================================================

    @Override
    protected void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);
        setContentView(R.layout.activity_gdpr);
        initView();
        // presenter is filled only here, after the layout is set, and it is read only by
        // onAcceptButtonClick.
        initializeInjection();
        // LinkMovementMethod makes links inside the terms text respond to taps rather than showing
        // as inert text.
        acceptTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initializeInjection() {

        DaggerGDPRActivityComponent
                .builder()
                .useCaseComponent(getUseCaseComponent())
                .gDPRActivityModule(new GDPRActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Launches with an explicit intent carrying no extras, so a new instance opens with both flags
     * false.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, GDPRActivity.class));
    }

    //================================================
    // Listeners
    //================================================

    @OnClick(R.id.activity_gdpr_cancel_button)
    public void onCancelButtonClick() {

        onBackPressed();
    }

    @OnClick(R.id.activity_gdpr_accept_terms_container)
    public void onTermsContainerViewClick() {

        // Two taps return to the starting state: false to true shows tick_on, and true back to
        // false shows tick_off.
        termsAccepted = !termsAccepted;

        if (termsAccepted){
            termsImageView.setImageDrawable(getResources().getDrawable(R.drawable.tick_on));
        } else {
            termsImageView.setImageDrawable(getResources().getDrawable(R.drawable.tick_off));
        }
    }

    @OnClick(R.id.activity_gdpr_accept_communications_container)
    public void onCommunicationsContainerViewClick() {

        communicationsAccepted = !communicationsAccepted;

        if (communicationsAccepted){
            communicationsImageView.setImageDrawable(getResources().getDrawable(R.drawable.tick_on));
        } else {
            communicationsImageView.setImageDrawable(getResources().getDrawable(R.drawable.tick_off));
        }
    }

    @OnClick(R.id.activity_gdpr_accept_button)
    public void onAcceptButtonClick() {

        // Only the terms flag gates acceptance, and communications consent is passed along as is.
        // For example, terms ticked and communications unticked sends false to the presenter.
        if (termsAccepted) {
            presenter.acceptTermsConditions(communicationsAccepted);
            // The screen closes right after the hand-off, and the presenter's call is not awaited
            // here.
            onBackPressed();
        } else {
            showToast(getString(R.string.must_accept_policy_conditions));
        }

    }

    @OnClick(R.id.activity_gdpr_skip_button)
    public void onSkipButtonClick() {

        onBackPressed();
    }
}
