/*
 * Pairs the two sides of the home screen. HomeFragment calls UserActionListener methods to request
 * data or report actions, and it implements View so that it can receive lists, session state and
 * filter state and respond to row clicks. HomeFragmentModule binds a UserActionListener to a given
 * View, so the two interfaces are used together, one instance of each per fragment view.
 */
package com.landeto.bkie.view.home.all;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.Banner;
import com.zalneto.domain.models.CarouselFilter;
import com.zalneto.domain.models.Collection;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.models.IdValue;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.Product;
import com.zalneto.domain.models.SequenceItem;
import com.zalneto.domain.models.User;

import java.util.List;

public abstract interface HomeFragmentContract
{
  public static abstract interface UserActionListener
  {
    public abstract void hasUserSession();
    
    public abstract void getLocalUser();
    
    /**
     * HomeFragment passes true on first view and on filter clicks, and false on pull-to-refresh.
     */
    public abstract void refreshHome(boolean force);
    
    /**
     * HomeFragment passes the same ad unit id string on every call.
     */
    public abstract void loadHome(FiltersApplied filtersApplied, String adUnitId);
    
    public abstract void saveFiltersApplied(FiltersApplied filtersApplied);
    
    /**
     * HomeFragment calls this with loadingMore already set, and clears the flag in setHomeList,
     * updateHomeList or onError.
     */
    public abstract void loadMoreItems(String adUnitId);
    
    public abstract void createSearchFromFiltersApplied(FiltersApplied filtersApplied);
    
    public abstract void loadSavedSearch(String savedSearchId);
    
    /**
     * isFavourite is the product's state before the click, as read from Product.isFavorite.
     */
    public abstract void performFavouriteProduct(String id, boolean isFavourite);
    
    /**
     * HomeFragment fills sequence_id with the item's poll type and sequence_value with the chosen
     * option's id.
     */
    public abstract void sendSequenceAnswer(String sequence_id, String sequence_value);
  }
  
  public static abstract interface View
    extends BaseFragmentContract
  {
    public abstract void setHasUserSession(boolean hasUserSession);

    public abstract void setLocalUser(User user);

    /**
     * A null or empty list is accepted, and HomeFragment shows its empty view for it.
     */
    public abstract void setHomeList(List<Item> items);
    
    /**
     * In HomeFragment, loadAnyway only decides whether showLoader is called before the home load.
     */
    public abstract void setupFiltersApplied(FiltersApplied filtersApplied, boolean loadAnyway);
    
    public abstract void saveFiltersApplied(FiltersApplied filtersApplied);
    
    /**
     * HomeFragment ignores this until setHomeList has created the list adapter.
     */
    public abstract void updateHomeList(List<Item> items);
    
    public abstract void setNotSession();
    
    public abstract void onFavouriteImageViewClick(Product productClicked);
    
    public abstract void onProductClick(Product productClicked, String source);
    
    public abstract void onCollectionClick(Collection collectionClicked);
    
    public abstract void onBannerClick(Banner bannerClicked);
    
    public abstract void onFilterClick(CarouselFilter carouselFilter);
    
    public abstract void createSearchFromFiltersApplied(FiltersApplied filtersApplied);
    
    public abstract void loadSavedSearch(String savedSearchId);
    
    public abstract void onSequenceOptionClick(SequenceItem item, IdValue option);
    
    public abstract void onPromoClick(String url);
    
    public abstract void showLoader();
    
    public abstract void hideLoader();
  }
}
