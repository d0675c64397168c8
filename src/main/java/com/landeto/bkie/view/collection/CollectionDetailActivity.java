/*
 * Shows one product collection as a two-column grid under a collapsing header image, and loads its
 * data through an injected presenter. start() packs the collection id, title and origin into the
 * Intent, and initView() reads them back, logs tracking and asks the presenter for the collection.
 * The presenter calls back into setCollectionDetailView(), updateCollectionDetailView() and the
 * navigation methods, and the scroll listener asks it for more items near the end of the list.
 * onStart() and onStop() pair the Batch and App Indexing calls around the visible lifetime, using
 * the same collection id and title that initView() set.
 */
package com.landeto.bkie.view.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.batch.android.Batch;
import com.landeto.bkie.R;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.zalneto.domain.models.Product;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectionDetailActivity extends BaseActivity implements CollectionActivityContract.View {

    /**
     * Intent extra keys written by start() and read back in initView().
     */
    public static final String COLLECTION_SELECTED = "com.landeto.bkie.COLLECTION_SELECTED";
    public static final String COLLECTION_SELECTED_TITLE = "com.landeto.bkie.COLLECTION_SELECTED_TITLE";
    public static final String COLLECTION_SELECTED_FROM = "com.landeto.bkie.COLLECTION_SELECTED_FROM";

    private RecyclerView mGridView;
    private CollectionDetailAdapter mAdapter;

    public String title;
    private String collectionId;

    private ImageView collectionImage;

    /**
     * Filled by initializeInjection(), which onCreate() runs before initView() because initView()
     * already calls the presenter.
     */
    @Inject
    CollectionActivityContract.UserActionListener presenter;

    /**
     * Scroll metrics that the grid's scroll listener refreshes on every onScrolled() call, used
     * for the header title and the load-more check.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    private GridLayoutManager gridLayoutManager;

    /**
     * Built at the end of initView() and connected only between onStart() and onStop().
     */
    private GoogleApiClient mGoogleApi;

    private CollapsingToolbarLayout collapsingBar;

    /**
     * The collection id, title and origin travel as String extras; a null id is later read as "".
     */
    public static void start(Activity activity, String collectionId, String collectionTitle, String collectionFrom){
        Intent intent = new Intent(activity, CollectionDetailActivity.class);
        intent.putExtra(COLLECTION_SELECTED, collectionId);
        intent.putExtra(COLLECTION_SELECTED_TITLE, collectionTitle);
        intent.putExtra(COLLECTION_SELECTED_FROM, collectionFrom);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collection_detail);

        // Injection has to run before initView(), or the presenter field would still be null when
        // loadCollectionDetail() is called.
        initializeInjection();
        initView();
        setToolbarBackButton();
    }

    @Override
    protected void initView() {
        super.initView();

        mGridView = (RecyclerView) findViewById(R.id.collection_grid_view);
        mGridView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        mGridView.setLayoutManager(gridLayoutManager);

        // Gives each grid cell padding from a dimension resource, so that edges and columns are
        // spaced without doubling the gaps between rows.
        mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int margin = getResources().getDimensionPixelSize(R.dimen.grid_items_padding_home);

                outRect.left = margin;
                outRect.right = margin;
                outRect.bottom = margin;

                // Positions 0 and 1 form the first row of the two-column grid, so only they get a
                // top margin; each later row leans on the bottom margin of the row above.
                if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1){
                    outRect.top = margin;
                }else{
                    outRect.top = 0;
                }

                // Odd positions sit in the right column and keep a right margin, while even
                // positions get 0; for example position 3 gets margin on the right and 0 on top,
                // and position 0 gets margin on top and 0 on the right.
                if (parent.getChildLayoutPosition(view) % 2 != 0){
                    outRect.right = margin;
                }else{
                    outRect.right = 0;
                }
            }
        });

        collectionImage = (ImageView) findViewById(R.id.collection_image);
        collapsingBar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);

        // Falls back to "" when there is no Intent or no id extra, so tracking, the presenter call
        // and the app-link URL never get a null id.
        collectionId = getIntent() != null && getIntent().getStringExtra(COLLECTION_SELECTED) != null ?
                getIntent().getStringExtra(COLLECTION_SELECTED) :
                "";

        title = getIntent().getStringExtra(COLLECTION_SELECTED_TITLE);
        String from = getIntent().getStringExtra(COLLECTION_SELECTED_FROM);

        TrackManager.screen(R.string.tracking_screen_collection_detail, this, "collection_id", collectionId, "title", title);
        TrackManager.event(R.string.event_collection_detail, this, "collection_id", collectionId, "title", title, "from", from);

        // The loader stays up until the presenter's first setCollectionDetailView() call hides it.
        showLoader();
        presenter.loadCollectionDetail(collectionId);

        // onStart() runs after onCreate(), so the client exists before connect() is called.
        mGoogleApi = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API).build();
    }

    @Override
    public void onStart() {
        super.onStart();

        Batch.onStart(this);

        mGoogleApi.connect();

        // Marks the collection as being viewed for App Indexing, with the Action built from
        // collectionId and title.
        AppIndex.AppIndexApi.start(mGoogleApi, getAction());
    }

    @Override
    public void onStop() {
        Batch.onStop(this);

        // The view is ended before disconnect() so the end call still has a connected client, and
        // it uses an Action rebuilt from the same fields as the one in onStart().
        AppIndex.AppIndexApi.end(mGoogleApi, getAction());
        mGoogleApi.disconnect();

        super.onStop();
    }

    public Action getAction() {

        String appLinkUri = "https://" + getString(R.string.host_www) + "/collection/" + collectionId;

        Thing object = new Thing.Builder()
                .setName(title)
                .setDescription(title + ": " + getString(R.string.generic_collections_description))
                .setUrl(Uri.parse(appLinkUri))
                .build();

        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with this request code carries filter extras; any other result
        // is passed to the superclass alone.
        if (requestCode == 9001 && resultCode == RESULT_OK) {

            boolean filterListSet = data.getExtras().getBoolean("com.landeto.bkie.EXTRAS_FILTER_LIST_SET");
            String filterListId = data.getExtras().getString("com.landeto.bkie.EXTRAS_FILTER_LIST_ID");

            // Stays empty unless the filter-list-set flag is true, so the presenter gets an empty
            // list and not null when no filter list was sent.
            ArrayList filters = new ArrayList<>();

            if(filterListSet){
                filters = (ArrayList) data.getExtras().getSerializable("com.landeto.bkie.EXTRAS_FILTER_LIST_DATA");
            }

            presenter.updateFiltersApplied(filters);

        }
    }

    @Override
    public void initializeInjection() {
        DaggerCollectionActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .collectionActivityModule(new CollectionActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    public void setCollectionDetailView(String image, List<Product> products) {
        hideLoader();

        // The first call sets the header image, creates the adapter and attaches the scroll
        // listener; later calls only replace the list, so the listener is added once.
        if (mAdapter == null){

            UrlImageViewHelper.setUrlDrawable(collectionImage, image);

            mAdapter = new CollectionDetailAdapter(this, products);
            mGridView.setAdapter(mAdapter);

            mGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                    // The title is shown in the collapsing bar only once the first item has
                    // scrolled off, and cleared again when item 0 is back at the top.
                    if (pastVisiblesItems > 0){
                        collapsingBar.setTitle(title);
                    }else{
                        collapsingBar.setTitle("");
                    }

                    if (dy > 0) //check for scroll down
                    {
                        // For example, 6 visible items starting at position 14 with 20 in total
                        // gives 6 + 14 >= 20, so more items are requested; the check runs only on
                        // downward scrolls.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount)
                        {
                            //Load the end
                            presenter.loadMoreItems();
                        }
                    }
                }
            });

        } else {
            // Replaces the whole list, for example after new filters, instead of appending to it.
            mAdapter.updateItemList(products);
        }
    }

    @Override
    public void updateCollectionDetailView(List<Product> products) {
        // Pages that arrive before the first setCollectionDetailView() call are dropped, because
        // no adapter exists yet.
        if (mGridView != null && mAdapter != null){
            mAdapter.addItemList(products);
        }
    }

    @Override
    public void setNotSession() {
        EnterActivity.start(getActivity());
    }

    @Override
    public void onProductClick(Product product) {
        ProductDetailActivity.start(getActivity(), product.getId(), product.getQueueType(), collectionId);
    }

    @Override
    public void onFavouriteImageViewClick(Product product) {
        // Logs the favourite event with the product's category, price amount and id before the
        // presenter is asked to toggle it with the current favourite state.
        TrackManager.event(R.string.event_marcar_como_favorito, this, "category", product.getCategoryTitle(),
                "price", String.valueOf(product.getPrice().getAmount()),
                "id_product", product.getId());
        if (product != null){
            presenter.performFavouriteProduct(product.getId(), product.isFavorite());
        }
    }
}
