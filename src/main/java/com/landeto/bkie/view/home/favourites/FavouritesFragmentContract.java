/*
 * Defines the two-way contract for the favourites screen: the View receives product lists and item
 * clicks, and the UserActionListener loads favourites and changes one product's favourite state.
 */
package com.landeto.bkie.view.home.favourites;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.Product;

import java.util.List;

public interface FavouritesFragmentContract {

    interface View extends BaseFragmentContract {

        void setFavouritesProducts(List<Product> products);

        void onProductClick(Product item);

        void onFavouriteImageViewClick(Product item);
    }

    interface UserActionListener {
        void getFavouritesProducts();

        void performFavouriteProduct(String productID, boolean isFavourite);
    }
}
