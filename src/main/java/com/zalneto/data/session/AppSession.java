/*
 * Keeps session-wide values in static fields: the last known latitude and longitude as strings,
 * the applied-filters holder, and a promotion-push flag. getCache hands out one lazily built
 * instance, but every value is static, so reads and writes never depend on that instance. Getters
 * never return null.
 */
package com.zalneto.data.session;

import android.content.Context;

import com.zalneto.domain.entities.FiltersAppliedEntity;

public class AppSession {

    private static boolean promotionsPushActive = true;

    private AppSession() {
    }

    private static AppSession cacheSingletonInstance = null;

    /**
     * Synchronized so that two threads making the first call at once cannot each see null and
     * build separate instances.
     */
    public static synchronized AppSession getCache() {
        if (cacheSingletonInstance == null) {
            cacheSingletonInstance = new AppSession();
        }
        return cacheSingletonInstance;
    }

    public static void clearCache(Context context) {
        // Only the instance reference is dropped; the coordinates, the filters and the push flag
        // keep their values.
        cacheSingletonInstance = null;
    }

    private static String mLastLocationLatitude;
    public static String getLastLocationLatitude() {
        // An unset value yields the string "0" instead of null.
        return (mLastLocationLatitude != null ? mLastLocationLatitude : "0");
    }
    public static void setLastLocationLatitude(String lastLocationLatitude) {
        mLastLocationLatitude = lastLocationLatitude;
    }

    private static String mLastLocationLongitude;
    public static String getLastLocationLongitude() {
        return (mLastLocationLongitude != null ? mLastLocationLongitude : "0");
    }
    public static void setLastLocationLongitude(String lastLocationLongitude) {
        mLastLocationLongitude = lastLocationLongitude;
    }


    private static FiltersAppliedEntity filtersAppliedEntity;

    public static FiltersAppliedEntity getFiltersAppliedEntity() {
        // Built on first read, and again after a null is set; every caller gets the same shared
        // object until it is replaced.
        if (filtersAppliedEntity == null)
            filtersAppliedEntity = new FiltersAppliedEntity();
        return filtersAppliedEntity;
    }

    public static void setFiltersAppliedEntity(FiltersAppliedEntity filtersAppliedEntity) {
        AppSession.filtersAppliedEntity = filtersAppliedEntity;
    }

    public static boolean isPromotionsPushActive() {
        return promotionsPushActive;
    }

    public static void setPromotionsPushActive(boolean dealPushActive) {
        promotionsPushActive = dealPushActive;
    }
}
