/*
 * Shows the home feed as a vertical scrolling list, with a horizontal strip of applied filters
 * above it, and forwards user actions to an injected presenter. onCreateView injects the presenter
 * before initView runs, because initView asks it straight away for session state, the local user
 * and a forced home refresh. setupFiltersApplied and saveFiltersApplied call presenter.loadHome.
 * setHomeList replaces the whole list adapter, while updateHomeList passes a further batch to the
 * existing adapter. The loadingMore flag is shared between the scroll listener and these callbacks
 * so that only one page request is pending at a time, and it is cleared on results and on errors.
 * Row clicks either open other activities or go back to the presenter.
 */
package com.landeto.bkie.view.home.all;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.WebviewActivity;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.collection.CollectionDetailActivity;
import com.landeto.bkie.view.home.HomeParentFragment;
import com.landeto.bkie.view.home.all.adapter.FiltersAppliedAdapter;
import com.landeto.bkie.view.home.all.adapter.HomeRecyclerViewAdapter;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.zalneto.domain.models.Banner;
import com.zalneto.domain.models.CarouselFilter;
import com.zalneto.domain.models.Collection;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.models.IdValue;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.Product;
import com.zalneto.domain.models.SequenceItem;
import com.zalneto.domain.models.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment
  extends BaseFragment
  implements HomeFragmentContract.View
{
  /**
   * Set by setHasUserSession and read only through isHasUserSession.
   */
  boolean hasUserSession;
  /**
   * True from a scroll-triggered page request until setHomeList, updateHomeList or onError resets
   * it; while it is true, the scroll listener sends no further request.
   */
  boolean loadingMore;
  /**
   * Rebuilt on each setupFiltersApplied; its item count decides what hasFiltersApplied returns.
   */
  FiltersAppliedAdapter filtersAppliedAdapter;
  /**
   * Null until the first setHomeList; updateHomeList and onError both check for that case.
   */
  HomeRecyclerViewAdapter homeRecyclerViewAdapter;
  User user;
  /**
   * Filled by initializeInjection, which must run before initView uses it.
   */
  @Inject
  HomeFragmentContract.UserActionListener presenter;
  @BindView(R.id.fragment_home_list)
  RecyclerView recyclerView;
  @BindView(R.id.fragment_home_empty_list)
  View homeEmptyView;
  @BindView(R.id.fragment_home_swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.fragment_home_filters_applied_list)
  RecyclerView filtersAppliedContainer;
  
  public static HomeFragment newInstance()
  {
    return new HomeFragment();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Reported once per fragment creation, not again when the view is recreated.
    TrackManager.screen(R.string.tracking_screen_explore_grid, this.getActivity());
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.fragment_home, container, false);
    
    // Injection must come first: initView calls the presenter at once, and with the order reversed
    // the presenter field would still be null.
    initializeInjection();
    initView(root);
    return root;
  }
  
  public void initializeInjection()
  {
    // A new component with a module bound to this fragment is built each time the view is created,
    // so each view gets its own presenter instance.
    DaggerHomeFragmentComponent.builder()
      .useCaseComponent(getUseCaseComponent()).homeFragmentModule(new HomeFragmentModule(this)).build().inject(this);
  }
  

  /**
   * After the base handling, this clears any pending page load and hides the adapter's loading
   * row. The empty view replaces the list when there is no adapter, when the adapter has no rows,
   * or when it holds exactly one row whose view type is 5.
   */
  public void onError(Throwable t)
  {
    super.onError(t);
    this.loadingMore = false;
    if (this.homeRecyclerViewAdapter != null) {
      this.homeRecyclerViewAdapter.showLoading(false);
    }
    if ((this.homeRecyclerViewAdapter == null) || (this.homeRecyclerViewAdapter.getItemCount() == 0) || ((this.homeRecyclerViewAdapter.getItemCount() == 1) && (this.homeRecyclerViewAdapter.getItemViewType(0) == 5)))
    {
      // 8 is View.GONE and 0 is View.VISIBLE, so the list is hidden and the empty view is shown.
      this.recyclerView.setVisibility(8);
      this.homeEmptyView.setVisibility(0);
    }
  }
  
  protected void initView(View view)
  {
    super.initView(view);
    setHasOptionsMenu(false);
    
    // These three requests go out before the layout manager and listeners are attached.
    this.presenter.hasUserSession();
    this.presenter.getLocalUser();
    this.presenter.refreshHome(true);
    
    Context context = view.getContext();
    final LinearLayoutManager homeLayoutManager = new LinearLayoutManager(context);
    this.recyclerView.setLayoutManager(homeLayoutManager);
    
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      public void onScrolled(RecyclerView recyclerView, int dx, int dy)
      {
        // dy > 0 means a downward scroll. Example: with 20 items, a request fires once position 19
        // is fully visible, and no second request can fire until loadingMore is cleared.
        if (dy > 0)
        {
          int visibleItemCount = homeLayoutManager.getChildCount();
          int totalItemCount = homeLayoutManager.getItemCount();
          int lastCompletelyVisibleItemPosition = homeLayoutManager.findLastCompletelyVisibleItemPosition();
          
          // More items are requested once the last row is fully visible, and only when no
          // earlier request is still pending.
          if (!HomeFragment.this.loadingMore && lastCompletelyVisibleItemPosition >= totalItemCount - 1)
          {
            Log.i("onScroll: ", "LOADING PRODUCTS");
            HomeFragment.this.loadingMore = true;
            HomeFragment.this.onLoadMoreItems();
          }
          // The FAB is hidden on every downward scroll event, whether or not a page request fires.
          HomeFragment.this.setFabButtonVisibility(false);
        }
        else
        {
          // The FAB is shown for dy equal to zero as well as for upward scrolls.
          HomeFragment.this.setFabButtonVisibility(true);
        }
      }
    });
    // Orientation 0 is horizontal, and false keeps the order unreversed, so the filter chips run
    // left to right.
    this.filtersAppliedContainer.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
    this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      public void onRefresh()
      {
        // Pull-to-refresh passes false, while initView and onFilterClick pass true.
        HomeFragment.this.presenter.refreshHome(false);
      }
    });
    this.swipeRefreshLayout.setColorSchemeResources(new int[] { R.color.primary_color });
  }
  
  public void setHasUserSession(boolean hasUserSession)
  {
    this.hasUserSession = hasUserSession;
  }
  
  public void setLocalUser(User user)
  {
    this.user = user;
  }
  

  /**
   * The loader is shown only when loadAnyway is true, but the swipe spinner is always stopped.
   * loadHome is called before the null check below, so the load still goes ahead when the views
   * are not bound; only the rebuild of the filter strip is skipped.
   */
  public void setupFiltersApplied(FiltersApplied filtersApplied, boolean loadAnyway)
  {
    if (loadAnyway) {
      showLoader();
    }
    this.swipeRefreshLayout.setRefreshing(false);
    this.presenter.loadHome(filtersApplied, getAdsId());
    if (this.filtersAppliedContainer == null) {
      return;
    }
    // The strip takes the filter list and the saved-search flag straight from filtersApplied, so
    // filtersApplied must not be null here.
    this.filtersAppliedAdapter = new FiltersAppliedAdapter(this, filtersApplied.getFilterGenericArrayList(), filtersApplied.isSavedSearch());
    this.filtersAppliedContainer.setAdapter(this.filtersAppliedAdapter);
  }
  
  /**
   * Stores the filters and then loads with those same filters; unlike setupFiltersApplied, it does
   * not rebuild the filter strip.
   */
  public void saveFiltersApplied(FiltersApplied filtersApplied)
  {
    showLoader();
    this.presenter.saveFiltersApplied(filtersApplied);
    this.presenter.loadHome(filtersApplied, getAdsId());
  }
  
  /**
   * loadingMore is reset even when the view is not bound. A null or empty list shows the empty
   * view, but an adapter is still built around it, and hasFiltersApplied also updates the parent's
   * filter icon.
   */
  public void setHomeList(List<Item> items)
  {
    hideLoader();
    this.loadingMore = false;
    if (this.recyclerView == null) {
      return;
    }
    if ((items == null) || (items.size() <= 0))
    {
      this.recyclerView.setVisibility(8);
      this.homeEmptyView.setVisibility(0);
    }
    else
    {
      this.recyclerView.setVisibility(0);
      this.homeEmptyView.setVisibility(8);
    }
    this.homeRecyclerViewAdapter = new HomeRecyclerViewAdapter(this, items, hasFiltersApplied());
    this.recyclerView.setAdapter(this.homeRecyclerViewAdapter);
    this.recyclerView.smoothScrollToPosition(0);
  }
  

  /**
   * Skipped when no full list has been set yet, because there is no adapter to receive the new
   * items.
   */
  public void updateHomeList(List<Item> items)
  {
    hideLoader();
    this.loadingMore = false;
    if ((this.recyclerView == null) || (this.homeRecyclerViewAdapter == null)) {
      return;
    }
    this.homeRecyclerViewAdapter.showLoading(true);
    this.homeRecyclerViewAdapter.updateItemList(items);
  }
  
  /**
   * Taken as the signal that there is no session, and opens the entry screen.
   */
  public void setNotSession()
  {
    EnterActivity.start(getActivity());
  }
  

  /**
   * The save-search event is tracked with source "home" before the request is delegated.
   */
  public void createSearchFromFiltersApplied(FiltersApplied filtersApplied)
  {
    TrackManager.event(R.string.event_save_search, this.getActivity(), new String[] { "from", "home" });
    this.presenter.createSearchFromFiltersApplied(filtersApplied);
  }
  
  public void loadSavedSearch(String savedSearchId)
  {
    this.presenter.loadSavedSearch(savedSearchId);
  }
  
  /**
   * Does nothing when there is no banner or the banner has no link.
   */
  public void onBannerClick(Banner bannerClicked)
  {
    if ((bannerClicked != null) && (bannerClicked.getLink() != null)) {
      WebviewActivity.start(getActivity(), bannerClicked.getLink(), getString(R.string.app_name));
    }
  }
  
  public void onProductClick(Product productClicked, String source)
  {
    ProductDetailActivity.start(getActivity(), productClicked.getId(), productClicked.getQueueType(), source);
  }
  
  public void onCollectionClick(Collection collectionClicked)
  {
    CollectionDetailActivity.start(getActivity(), collectionClicked.getId(), collectionClicked.getTitle(), "home");
  }
  
  /**
   * The tracking label adds "_home" to the filter id, so an id "color" is tracked as "color_home".
   * A new FiltersApplied is built with skip 0 and only this one filter, whose only selected value
   * is the carousel's value; it is saved and then the home is refreshed with force set.
   */
  public void onFilterClick(CarouselFilter carouselFilter)
  {
    TrackManager.event(R.string.event_apply_filters, getActivity(), new String[] { carouselFilter.getId() + "_home", carouselFilter.getValue() });
    
    FiltersApplied filtersApplied = new FiltersApplied();
    filtersApplied.setSkip(0);
    
    FilterGeneric fv = new FilterGeneric(carouselFilter.getId(), carouselFilter.getTitle());
    fv.setSelectedValues(new ArrayList());
    fv.getSelectedValues().add(carouselFilter.getValue());
    
    filtersApplied.setFilterGenericArrayList(new ArrayList());
    filtersApplied.getFilterGenericArrayList().add(fv);
    
    this.presenter.saveFiltersApplied(filtersApplied);
    this.presenter.refreshHome(true);
  }
  

  public void onSequenceOptionClick(SequenceItem item, IdValue option)
  {
    // The poll type is passed as the sequence id and the option id as the chosen value.
    this.presenter.sendSequenceAnswer(item.getPollType(), option.getId());
  }
  
  public void onPromoClick(String url)
  {
    WebviewActivity.start(getActivity(), url, getString(R.string.app_name));
  }
  
  public void onFavouriteImageViewClick(Product productClicked)
  {
    TrackManager.event(R.string.event_marcar_como_favorito, this.getActivity(), new String[] { "category", productClicked.getCategoryTitle(), "price", String.valueOf(productClicked.getPrice().getAmount()), "id_product", productClicked.getId() });
    if (productClicked != null) {
      // Passes the product's current favourite state, not the state it is being switched to.
      this.presenter.performFavouriteProduct(productClicked.getId(), productClicked.isFavorite());
    }
  }
  
  public User getUser()
  {
    return this.user;
  }
  
  public void setUser(User user)
  {
    this.user = user;
  }
  
  public boolean isHasUserSession()
  {
    return this.hasUserSession;
  }
  
  /**
   * Shows the adapter's loading row first, then asks the presenter for the next page using the
   * same ad unit id as every other load.
   */
  private void onLoadMoreItems()
  {
    this.homeRecyclerViewAdapter.showLoading(true);
    this.presenter.loadMoreItems(getAdsId());
  }
  
  /**
   * Has a side effect: it also updates the parent's filter icon. The parent fragment must be a
   * HomeParentFragment, or the cast throws ClassCastException.
   */
  private boolean hasFiltersApplied()
  {
    boolean hasAppliedFilters = (this.filtersAppliedAdapter != null) && (this.filtersAppliedAdapter.getItemCount() > 0);
    
    ((HomeParentFragment)getParentFragment()).setIconFilterState(hasAppliedFilters);
    return hasAppliedFilters;
  }
  
  /**
   * Uses the same cast as hasFiltersApplied, so it needs the same HomeParentFragment parent.
   */
  private void setFabButtonVisibility(boolean visible)
  {
    ((HomeParentFragment)getParentFragment()).setFabButtonVisibility(visible);
  }
  
  /**
   * Read from resources on each call and passed to every home load and page request.
   */
  private String getAdsId()
  {
    return getString(R.string.gms_ads_home_native_id);
  }
}
