/*
 * Shows a list of communications handed over in the starting intent, each with a toggle; flipping
 * one changes the item and asks the presenter to save its new status. start packs a title and the
 * list into extras. onCreate lays out the view, injects the presenter and builds the adapter from
 * those extras.
 */
package com.landeto.bkie.view.settings.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;

import butterknife.BindView;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.zalneto.domain.models.Communication;

import java.util.ArrayList;

import javax.inject.Inject;

public class ManageNotificationsActivity extends BaseActivity
    implements ManageNotificationsActivityContract.View,
    ManageNotificationsAdapter.OnCommunicationAdapterInteractionsListener {

  @BindView(R.id.manage_notifications_list) RecyclerView recyclerView;
  @Inject ManageNotificationsActivityContract.UserActionListener presenter;

  private ActionMode mActionMode;
  private ManageNotificationsAdapter manageNotificationsAdapter;

  /**
   * The list is stored as a Serializable extra; the two keys here must match the ones onCreate
   * reads.
   */
  public static void start(Activity context, String title,
      ArrayList<Communication> listCommunications) {
    Intent starter = new Intent(context, ManageNotificationsActivity.class);
    starter.putExtra("com.landeto.bkie.EXTRAS_TITLE", title);
    starter.putExtra("com.landeto.bkie.EXTRAS_LIST_COMMUNICATIONS", listCommunications);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_notifications);

    initView();
    // Runs before the adapter exists, so the presenter is set before any toggle can reach
    // onCheckedChanged.
    this.initializeInjection();
    setToolbarBackButton();

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    Intent intent = getIntent();
    // With no intent, no adapter is attached and the list shows nothing.
    if (intent != null) {
      Bundle extras = intent.getExtras();
      // A missing title falls back to an empty string.
      String title = extras.getString("com.landeto.bkie.EXTRAS_TITLE", "");
      setToolbarTitle(title);

      ArrayList<Communication> list =
          (ArrayList<Communication>) intent.getSerializableExtra("com.landeto.bkie.EXTRAS_LIST_COMMUNICATIONS");
      // Passing this makes the activity the adapter's listener for toggle changes.
      manageNotificationsAdapter = new ManageNotificationsAdapter(getActivity(), list, this);
      recyclerView.setAdapter(manageNotificationsAdapter);
    }
  }

  /**
   * Builds a new component on each call and injects the presenter into this activity; the module
   * gets this activity as its view.
   */
  @Override public void initializeInjection() {
    DaggerManageNotificationsActivityComponent.builder()
        .useCaseComponent(getUseCaseComponent())
        .manageNotificationsActivityModule(new ManageNotificationsActivityModule(this))
        .build()
        .inject(this);
  }

  @Override public void onCheckedChanged(Communication communication) {
    // Flips the communication's status and sends the new value.
    communication.setStatus(!communication.getStatus());
    // The item is changed locally before the save finishes; the presenter only reports a failed
    // save to the view through onError.
    presenter.saveCommunication(communication.getId(), communication.getStatus(),
        communication.getType());
  }
}
