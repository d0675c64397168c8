package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.signup.DaggerSignUpActivityComponent;
import com.landeto.bkie.view.signup.SignUpActivityContract;
import com.landeto.bkie.view.signup.SignUpActivityModule;

import javax.inject.Inject;

/**
 * Entry to the protected parts of the app: sign in or sign up. The routing extras it was started
 * with (MENU_REFERRER, PROFILE_ID, EXTRAS_PRODUCT_ID, PRODUCT_SHOP_SELECTED, ITS_MY_*) go on to
 * the next screen, which reads them once the user is in.
 */
public class EnterActivity extends BaseActivity implements SignUpActivityContract.View, View.OnClickListener {

    @Inject SignUpActivityContract.UserActionListener presenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EnterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);

        initView();
        setToolbarBackButton();
        initializeInjection();

        ((Button) findViewById(R.id.enter_login_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.enter_register_button)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_login_button:
                startWithExtras(LoginActivity.class);
                break;

            case R.id.enter_register_button:
                startWithExtras(RegistrationActivity.class);
                break;
        }
    }

    private void startWithExtras(Class<? extends Activity> next) {
        Intent intent = new Intent(this, next);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

    @Override
    public void initializeInjection() {
        DaggerSignUpActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .signUpActivityModule(new SignUpActivityModule(this))
                .build()
                .inject(this);
    }
}
