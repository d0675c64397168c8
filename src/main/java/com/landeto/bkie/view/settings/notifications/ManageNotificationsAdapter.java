/*
 * Shows a list of Communication items as RecyclerView rows, each with a title and a switch that
 * reflects the item's status. onCreateViewHolder inflates a row and wraps it in a
 * CommunicationViewHolder. onBindViewHolder fills that holder from the list entry at the given
 * position. The holder also listens to its own switch. When the user flips a switch, the holder
 * finds the Communication at its current adapter position and hands it to the listener passed to
 * the constructor. The new checked value is neither stored nor forwarded.
 */
package com.landeto.bkie.view.settings.notifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.zalneto.domain.models.Communication;

import java.util.Collections;
import java.util.List;

public class ManageNotificationsAdapter extends RecyclerView.Adapter<ManageNotificationsAdapter.CommunicationViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 when the constructor returns before
     * assigning one.
     */
    private List<Communication> communicationList = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private CommunicationViewHolder holder;

    private OnCommunicationAdapterInteractionsListener mListener;


    /**
     * With a null context the constructor returns at once, leaving the empty list, no inflater and
     * no listener; otherwise the given list is kept by reference, so later changes to it show up
     * here.
     */
    public ManageNotificationsAdapter(Context context, List<Communication> communicationList, OnCommunicationAdapterInteractionsListener mListener) {
        if (context == null) {
            return;
        }
        inflater = LayoutInflater.from(context);
        this.communicationList = communicationList;
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public CommunicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.row_manage_notification, parent, false);
        holder = new CommunicationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommunicationViewHolder holder, int position) {
        // The position indexes communicationList directly, so the list must not change size
        // without the adapter being notified.
        Communication communication = communicationList.get(position);
        holder.titleTextView.setText(communication.getTitle());
        // Detach the listener so restoring the state of a recycled row does not report a change
        holder.aSwitch.setOnCheckedChangeListener(null);
        holder.aSwitch.setChecked(communication.getStatus());
        holder.aSwitch.setOnCheckedChangeListener(holder);
    }

    @Override
    public int getItemCount() {
        return communicationList.size();
    }


    class CommunicationViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener{
        TextView titleTextView;
        Switch aSwitch;

        public CommunicationViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.row_manage_notification_title_text_view);
            aSwitch = (Switch) view.findViewById(R.id.row_manage_notification_switch);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // getAdapterPosition takes pending updates into account; NO_POSITION means the row is
            // no longer bound to an item, so the event is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Communication c = communicationList.get(position);
            // Only the Communication is passed on; its status is not updated here from isChecked.
            mListener.onCheckedChanged(c);
        }
    }

    /**
     * Receives the Communication whose switch the user toggled.
     */
    public interface OnCommunicationAdapterInteractionsListener {
        void onCheckedChanged(Communication communication);
    }
}
