/*
 * Application class that wires app-wide services at start-up and keeps a static SessionObject
 * holding data shared between screens. onCreate registers itself for activity lifecycle events,
 * publishes the instance, starts tracking and the image loader, then runs Dagger injection. That
 * injection is what lets deleteSession hand logout to LogoutUseCase. Message.buildFromTextMessage
 * reads the chat product from SessionObject, so whatever is stored there decides chat titles.
 */
package com.landeto.bkie.connection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.landeto.bkie.DaggerApp;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.models.BulletsData;
import com.landeto.bkie.models.ChatProductResponse;
import com.landeto.bkie.models.FiltersResponse;
import com.landeto.bkie.models.ProductDetailResponse;
import com.landeto.bkie.models.ProductsResponse;
import com.landeto.bkie.models.ShopCart;
import com.landeto.bkie.models.ShopCartOrder;
import com.landeto.bkie.models.ShopFilters;
import com.landeto.bkie.tracking.BatchTracker;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.LocationUtil;
import com.zalneto.domain.usecase.LogoutUseCase;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import javax.inject.Inject;

public class AppController extends DaggerApp implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "AppController";

    /**
     * Package-private so AppController_MembersInjector in this package can assign it; null until
     * performInjection runs.
     */
    @Inject
    LogoutUseCase logoutUseCase;


    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
        // getInstance returns null until this assignment runs.
        mInstance = this;

        TrackManager.init(this);
        initImageLoader();

        // Runs last, so logoutUseCase is not yet set while TrackManager.init and initImageLoader
        // run.
        this.performInjection();

    }

    private void performInjection() {

        final UseCaseComponent useCaseComponent = getUseCaseComponent();
        // Builds a component on top of the use-case component and injects into this application,
        // filling logoutUseCase.
        DaggerSessionObjectComponent.builder()
                .useCaseComponent(useCaseComponent)
                .build()
                .inject(this);

    }

    private static AppController mInstance;

    private void initImageLoader() {

        try {

            // The memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes. Disk cache files live in
            // the app cache directory under names derived from hash codes.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                    .diskCache(new LruDiskCache(StorageUtils.getCacheDirectory(this), new HashCodeFileNameGenerator(), 0L))
                    .diskCacheFileCount(10)
                    .build();
            ImageLoader.getInstance().init(config);

        } catch (Exception e) {
            // Any configuration error is only printed, leaving ImageLoader uninitialized for the
            // rest of the run.
            e.printStackTrace();
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Only the drawer activity becomes the tracker listener. It must implement
        // OnClikButtonInteractionListener, or the cast throws ClassCastException.
        if (activity instanceof NavigationDrawerActivity) {
            BatchTracker.setListener((BatchTracker.OnClikButtonInteractionListener) activity);
        }
    }

    /**
     * This and the remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * Process-wide holder of data shared between screens; fields persist until overwritten.
     * Getters return null for anything never set, except getShopCart, which creates a cart on
     * demand, and shopFilters, which starts as a new ShopFilters.
     */
    public static class SessionObject {

        private static SessionObject INSTANCE = null;

        private ProductsResponse productsResponse;
        private ProductsResponse mapProductsResponse;
        /**
         * Static like shopFilters and filtersResponse, so these are held at class level rather
         * than on the instance.
         */
        private static LocationUtil locationUtil;

        private ProductDetailResponse productDetailResponse;

        private ChatProductResponse chatProductResponse;
        private BulletsData bulletsData;
        private static ShopFilters shopFilters = new ShopFilters();

        private static FiltersResponse filtersResponse;

        private ShopCart shopCart;
        private ShopCartOrder shopCartOrder;
        private int shopSkipProducts;

        public int getShopSkipProducts() {
            return shopSkipProducts;
        }

        public void setShopSkipProducts(int shopSkipProducts) {
            this.shopSkipProducts = shopSkipProducts;
        }

        private static void createInstance() {

            // Synch usage has a performance cost. That's why we add the check before.
            // This allows to create the singleton without using synch on every call.
            if (SessionObject.INSTANCE == null) {

                // Synch will force all the threads to wait until a previous one instantiate the singleton.
                synchronized (SessionObject.class) {

                    // Even the synch mechanism will allow many threads to wait pretty much at the same time to enter the block.
                    // Then the concern is to lock again and check the singleton was already created.
                    if (SessionObject.INSTANCE == null)
                        SessionObject.INSTANCE = new SessionObject();
                }

            }
        }

        /**
         * @return SessionObject
         */
        public static SessionObject getInstance() {

            createInstance();
            return SessionObject.INSTANCE;
        }

        public void initLocationUtil(Activity activity) {
            // Only the first activity passed in builds the LocationUtil; later calls keep that one
            // instance.
            if (locationUtil == null) {
                locationUtil = new LocationUtil(activity);
            }
        }

        public LocationUtil getLocationUtil() {
            return locationUtil;
        }

        /*
        *
        * Access session vars
        *
         */
        public void setProductsResponse(ProductsResponse response) {
            productsResponse = response;
        }

        public void setProductDetailResponse(ProductDetailResponse response) {
            productDetailResponse = response;
        }

        public ChatProductResponse getChatProductResponse() {
            return chatProductResponse;
        }

        public void setChatProductResponse(ChatProductResponse chatProductResponse) {
            this.chatProductResponse = chatProductResponse;
        }

        public BulletsData getBulletsData() {
            return bulletsData;
        }

        public void setCartItemsInBulletData(int cartItems){
            // Does nothing when bullet data was never loaded.
            if(getBulletsData() != null)
                getBulletsData().setCart_items(cartItems);
        }
        public void setBulletsData(BulletsData bulletsData) {
            this.bulletsData = bulletsData;
        }

        public ShopFilters getShopFilters() {
            return shopFilters;
        }

        public void setShopFilters(ShopFilters filters) {
            shopFilters = filters;
        }

        public ShopCart getShopCart() {
            // Lazily creates an empty cart, so callers never receive null, even after
            // setShopCart(null).
            if (shopCart == null) {
                shopCart = new ShopCart();
            }
            return shopCart;
        }

        public void setShopCart(ShopCart shopCart) {
            this.shopCart = shopCart;
        }

        public ShopCartOrder getShopCartOrder() {
            return shopCartOrder;
        }

        public void setShopCartOrder(ShopCartOrder shopCartOrder) {
            this.shopCartOrder = shopCartOrder;
        }
    }

    public void deleteSession() {
        // Depends on the injection done in onCreate; before it, logoutUseCase is null and this
        // throws NullPointerException.
        logoutUseCase.execute();
    }
}
