/*
 * Drives the home list screen: it reads and saves the applied filters, loads home pages through
 * LoadHomeUseCase, fetches native ads for each page and hands the merged item list to the view.
 * Most methods call a use case's setter and then execute() and subscribe, so the parameters live
 * inside the use case object between those two calls; results and errors go back through
 * getView(). loadHome and loadMoreItems both pass through loadNativeAds and then
 * insertAdsInHomeItems, which fills or drops ad slots before the view gets the list. Favouriting
 * and search creation first check for a user session.
 */
package com.landeto.bkie.view.home.all;

import android.util.Log;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.models.Home;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersAppliedUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadHomeUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.SendSequenceAnswerUseCase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class HomeFragmentPresenter extends BaseFragmentPresenter implements HomeFragmentContract.UserActionListener {

    /**
     * Use cases handed in by the constructor; because of the setter-then-execute pattern, a use
     * case used by two methods, such as loadHomeUseCase, carries whichever parameters were set
     * last.
     */
    HasUserSessionUseCase hasUserSessionUseCase;
    GetLocalUserUseCase getLocalUserUseCase;
    LoadHomeUseCase loadHomeUseCase;
    PerformFavouriteUseCase performFavouriteUseCase;
    GetFiltersAppliedUseCase getFiltersAppliedUseCase;
    SaveFiltersAppliedUseCase saveFiltersAppliedUseCase;
    SendSequenceAnswerUseCase sendSequenceAnswerUseCase;
    CreateSearchUseCase createSearchUseCase;
    GetSavedSearchUseCase getSavedSearchUseCase;

    /**
     * Keeps loadMoreItems from starting a second request while one is running; it is set before
     * the filters are read and cleared on each inner path, including when skip is zero.
     */
    boolean loadingProducts = false;
    /**
     * Holds the most recently built ad loader. Each batch's callbacks ask their own loader
     * whether that batch is still loading.
     */
    AdLoader adLoader;

    @Inject
    public HomeFragmentPresenter(HomeFragmentContract.View view, HasUserSessionUseCase hasUserSessionUseCase, GetLocalUserUseCase getLocalUserUseCase, LoadHomeUseCase loadHomeUseCase, PerformFavouriteUseCase PerformFavouriteUseCase, GetFiltersAppliedUseCase getFiltersAppliedUseCase, SaveFiltersAppliedUseCase saveFiltersAppliedUseCase, SendSequenceAnswerUseCase sendSequenceAnswerUseCase, CreateSearchUseCase createSearchUseCase, GetSavedSearchUseCase getSavedSearchUseCase) {
        super(view);
        this.hasUserSessionUseCase = hasUserSessionUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
        this.loadHomeUseCase = loadHomeUseCase;
        this.performFavouriteUseCase = PerformFavouriteUseCase;
        this.getFiltersAppliedUseCase = getFiltersAppliedUseCase;
        this.saveFiltersAppliedUseCase = saveFiltersAppliedUseCase;
        this.sendSequenceAnswerUseCase = sendSequenceAnswerUseCase;
        this.createSearchUseCase = createSearchUseCase;
        this.getSavedSearchUseCase = getSavedSearchUseCase;
    }

    private HomeFragmentContract.View getView() {
        return (HomeFragmentContract.View) view;
    }

    @Override
    public void refreshHome(boolean force) {
        // Skip is reset to zero on the returned filters before the view sees them, so the view
        // gets first-page filters together with the force flag.
        getFiltersAppliedUseCase.execute().subscribe(result -> {
            result.setSkip(0);
            getView().setupFiltersApplied(result, force);
        },throwable -> {
            getView().onError(throwable);
        });
    }

    @Override
    public void saveFiltersApplied(FiltersApplied filtersApplied) {
        saveFiltersAppliedUseCase.setFiltersApplied(filtersApplied);
        saveFiltersAppliedUseCase.execute();
    }

    @Override
    public void hasUserSession() {
        hasUserSessionUseCase.execute().subscribe(hasSession -> {
            getView().setHasUserSession(hasSession);
        }, error -> getView().onError(error));
    }

    @Override
    public void getLocalUser() {
        getLocalUserUseCase.execute().subscribe(user -> {
            getView().setLocalUser(user);
        }, error -> getView().onError(error));
    }

    @Override
    public void loadHome(FiltersApplied filtersApplied, String adUnitId) {
        // Filters must be set before execute(), since the use case reads them from its own state;
        // the page reaches the view only after its ads are fetched, with fromLoadMore false so
        // setHomeList is used.
        loadHomeUseCase.setFiltersApplied(filtersApplied);
        loadHomeUseCase.execute().subscribe(result -> {
            loadNativeAds(result, adUnitId, false);
        },throwable -> {
            getView().onError(throwable);
        });
    }

    @Override
    public void performFavouriteProduct(String id, boolean isFavourite) {
        // The favourite request is sent only when a session exists; otherwise the view gets
        // setNotSession and the favourite use case is left untouched.
        hasUserSessionUseCase.execute().subscribe(hasSession -> {
            if (hasSession) {
                performFavouriteUseCase.setFavouriteProduct(id, isFavourite);
                performFavouriteUseCase.execute().subscribe(result -> {
                    Log.i("Favourite: ", result + "");
                }, throwable -> {
                    getView().onError(throwable);
                });
            } else {
                getView().setNotSession();
            }
        }, error -> getView().onError(error));
    }

    @Override
    public void loadMoreItems(String adUnitId) {
        if (!loadingProducts) {
            loadingProducts = true;

            getFiltersAppliedUseCase.execute().subscribe(filtersApplied -> {
                // A skip of zero ends the request without loading and only clears the flag; any
                // other skip is passed on unchanged to the load use case.
                if (filtersApplied.getSkip() != 0) {
                    loadHomeUseCase.setFiltersApplied(filtersApplied);
                    loadHomeUseCase.execute().subscribe(h -> {
                        loadingProducts = false;
                        // The flag is cleared before the ads are fetched, so another load-more can
                        // start while this page's ads are still loading; fromLoadMore true sends
                        // the result to updateHomeList.
                        loadNativeAds(h, adUnitId, true);
                    }, throwable -> {
                        loadingProducts = false;
                        getView().onError(throwable);
                    });
                } else {
                    loadingProducts = false;
                }
            });

        }
    }

    @Override
    public void sendSequenceAnswer(String sequence_id, String sequence_value) {
        sendSequenceAnswerUseCase.setSequenceAnswer(sequence_id, sequence_value);
        sendSequenceAnswerUseCase.execute().subscribe(result -> {
            Log.i("Sequence: ", result + "");
        }, throwable -> {
            getView().onError(throwable);
        });
    }

    @Override
    public void createSearchFromFiltersApplied(FiltersApplied filtersApplied) {
        // The loader is shown only after a session is confirmed and is hidden on both success and
        // failure; on success the same filters are also stored through saveFiltersApplied.
        hasUserSessionUseCase.execute().subscribe(hasSession -> {
            if (hasSession) {
                getView().showLoader();
                createSearchUseCase.setCreateSearchUseCase(filtersApplied.getFilterGenericArrayList());
                createSearchUseCase.execute().subscribe(result -> {
                    getView().hideLoader();
                    saveFiltersApplied(filtersApplied);
                }, throwable -> {
                    getView().hideLoader();
                    getView().onError(throwable);
                });
            } else {
                getView().setNotSession();
            }
        }, error -> getView().onError(error));
    }

    @Override
    public void loadSavedSearch(String saved_search_id) {
        getView().showLoader();
        getSavedSearchUseCase.setSavedSearchId(saved_search_id);
        getSavedSearchUseCase.execute().subscribe(filters -> {
            // A fresh FiltersApplied marked as a saved search with skip zero is saved before
            // refreshHome(true), which reads the applied filters back through
            // getFiltersAppliedUseCase and passes force true to the view.
            FiltersApplied filtersApplied = new FiltersApplied();
            filtersApplied.setSavedSearch(true);
            filtersApplied.setSkip(0);
            filtersApplied.setFilterGenericArrayList(filters);
            saveFiltersApplied(filtersApplied);

            getView().hideLoader();

            refreshHome(true);
        }, throwable -> {
            getView().hideLoader();
            getView().onError(throwable);
        });
    }

    /**
     * Each call gets its own ad list and loader, so ads from one page never fill slots of another;
     * the one-element array lets the callbacks reach a loader that is only assigned after build().
     * The callback that finds the loader no longer loading inserts the ads: with getNumOfAds() of
     * 3, two ads and one failure, the last callback inserts two ads and the third slot is dropped.
     * When no ads are requested the items go straight to insertion.
     */
    private void loadNativeAds(Home home, String adUnitId, boolean fromLoadMore) {
        final List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
        if (home.getNumOfAds() > 0) {
            final AdLoader[] batchLoader = new AdLoader[1];
            batchLoader[0] = new AdLoader.Builder(getView().getContext(), adUnitId)
                    .forUnifiedNativeAd(unifiedNativeAd -> {
                        mNativeAds.add(unifiedNativeAd);
                        if (!batchLoader[0].isLoading()) {
                            insertAdsInHomeItems(home, mNativeAds, fromLoadMore);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("HomeFragment", "The previous native ad failed to load. Attempting to load another.");
                            if (!batchLoader[0].isLoading()) {
                                insertAdsInHomeItems(home, mNativeAds, fromLoadMore);
                            }
                        }
                    }).build();
            adLoader = batchLoader[0];
            adLoader.loadAds(new AdRequest.Builder().build(), home.getNumOfAds());
        } else {
            insertAdsInHomeItems(home, mNativeAds, fromLoadMore);
        }
    }

    private void insertAdsInHomeItems(Home home, List<UnifiedNativeAd> mNativeAds, boolean fromLoadMore) {
        // Uses an Iterator so that unfilled ad slots can be removed while walking; ads are taken
        // from the front of the list, so they fill slots in list order, and slots that already
        // hold an item are left as they are.
        Iterator<Item> iterator = home.getItemList().iterator();
        while(iterator.hasNext()) {
            Item item = iterator.next();
            // type 8 marks an ad slot still waiting for its native ad
            if (item.getType() == 8 && item.getItem() == null) {
                if (mNativeAds.size() > 0) {
                    item.setItem(mNativeAds.get(0));
                    mNativeAds.remove(0);
                } else {
                    iterator.remove();
                }
            }
        }
        // fromLoadMore picks the view method that receives the list: updateHomeList for load-more
        // pages, setHomeList for loadHome.
        if (fromLoadMore) {
            getView().updateHomeList(home.getItemList());
        } else {
            getView().setHomeList(home.getItemList());
        }
    }
}
