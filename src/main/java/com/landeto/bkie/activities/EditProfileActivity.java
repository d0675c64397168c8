package com.landeto.bkie.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.profile.edit.DaggerEditProfileActivityComponent;
import com.landeto.bkie.view.profile.edit.EditProfileActivityContract;
import com.landeto.bkie.view.profile.edit.EditProfileActivityModule;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.SaveUserDataUseCase;

import javax.inject.Inject;

/**
 * Edits the stored user's name and place, opened from the own profile (request 250). Save sends the
 * user data to the server, writes the user back through the presenter and returns RESULT_OK, so the
 * profile redraws itself.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileActivityContract.View {

    @Inject
    EditProfileActivityContract.UserActionListener presenter;

    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText placeEditText;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.edit_profile_title));

        firstNameEditText = (EditText) findViewById(R.id.edit_profile_first_name);
        lastNameEditText = (EditText) findViewById(R.id.edit_profile_last_name);
        placeEditText = (EditText) findViewById(R.id.edit_profile_place);

        initializeInjection();
        presenter.getLocalUser();
    }

    @Override
    public void initializeInjection() {
        DaggerEditProfileActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .editProfileActivityModule(new EditProfileActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setEditProfile(User user) {
        this.user = user;
        if (user == null) {
            return;
        }
        firstNameEditText.setText(user.getFirst_name());
        lastNameEditText.setText(user.getLast_name());
        placeEditText.setText(user.getPlace_name());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    /**
     * Without a stored user there is nothing to save, and the screen just closes. An empty first
     * name is refused; otherwise the server stores the user data, then the stored user is updated.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_menu_button) {
            if (user == null) {
                finish();
            } else if (firstNameEditText.getText().toString().trim().isEmpty()) {
                Utils.showToast(this, getString(R.string.registration_missing_first_name));
            } else {
                user.setFirst_name(firstNameEditText.getText().toString().trim());
                user.setLast_name(lastNameEditText.getText().toString().trim());
                user.setPlace_name(placeEditText.getText().toString().trim());
                SaveUserDataUseCase saveUserData = getUseCaseComponent().provideSaveUserDataUseCase();
                saveUserData.setUser(user);
                saveUserData.execute().subscribe(saved -> {
                    presenter.saveUser(user);
                    setResult(Activity.RESULT_OK);
                    finish();
                }, this::onError);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
