/*
 * Loads the collections list from a web service and shows it in an animated staggered grid, while
 * reporting the screen to analytics and app indexing. onCreate sets the action bar title, records
 * a screen view and builds the indexing client. onCreateView starts the request, and onSuccess
 * parses the reply and only then builds the adapter. onStart and onStop connect and disconnect the
 * client around the start and end of the indexing action from getAction. The click, scroll,
 * failure and back callbacks have empty bodies or return false.
 */
package com.landeto.bkie.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.adapters.CollectionsAdapter;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.models.BaseModelRequest;
import com.landeto.bkie.models.CollectionsResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import org.json.JSONObject;

public class CollectionsFragment extends Fragment implements View.OnClickListener, ConnectionUtils.ConnectionCallbacks, AbsListView.OnScrollListener, OnBackPressedListener {

    private StaggeredGridView mGridView;
    private CollectionsAdapter collectionsAdapter;
    private CollectionsResponse collectionsResponse;
    private GoogleApiClient mGoogleApi;

    public CollectionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be an AppCompatActivity; the title is skipped when it has no support
        // action bar.
        if (((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(Utils.getActionBarTitleWithStyle(getActivity(), getString(R.string.title_section_collections)));
        }

        TrackManager.screen(R.string.tracking_screen_collections, getActivity());

        // Built once per fragment; connected in onStart and disconnected in onStop.
        mGoogleApi = new GoogleApiClient.Builder(getActivity()).
                addApi(AppIndex.API).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_collections, container, false);

        mGridView = (StaggeredGridView) rootView.findViewById(R.id.grid_view);

        // Runs each time the view is created, so a recreated view requests the collections again;
        // the grid stays empty until onSuccess.
        performCollections();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        mGoogleApi.connect();
        AppIndex.AppIndexApi.start(mGoogleApi, getAction());
    }

    @Override
    public void onStop() {
        // Ends indexing before disconnecting, the reverse of the order in onStart.
        AppIndex.AppIndexApi.end(mGoogleApi, getAction());
        mGoogleApi.disconnect();
        super.onStop();
    }

    /**
     * Builds a fresh view action on each call; onStart and onStop each build their own, describing
     * the same collections page URL on the host_www host.
     */
    public Action getAction(){

        Uri uri = Uri.parse("https://" + getString(R.string.host_www) + "/collections");

        Thing thing = new Thing.Builder()
                .setName("BKIE " + getString(R.string.title_section_collections))
                .setDescription(getString(R.string.generic_collections_description))
                .setUrl(uri)
                .build();

        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(thing)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onClick(View view) {

    }

    /*
     * SET UP VIEWS
     */
    private void setUpViews(){

        // Needs collectionsResponse, so it is called only from onSuccess after parsing.
        collectionsAdapter = new CollectionsAdapter(this, android.R.layout.simple_list_item_1, collectionsResponse.getData().getCollections());

        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(collectionsAdapter);
        animAdapter.setAbsListView(mGridView);
        // Delays the first item animation by 300 ms.
        animAdapter.getViewAnimator().setInitialDelayMillis(300);

        mGridView.setAdapter(animAdapter);

        mGridView.setAdapter(animAdapter);

        mGridView.setOnScrollListener(this);

    }

    /*
     * SERVICE CALLS
     */

    private void performCollections(){

        // Passed in the fifth argument position, where the cart receipt dialog passes Volley's
        // Request.Method.GET, which Volley defines as 0.
        int volleyTracking = 0;

        ConnectionUtils.performRequest(getString(R.string.service_collections), getCollectionsRequestModel(), "COLLECTIONS", this, volleyTracking, null);

    }

    /*
     * REQUEST MODELS
     */

    private BaseModelRequest getCollectionsRequestModel(){

        BaseModelRequest baseModelRequest = new BaseModelRequest();
        // The request carries only what setBaseModel takes from the host activity.
        baseModelRequest.setBaseModel(getActivity());

        return baseModelRequest;
    }

    @Override
    public void onSuccess(String requestId, JSONObject response, Object extraData) {

        // Turns the JSONObject back into text for the parser and casts the result to
        // CollectionsResponse.
        collectionsResponse = (CollectionsResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), CollectionsResponse.class, null);

        setUpViews();
    }

    @Override
    public void onFail(String requestId, VolleyError error) {

    }

    @Override
    public void onDisconnected(String requestId) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public boolean doBack() {
        return false;
    }
}
