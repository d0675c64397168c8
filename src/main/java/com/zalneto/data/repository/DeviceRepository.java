/*
 * Declares reading and saving device data and building device request headers, offered both as an
 * Observable and as a synchronous map.
 */
package com.zalneto.data.repository;

import com.zalneto.domain.entities.DeviceData;

import java.util.Map;

import rx.Observable;

public interface DeviceRepository {

    Observable<DeviceData> getDeviceData();

    Observable<Map<String, String>> getDeviceHeaders();

    Map<String, String> getSynchronousDeviceHeaders();

    void saveDeviceData(final DeviceData deviceData);
}
