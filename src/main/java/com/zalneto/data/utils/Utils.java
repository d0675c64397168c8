package com.zalneto.data.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

/**
 * Device values sent as request headers. Each returns "" when the value is not available, never
 * null, because a header value must not be null.
 */
public class Utils {

    private Utils() {
    }

    public static String getLocalLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId != null ? deviceId : "";
    }

    /**
     * The versionName of the installed package, e.g. "2.3.1" or "2.3.1-debug".
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL != null ? Build.MODEL : "";
    }

    /**
     * The ISO country code of the SIM provider, e.g. "es".
     */
    public static String getCountryCodeCarrier(Context context) {
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = tel != null ? tel.getSimCountryIso() : null;
        return simCountryIso != null ? simCountryIso : "";
    }

    /**
     * The country of the configured locale, e.g. "ES".
     */
    public static String getCountryCodeLocale(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * A country name fit for a header value: accents stripped and any other character outside
     * printable ASCII dropped; null gives "".
     */
    public static String cleanCountryName(String countryName) {
        if (countryName == null) {
            return "";
        }
        return StringUtils.stripAccents(countryName).replaceAll("[^\\x20-\\x7E]", "");
    }
}
