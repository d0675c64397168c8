package com.zalneto.data.cache;

import com.zalneto.domain.entities.DeviceData;

import java.io.File;

import rx.Observable;

/**
 * An interface representing a Device Cache.
 */
public interface DeviceCache {

    /**
     * Gets an {@link rx.Observable} which will emit a DeviceData.
     */
    Observable<DeviceData> getDeviceData();

    /**
     * Reads the device data from the cache file on the calling thread, without an Observable.
     */
    DeviceData getSynchronousDeviceData();

    /**
     * Puts and element into the cache.
     *
     * @param deviceData Element to insert in the cache.
     */
    void putDeviceData(DeviceData deviceData);

    /**
     * Checks if an element (Device) exists in the cache.
     *
     * @param deviceId The cache file to look for.
     * @return true if the element is cached, otherwise false.
     */
    boolean isCached(File deviceId);

    /**
     * Deletes the given cache file.
     */
    void delete(File file);

}
