/*
 * Shows the user's favourite products in a vertical list and switches to an empty view when there
 * are none. onCreateView inflates the layout, injects the presenter, prepares the views, sets a
 * LinearLayoutManager and asks the presenter to load favourites. The presenter answers through
 * setFavouritesProducts or onError. The list adapter receives this fragment, and the item
 * callbacks open the product detail screen or ask the presenter to change a product's favourite
 * flag.
 */
package com.landeto.bkie.view.home.favourites;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.landeto.bkie.R;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.zalneto.domain.models.Product;

import java.util.List;

import javax.inject.Inject;

public class FavouritesFragment extends BaseFragment implements FavouritesFragmentContract.View {

    @Inject
    FavouritesFragmentContract.UserActionListener presenter;

    @BindView(R.id.fragment_favourites_list)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_favourites_list_empty)
    View favouritesEmptyView;

    /**
     * No arguments are stored, so the fragment carries nothing from its creator.
     */
    public static FavouritesFragment newInstance() {

        FavouritesFragment fragment = new FavouritesFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded in onCreate, so the screen is tracked once per fragment instance rather than on
        // each view rebuild.
        TrackManager.screen(R.string.tracking_screen_favorites, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites_list, container, false);
        // Injection must come before the load call below, or presenter would be null; recyclerView
        // is used right after initView, so the views must be bound by then.
        initializeInjection();
        initView(view);

        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Runs on every view creation, so returning to this fragment fetches favourites again.
        presenter.getFavouritesProducts();

        return view;
    }

    @Override
    public void initializeInjection() {

        DaggerFavouritesFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .favouritesFragmentModule(new FavouritesFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    protected void initView(View view) {

        super.initView(view);
        setHasOptionsMenu(false);
    }

    /*
    Specific methods
     */

    @Override
    public void setFavouritesProducts(List<Product> products) {
        hideLoader();

        // Results can arrive after unbinding has nulled the view fields; hideLoader still runs
        // first so the loader is dismissed either way.
        if (recyclerView == null) {
            return;
        }

        recyclerView.setAdapter(new FavouritesRecyclerViewAdapter(this, products));
        // A null or empty list both show the empty view; the adapter is set with that same list
        // beforehand in either case.
        if (products != null && products.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            favouritesEmptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            favouritesEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onProductClick(Product item) {
        // The final argument tells the detail screen which screen opened it.
        ProductDetailActivity.start(getActivity(),item.getId(),item.getQueueType(),"favourites");
    }

    @Override
    public void onFavouriteImageViewClick(Product item) {

        if (item != null) {
            // Passes the item's current favourite flag; how that flag is used is up to
            // PerformFavouriteUseCase. A null item is ignored.
            presenter.performFavouriteProduct(item.getId(), item.isFavorite());
        }
    }
}
