package com.landeto.bkie.models;

import android.content.Context;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;

import java.util.Locale;

/**
 * Base of the request bodies sent through ConnectionUtils. setBaseModel fills the device fields
 * that every request carries; until it is called they are null and Gson leaves them out.
 */
public class BaseModelRequest {

    private String device_id;
    private String device_os;
    private String app_version;
    private String language;

    public void setBaseModel(Context context) {
        device_id = Utils.getDeviceId(context);
        device_os = context.getString(R.string.device_type_value);
        app_version = Utils.getAppVersion(context);
        language = Locale.getDefault().getLanguage();
    }
}
