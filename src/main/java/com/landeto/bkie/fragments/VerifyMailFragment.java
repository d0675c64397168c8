/*
 * Screen asking the user to verify their email address. onCreateView builds the Dagger component,
 * which injects the presenter, and then asks the presenter for the local user. The presenter
 * answers through setVerifyEmailView, which shows the address in bold. The verify and change
 * buttons forward to the host's OnFragmentInteractionListener, which is captured in onAttach and
 * cleared in onDetach. Injection must come before any presenter call, and the title view must be
 * found before getLocalUser.
 */
package com.landeto.bkie.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.verifyemail.DaggerVerifyEmailFragmentComponent;
import com.landeto.bkie.view.verifyemail.VerifyEmailFragmentContract;
import com.landeto.bkie.view.verifyemail.VerifyEmailFragmentModule;
import com.zalneto.domain.models.User;

import javax.inject.Inject;

public class VerifyMailFragment extends BaseFragment implements VerifyEmailFragmentContract.View {

    // -------- Attributes --------

    @Inject
    VerifyEmailFragmentContract.UserActionListener presenter;

    /**
     * This is the host context cast in onAttach, and it is null after onDetach. Both click
     * handlers check for null before calling it.
     */
    private OnFragmentInteractionListener mListener;
    private TextView mEmailView;

    // ------------------------------------
    // ---------- Constructor -------------
    // ------------------------------------

    public VerifyMailFragment() {
        // Required empty public constructor
    }

    // ------------------------------------
    // ---------- LifeCycle ---------------
    // ------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_verify_mail, container, false);
        initView(rootView);
        // presenter is null until this runs, so it must stay ahead of the getLocalUser call below.
        initializeInjection();

        // mEmailView is assigned before getLocalUser, so a presenter that calls setVerifyEmailView
        // right away finds the view ready.
        mEmailView = (TextView) rootView.findViewById(R.id.verify_mail_title);
        presenter.getLocalUser();

        rootView.findViewById(R.id.verify_mail_verify_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null) mListener.onVerifyMailClicked();
                    }
                }
        );

        rootView.findViewById(R.id.verify_mail_change_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null) mListener.onChangeEmailClicked();
                    }
                }
        );

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at attach time with a clearer
            // message.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnFragmentInteractionListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    // ------------------------------------

    @Override
    public void initializeInjection() {
        // The component is built from the base class's use-case component and a module that holds
        // this fragment as the view.
        DaggerVerifyEmailFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .verifyEmailFragmentModule(new VerifyEmailFragmentModule(this))
                .build()
                .inject(this);
    }

    // ------------------------------------
    // ---------- Interface ---------------
    // ------------------------------------

    @Override
    public void setVerifyEmailView(User user) {

        // With a null user, the title keeps its layout text.
        if (user != null) {

            String emailString = getString(R.string.email_to_verify, user.getEmail());
            SpannableStringBuilder sb = new SpannableStringBuilder(emailString);
            int emailIdx = emailString.indexOf(user.getEmail());
            sb.setSpan(new StyleSpan(Typeface.BOLD), emailIdx, emailString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEmailView.setText(sb);
        }
    }

    // ------------------------------------
    // ---- OnFragmentInteractionListener
    // ------------------------------------

    public interface OnFragmentInteractionListener {
        /**
         * Called from the verify button, and only while the fragment is attached.
         */
        void onVerifyMailClicked();
        void onChangeEmailClicked();
    }
}
