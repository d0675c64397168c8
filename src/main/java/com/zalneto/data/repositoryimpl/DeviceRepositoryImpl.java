/*
 * Supplies device data from a DeviceCache and turns it into the HTTP request headers the app
 * sends. Both getDeviceHeaders and getSynchronousDeviceHeaders() end in the one-argument
 * getSynchronousDeviceHeaders. That method combines fixed values, Utils lookups on the Context
 * and, when device data exists, the last location stored in AppSession's cache. The location is
 * reverse-geocoded into city, country and country code. Saving and reading device data pass
 * straight through to the cache.
 */
package com.zalneto.data.repositoryimpl;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.zalneto.data.R;
import com.zalneto.data.cache.DeviceCache;
import com.zalneto.data.repository.DeviceRepository;
import com.zalneto.data.session.AppSession;
import com.zalneto.data.utils.Utils;
import com.zalneto.domain.entities.DeviceData;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

public class DeviceRepositoryImpl implements DeviceRepository {

    Context mContext;
    DeviceCache deviceCache;

    public DeviceRepositoryImpl(Context context, DeviceCache deviceCache) {
        mContext = context;
        this.deviceCache = deviceCache;
    }

    @Override
    public void saveDeviceData(DeviceData deviceData) {
        this.deviceCache.putDeviceData(deviceData);
    }

    @Override
    public Observable<DeviceData> getDeviceData() {
        return this.deviceCache.getDeviceData();
    }

    @Override
    public Observable<Map<String, String>> getDeviceHeaders() {
        // Each value the cache emits only triggers the build. The headers come from a fresh
        // synchronous cache read, not from the emitted deviceData.
        return this.deviceCache.getDeviceData().map(deviceData -> getSynchronousDeviceHeaders(deviceCache.getSynchronousDeviceData()));
    }

    @Override
    public Map<String, String> getSynchronousDeviceHeaders() {
        return getSynchronousDeviceHeaders(deviceCache.getSynchronousDeviceData());
    }

    /**
     * Returns a new HashMap on every call. The first nine headers are always set. Location, ad id
     * and push token headers are added only when deviceData is non-null.
     */
    public Map<String, String> getSynchronousDeviceHeaders(DeviceData deviceData) {

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", Utils.getLocalLanguage(mContext));
        headers.put("Device-Id", Utils.getDeviceId(mContext));
        // Removes the "-debug" marker, e.g. "2.3.0-debug" becomes "2.3.0"; replace removes it
        // wherever it occurs in the string.
        String appVersion = Utils.getAppVersion(mContext).replace("-debug", "");
        headers.put("App-Version", appVersion);
        headers.put("Api-Version", "1.0.1");
        headers.put("Device-Os", mContext.getResources().getString(R.string.device_type_value));
        headers.put("Content-Type", mContext.getResources().getString(R.string.device_content_type_value));
        headers.put("Device-Model", Utils.getDeviceModel(mContext));
        headers.put("Country-Code-Carrier", Utils.getCountryCodeCarrier(mContext));

        headers.put("Country-Code-Locale", Utils.getCountryCodeLocale(mContext));


        if (deviceData != null) {

            String city = "";
            String country = "";
            String countryCode = "";

            String latitude = AppSession.getCache().getLastLocationLatitude();
            String longitude = AppSession.getCache().getLastLocationLongitude();

            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            // Geocoding needs both stored coordinates, which are strings parsed with
            // Double.valueOf, and asks for at most one address. If the lookup throws IOException
            // or finds nothing, city, country and country code stay empty strings.
            if (latitude != null && longitude != null) {
                try {
                    List<Address> addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        country = addresses.get(0).getCountryName();
                        country = StringUtils.stripAccents(country);
                        city = addresses.get(0).getLocality();
                        // stripAccents returns null for null input, so a missing locality passes
                        // through it and is reset to empty by the check below.
                        city = StringUtils.stripAccents(city);
                        if (city == null) {
                            city = "";
                        }
                        if (addresses.get(0).getCountryCode() != null) {
                            countryCode = addresses.get(0).getCountryCode();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Ad id, token and coordinates are left out of the map when null rather than sent
            // empty. City, Country and Country-Code are always present here, possibly empty.
            if (deviceData.getAdid() != null) {
                headers.put("Device-Adid", deviceData.getAdid());
            }
            if (deviceData.getPushToken() != null) {
                headers.put("Device-Token", deviceData.getPushToken());
            }
            if (latitude != null) {
                headers.put("Latitude", latitude);
            }
            if (longitude != null) {
                headers.put("Longitude", longitude);
            }
            headers.put("City", city);
            headers.put("Country", Utils.cleanCountryName(country));
            headers.put("Country-Code", countryCode);
        }
        return headers;
    }

}
