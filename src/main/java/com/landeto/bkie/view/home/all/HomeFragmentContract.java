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

/**
 * Contract between the home fragment and its presenter. HomeFragment implements View, and the
 * module supplies the UserActionListener.
 */
public abstract interface HomeFragmentContract
{
  public static abstract interface UserActionListener
  {
    public abstract void hasUserSession();
    
    public abstract void getLocalUser();
    
    /**
     * HomeFragment passes true on first load and after a carousel filter click, and false on
     * swipe-to-refresh.
     */
    public abstract void refreshHome(boolean paramBoolean);
    
    /**
     * The String is the ad unit id from HomeFragment.getAdsId().
     */
    public abstract void loadHome(FiltersApplied paramFiltersApplied, String paramString);
    
    public abstract void saveFiltersApplied(FiltersApplied paramFiltersApplied);
    
    public abstract void loadMoreItems(String paramString);
    
    public abstract void createSearchFromFiltersApplied(FiltersApplied paramFiltersApplied);
    
    public abstract void loadSavedSearch(String paramString);
    
    /**
     * Product id followed by the product's current isFavorite() value.
     */
    public abstract void performFavouriteProduct(String paramString, boolean paramBoolean);
    
    /**
     * Poll type of the sequence item, then the id of the chosen option.
     */
    public abstract void sendSequenceAnswer(String paramString1, String paramString2);
  }
  
  public static abstract interface View
    extends BaseFragmentContract
  {
    public abstract void setHasUserSession(boolean paramBoolean);

    public abstract void setLocalUser(User paramUser);

    public abstract void setHomeList(List<Item> paramList);
    
    /**
     * When the boolean is true, HomeFragment shows its loader before loading.
     */
    public abstract void setupFiltersApplied(FiltersApplied paramFiltersApplied, boolean paramBoolean);
    
    public abstract void saveFiltersApplied(FiltersApplied paramFiltersApplied);
    
    public abstract void updateHomeList(List<Item> paramList);
    
    public abstract void setNotSession();
    
    public abstract void onFavouriteImageViewClick(Product paramProduct);
    
    public abstract void onProductClick(Product paramProduct, String paramString);
    
    public abstract void onCollectionClick(Collection paramCollection);
    
    public abstract void onBannerClick(Banner paramBanner);
    
    public abstract void onFilterClick(CarouselFilter paramCarouselFilter);
    
    public abstract void createSearchFromFiltersApplied(FiltersApplied paramFiltersApplied);
    
    public abstract void loadSavedSearch(String paramString);
    
    public abstract void onSequenceOptionClick(SequenceItem paramSequenceItem, IdValue paramIdValue);
    
    public abstract void onPromoClick(String paramString);
    
    public abstract void showLoader();
    
    public abstract void hideLoader();
  }
}
