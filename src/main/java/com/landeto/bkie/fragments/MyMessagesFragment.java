/*
 * Lists the user's chats and lets them be multi-selected and deleted through a contextual action
 * mode. onResume requests the chats, and onSuccess creates or refreshes the adapter. A long press
 * opens the action mode and switches the adapter into selection mode. Clicks then update the title
 * with the selected count, or end the mode once nothing is selected. The delete menu item posts
 * the selected ids. When the delete succeeds, they are removed locally. Success, failure or
 * disconnect of the delete all close the mode, and onDestroyActionMode then clears the selection.
 */
package com.landeto.bkie.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.adapters.MyMessagesListAdapter;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.models.BaseModelRequest;
import com.landeto.bkie.models.BulletsData;
import com.landeto.bkie.models.ChatsData;
import com.landeto.bkie.models.ChatsDeleteRequest;
import com.landeto.bkie.models.ChatsResponse;
import com.landeto.bkie.tracking.TrackManager;

import java.util.List;

import org.json.JSONObject;

public class MyMessagesFragment extends Fragment implements ConnectionUtils.ConnectionCallbacks,OnBackPressedListener,
        MyMessagesListAdapter.OnAdapterInteractionsListener {

    /**
     * The adapter stays null until the first chats reply arrives. It outlives the view, and
     * setUpViews reattaches it.
     */
    private MyMessagesListAdapter mMyMessagesAdapter;

    private RecyclerView mMyMessagesRecyclerView;
    private View mNoMessagesView;

    /**
     * This is non-null only between startActionMode and onDestroyActionMode, and it serves as the
     * flag that selection mode is on.
     */
    private ActionMode mActionMode;
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_cam_mymessages, menu);
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells Android the menu was not changed.
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_delete:
                    // Delete with nothing selected does nothing. With a selection, the mode stays
                    // open until the delete reply arrives, and the reply callbacks finish it.
                    if (mMyMessagesAdapter.hasSelected()) {
                        sendApiDeleteRequest(mMyMessagesAdapter.getSelected());
                    }
                    break;
                default:
                    // Finishing the mode triggers onDestroyActionMode, which resets the selection.
                    mode.finish();
                    break;
            }
            return false;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the reference lets the next long press start a new mode. Deselecting here
            // covers every way the mode can end.
            mActionMode = null;
            mMyMessagesAdapter.deSelectAll();
            mMyMessagesAdapter.actionModeActive(false);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is tracked once per fragment creation, not on each resume.
        TrackManager.screen(R.string.tracking_screen_my_messages,getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat list is reloaded on every resume.
        getChats();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_messages, container, false);

        setUpViews(v);

        return v;
    }

    private void setUpViews(View v) {
        mMyMessagesRecyclerView = (RecyclerView) v.findViewById(R.id.my_messages_list);
        mNoMessagesView = v.findViewById(R.id.my_messages_no_messages);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMyMessagesRecyclerView.setLayoutManager(layoutManager);
        // If the view is rebuilt while this fragment instance lives on, the existing adapter is
        // reattached. On the first build it is set in onSuccess instead.
        if (mMyMessagesAdapter != null) {
            mMyMessagesRecyclerView.setAdapter(mMyMessagesAdapter);
        }
    }

    private void getChats() {
        BaseModelRequest baseModel = new BaseModelRequest();
        ConnectionUtils.performRequest(getString(R.string.service_chats),
                baseModel,
                "com.landeto.bkie.CHATS_REQUEST_IDENTIFIER",
                this,
                Request.Method.GET,
        null);
    }

    @Override
    public void onDisconnected(String requestIdentifier) {
        // Only a disconnect during delete is handled: ending the mode drops the selection. A
        // disconnect while loading chats leaves the screen as it is.
        if(requestIdentifier.equals("com.landeto.bkie.DELETE_CHATS_IDENTIFIER")) {
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }
    }

    @Override
    public void onSuccess(String requestIdentifier, JSONObject response, Object responseType) {
        if (requestIdentifier.equalsIgnoreCase("com.landeto.bkie.CHATS_REQUEST_IDENTIFIER")) {
            // Once we get to this screen we don't have new messages now
            BulletsData bulletsData = AppController.SessionObject.getInstance().getBulletsData();
            if (bulletsData != null) {
                bulletsData.setMessage_bullet(false);
            }
            ChatsData data = ((ChatsResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), ChatsResponse.class, null)).getData();
            if (mMyMessagesAdapter == null) {
                mMyMessagesAdapter = new MyMessagesListAdapter(getActivity(),
                        data.getChats(),
                        this);
                mMyMessagesRecyclerView.setAdapter(mMyMessagesAdapter);
            } else {
                mMyMessagesAdapter.setmMyMessageList(data.getChats());
                mMyMessagesAdapter.notifyDataSetChanged();
            }
            setNoMessageViewVisibility();
        } else if (requestIdentifier.equals("com.landeto.bkie.DELETE_CHATS_IDENTIFIER")) {
            // The selection must still be intact here. Finishing the mode first would run
            // deSelectAll in onDestroyActionMode and leave nothing to remove. The list is trimmed
            // locally rather than reloaded.
            mMyMessagesAdapter.deleteSelected();
            setNoMessageViewVisibility();
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }
    }

    private void setNoMessageViewVisibility() {
        if (mMyMessagesAdapter.getItemCount() > 0) {
            mNoMessagesView.setVisibility(View.GONE);
        } else {
            mNoMessagesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String requestIdentifier, VolleyError error) {
        // A failed delete leaves the list unchanged. Finishing the mode clears the selection so
        // the user can start over.
        if (requestIdentifier.equals("com.landeto.bkie.DELETE_CHATS_IDENTIFIER")){
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        // Only the first long press opens a mode. Further long presses while it is open start
        // nothing new.
        if (mActionMode == null) {
            mActionMode = getActivity().startActionMode(mActionModeCallback);
            mMyMessagesAdapter.actionModeActive(true);
        }
    }

    @Override
    public void onItemClicked(int position) {
        if (mActionMode != null) {
            // When the last selected item is cleared, the mode ends. Otherwise the title shows the
            // count, so three selected chats give the title "3".
            if (!mMyMessagesAdapter.hasSelected()) {
                mActionMode.finish();
            }
            else {
                mActionMode.setTitle(String.valueOf(mMyMessagesAdapter.getSelectedCount()));
            }
        }
    }

    public void onDispatchKeyEvent() {
    }

    @Override
    public boolean doBack() {
        // Back can be pressed before the first chats reply has created the adapter, so the null
        // check is needed.
        if(mMyMessagesAdapter != null) {
            mMyMessagesAdapter.deSelectAll();
        }
        return false;
    }

    public void sendApiDeleteRequest(List<String> list) {
        ConnectionUtils.performRequest(getString(R.string.service_chats_delete),
                getChatsDeleteRequestModel(list),
                "com.landeto.bkie.DELETE_CHATS_IDENTIFIER",
                this,
                Request.Method.POST,
                null);
    }

    private ChatsDeleteRequest getChatsDeleteRequestModel(List<String> list) {
        ChatsDeleteRequest model = new ChatsDeleteRequest();
        // The selected ids from the adapter are sent unchanged as offer_ids in the POST body.
        model.setOffer_ids(list);
        return model;
    }
}
