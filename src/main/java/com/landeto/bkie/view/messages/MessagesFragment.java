/*
 * Shows the user's chats in a RecyclerView, loading the first page on every resume and asking the
 * presenter for the next page when a downward scroll reaches the end of the list. The presenter
 * answers through setMessagesView, which builds a fresh adapter, or through updateMessagesView,
 * which refreshes the current adapter; both then toggle the empty-state view. A long click opens a
 * contextual action mode, and its delete item sends the adapter's selected ids to the presenter.
 * mActionMode is non-null only while that mode is open, and closing the mode clears the selection.
 */
package com.landeto.bkie.view.messages;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.landeto.bkie.R;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.zalneto.domain.models.Chat;

import java.util.List;

import javax.inject.Inject;

public class MessagesFragment extends BaseFragment implements MessagesFragmentContract.View, OnBackPressedListener, MessagesAdapter.OnAdapterInteractionsListener {

    @Inject
    MessagesFragmentContract.UserActionListener presenter;

    @BindView(R.id.my_messages_list)
    RecyclerView recyclerView;
    @BindView(R.id.my_messages_no_messages)
    View noMessagesView;

    private MessagesAdapter messagesAdapter;

    private ActionMode mActionMode;

    public static MessagesFragment newInstance() {

        return new MessagesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TrackManager.screen(R.string.tracking_screen_my_messages, getActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_messages, container, false);
        initView(rootView);

        // Injection runs here so the presenter exists before onResume calls getMessages and before
        // any scroll callback uses it.
        initializeInjection();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (positive dy) can request another page; scrolling up never
                // does.
                if (dy > 0) {

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findLastCompletelyVisibleItemPosition();

                    // Example: 5 attached children, last fully visible position 15 and 20 items
                    // give 5 + 15 = 20 >= 20, so the next page is requested; the presenter ignores
                    // repeats while a request is pending.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        presenter.loadMoreMessages();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void initializeInjection() {

        MessagesFragmentModule module = new MessagesFragmentModule(this);

        MessagesFragmentComponent component = DaggerMessagesFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .messagesFragmentModule(module)
                .build();

        component.inject(this);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, so returning to the screen restarts from the first page and
        // replaces the adapter through setMessagesView.
        presenter.getMessages();
    }

    @Override
    public void setMessagesView(List<Chat> messages) {

        // A new adapter replaces any previous one, along with its selection state.
        messagesAdapter = new MessagesAdapter(getActivity(), messages, this);

        recyclerView.setAdapter(messagesAdapter);

        setNoMessageViewVisibility();
    }

    @Override
    public void updateMessagesView(List<Chat> messages) {

        // A page can arrive before setMessagesView has created an adapter; it is dropped in that
        // case.
        if (messagesAdapter == null) return;

        messagesAdapter.updateItemList(messages);
        messagesAdapter.notifyDataSetChanged();

        setNoMessageViewVisibility();
    }

    @Override
    public void messagesDeletedSuccessfully() {

        // Rows leave the list only after the presenter reports success; finishing the mode then
        // triggers onDestroyActionMode, which resets the selection.
        messagesAdapter.deleteSelected();
        setNoMessageViewVisibility();

        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    public boolean doBack() {

        // Clears any selection and returns false in every case.
        if (messagesAdapter != null) {
            messagesAdapter.deSelectAll();
        }

        return false;
    }

    @Override
    public void onItemLongClicked(int position) {

        // Only the first long click opens the mode and tells the adapter it is active; later long
        // clicks while it is open do nothing here.
        if (mActionMode == null) {
            mActionMode = getActivity().startActionMode(mActionModeCallback);
            messagesAdapter.actionModeActive(true);
        }
    }

    @Override
    public void onItemClicked(int position) {

        // While the mode is open, deselecting the last item closes it; otherwise the title shows
        // the selected count, e.g. "3".
        if (mActionMode != null) {

            if (!messagesAdapter.hasSelected()) {
                mActionMode.finish();
            }
            else {
                mActionMode.setTitle(String.valueOf(messagesAdapter.getSelectedCount()));
            }
        }
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            mode.getMenuInflater().inflate(R.menu.menu_cam_mymessages, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {

                case R.id.menu_delete:

                    // The mode stays open after a delete request; rows are removed only when
                    // messagesDeletedSuccessfully runs.
                    if (messagesAdapter.hasSelected()) {

                        presenter.deleteMessages(messagesAdapter.getSelected());
                    }

                    break;

                default:

                    // Any other item simply closes the mode.
                    mode.finish();
                    break;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Nulling mActionMode lets the next long click open a new mode.
            mActionMode = null;
            messagesAdapter.deSelectAll();
            messagesAdapter.actionModeActive(false);
        }
    };

    /*
     * Private methods
     */

    private void setNoMessageViewVisibility() {

        // Callers must have created messagesAdapter first; an adapter with zero items shows the
        // placeholder.
        if (messagesAdapter.getItemCount() > 0) {
            noMessagesView.setVisibility(View.GONE);
        }
        else {
            noMessagesView.setVisibility(View.VISIBLE);
        }
    }
}
