/*
 * Shared base for fragments hosted by a BaseActivity: it binds views, reaches the application's
 * use-case component through the host, and routes title, loader, toast and error display through
 * Utils. Most methods dereference getActivity, so they require the fragment to be attached.
 */
package com.landeto.bkie.view.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.BaseViewContract;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.zalneto.data.net.exceptions.ErrorHandler;

public class BaseFragment extends Fragment implements BaseViewContract {

    /**
     * Uses the child fragment manager and adds nothing to the back stack, so Back does not undo
     * the swap.
     */
    protected void loadFragmentInFragment(Fragment fragment, int resourceId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(resourceId, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The cast throws ClassCastException if the host is not a BaseActivity.
     */
    protected BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    protected AppController getApp() {
        return (AppController) getActivity().getApplication();
    }

    public UseCaseComponent getUseCaseComponent() {
        return getApp().getUseCaseComponent();
    }

    /**
     * Checks the host's action bar rather than a toolbar field, and styles the title through
     * Utils.
     */
    @Override public void setToolbarTitle(String title) {
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar()
                    .setTitle(Utils.getActionBarTitleWithStyle(getActivity(), title));
        }
    }

    /**
     * Menu and back buttons are left to the host activity; these do nothing.
     */
    @Override public void setDrawerMenuButton() {}

    @Override public void setToolbarBackButton() {}

    @Override public void showLoader() {
        Utils.showProgressDialog(getBaseActivity());
    }

    @Override public void hideLoader() {
        Utils.dismissProgressDialog();
    }

    @Override public void showToast(String message) {
        Utils.showToast(getContext(), message);
    }

    public void onError(String error) {
        showToast(error);
    }

    /**
     * Hides the loader, shows the ErrorHandler message, then logs out through the host activity
     * when the error is a logout error.
     */
    public void onError(Throwable error) {
        hideLoader();
        onError(ErrorHandler.onError(error, getContext()));
        if (ErrorHandler.isLogoutError(error)) {
            Utils.logout(getBaseActivity());
        }
    }
}
