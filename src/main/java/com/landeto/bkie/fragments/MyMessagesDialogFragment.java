/*
 * Shows the user's chats in a dialog and hands the ProductDetail taken from the arguments to the
 * list adapter. onCreateView reads the product and wires the views. Each onResume requests the
 * chat list. The matching onSuccess builds the adapter on the first reply, refreshes it on later
 * replies, and then toggles the empty-list placeholder. Tapping any chat or the cancel button
 * closes the dialog.
 */
package com.landeto.bkie.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.adapters.MyMessagesDialogAdapter;
import com.landeto.bkie.adapters.MyMessagesListAdapter;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.BaseModelRequest;
import com.landeto.bkie.models.BulletsData;
import com.landeto.bkie.models.ChatsData;
import com.landeto.bkie.models.ChatsResponse;
import com.zalneto.domain.models.ProductDetail;

import org.json.JSONObject;

public class MyMessagesDialogFragment extends DialogFragment implements ConnectionUtils.ConnectionCallbacks,
        View.OnClickListener,
        MyMessagesListAdapter.OnAdapterInteractionsListener {

    protected RecyclerView mMyMessagesRecyclerView;
    protected View mNoMessagesView;

    protected MyMessagesDialogAdapter mMyMessagesAdapter;

    private ProductDetail mProductDetails;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_messages, container, false);

        // The creator of this dialog must supply an arguments bundle. Without one, getArguments()
        // returns null and this line throws.
        mProductDetails = (ProductDetail) getArguments().getSerializable("com.landeto.bkie.PRODUCT_SHARE");

        setUpViews(v);

        return v;
    }

    private void setUpViews(View v) {
        mMyMessagesRecyclerView = (RecyclerView) v.findViewById(R.id.my_messages_list);
        View backView = v.findViewById(R.id.cancel_button);
        backView.setOnClickListener(this);
        mNoMessagesView = v.findViewById(R.id.my_messages_no_messages);

        // No adapter is attached here, so the list stays blank until the first chats reply arrives
        // in onSuccess.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMyMessagesRecyclerView.setLayoutManager(layoutManager);
    }

    protected void getChats() {
        BaseModelRequest baseModel = new BaseModelRequest();
        // This is a GET request with an empty BaseModelRequest. The identifier string is what
        // onSuccess compares to recognise the reply.
        ConnectionUtils.performRequest(getString(R.string.service_chats),
                baseModel,
                "com.landeto.bkie.CHATS_REQUEST_IDENTIFIER",
                this,
                Request.Method.GET,
                null);
    }

    @Override
    public void onDisconnected(String requestIdentifier) {
        //We don't handle this here
    }

    @Override
    public void onSuccess(String requestIdentifier, JSONObject response, Object responseType) {
        // Replies with any other identifier are ignored.
        if (requestIdentifier.equalsIgnoreCase("com.landeto.bkie.CHATS_REQUEST_IDENTIFIER")) {
            // Once we get to this screen we don't have new messages now
            BulletsData bulletsData = AppController.SessionObject.getInstance().getBulletsData();
            // The session may hold no bullet data yet, so the message flag is cleared only when it
            // exists.
            if (bulletsData != null) {
                bulletsData.setMessage_bullet(false);
            }
            ChatsData data = ((ChatsResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), ChatsResponse.class, null)).getData();
            // The adapter is created once and then reused, so repeated onResume calls only swap
            // its list.
            if (mMyMessagesAdapter == null) {
                mMyMessagesAdapter = new MyMessagesDialogAdapter(getActivity(),
                        data.getChats(),
                        this,
                        mProductDetails);
                mMyMessagesRecyclerView.setAdapter(mMyMessagesAdapter);
            }
            else {
                mMyMessagesAdapter.setmMyMessageList(data.getChats());
                mMyMessagesAdapter.notifyDataSetChanged();
            }
            setNoMessageViewVisibility();
        }
    }

    private void setNoMessageViewVisibility() {
        // This runs only after onSuccess has created the adapter, so the adapter is non-null here.
        if (mMyMessagesAdapter.getItemCount() > 0) {
            mNoMessagesView.setVisibility(View.GONE);
        }
        else {
            mNoMessagesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current each time the dialog comes back to the
        // foreground.
        getChats();
    }

    @Override
    public void onFail(String requestIdentifier, VolleyError error) { /* No-Op */ }

    @Override
    public void onItemLongClicked(int position) { /* No-Op */ }

    @Override
    public void onItemClicked(int position) {
        // The tapped position is unused; a tap only closes the dialog.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            dismiss();
        }
    }
}
