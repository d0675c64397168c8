/*
 * Gives each screen activity shared plumbing: Batch is told about start, stop, destroy and new
 * intents, initView binds views and installs the toolbar as the support action bar, and loader,
 * toast and error display go through Utils. The toolbar field stays null until initView runs, and
 * the toolbar methods check it before touching the action bar, so calling them earlier does
 * nothing. onError(Throwable) ties these together: it hides the loader, shows the ErrorHandler
 * message and logs out on logout errors.
 */
package com.landeto.bkie.view.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.batch.android.Batch;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.BaseViewContract;
import com.zalneto.data.net.exceptions.ErrorHandler;

public class BaseActivity extends AppCompatActivity implements BaseViewContract {

    protected final String TAG = BaseActivity.class.getSimpleName();

    // Other vars
    protected Toolbar toolbar;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onStart() {
        super.onStart();

        // Batch is called after super.onStart, but before super in the stop, destroy and
        // new-intent methods, so each Batch call happens while the activity is still in the
        // matching state.
        Batch.onStart(this);
    }

    @Override protected void onStop() {
        Batch.onStop(this);

        super.onStop();
    }

    @Override protected void onDestroy() {
        Batch.onDestroy(this);

        super.onDestroy();
    }

    @Override protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);

        super.onNewIntent(intent);
    }

    public UseCaseComponent getUseCaseComponent() {
        return ((AppController) getApplication()).getUseCaseComponent();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The home button shows whichever back or menu icon was set below; either way a press
        // becomes onBackPressed and returns true, while any other item falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Must run after the content view is set, because findViewById otherwise returns null and the
     * toolbar, with the title and button methods, stays inactive.
     */
    protected void initView() {
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.widget_toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        Utils.setUpStatusBarWithStyle(this, R.style.Verticals_Colors_statusBar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Queues a pop of the whole back stack before committing, so the pop runs first and the stack
     * ends with this single "fragment" entry; after three loads it holds one entry, not three.
     * commitAllowingStateLoss lets this run after state is saved, at the cost of the change being
     * dropped if the activity is recreated.
     */
    protected void loadFragmentInActivity(Fragment fragment, int resourceId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(resourceId, fragment);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.addToBackStack("fragment");
        transaction.commitAllowingStateLoss();
    }

    protected AppController getApp() {
        return (AppController) getApplication();
    }

    /**
     * Returns the application context, not the activity; code that needs the activity itself
     * should use getActivity.
     */
    @Override public Context getContext() {
        return getApplicationContext();
    }

    @Override public void setToolbarTitle(String title) {
        if (toolbar != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override public void setDrawerMenuButton() {
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        }
    }

    @Override public void setToolbarBackButton() {
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        }
    }

    public void onError(String error) {
        showToast(error);
    }

    /**
     * Null errors are ignored. The loader is hidden before the message is shown, and logout runs
     * only after that.
     */
    public void onError(Throwable error) {
        if (error == null) {
            return;
        }

        error.printStackTrace();
        hideLoader();
        onError(ErrorHandler.onError(error, getContext()));
        if (ErrorHandler.isLogoutError(error)) {
            Utils.logout(this);
        }
    }

    @Override public void showLoader() {
        Utils.showProgressDialog(this);
    }

    @Override public void hideLoader() {
        Utils.dismissProgressDialog();
    }

    @Override public void showToast(String message) {
        Utils.showToast(this, message);
    }

    /**
     * Does nothing unless the toolbar sits directly in an AppBarLayout, whose layout params carry
     * scroll flags.
     */
    public void setToolbarScrollFlags(int scrollFlags) {
        if (toolbar != null && toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(scrollFlags);
        }
    }

    @Override public Activity getActivity() {
        return this;
    }
}
