package com.zalneto.data.utils;

public class Codes {
    /**
     * Every key shares the "com.zalneto." prefix. For example, SP_DEVICE_TOKEN becomes
     * "com.zalneto.SP_DEVICE_TOKEN".
     */
    public static final String PREFIX = "com.zalneto.";
    public static final String SHARED_PREFERENCES_NAME = PREFIX + "SHARED_PREFERENCES";

    public static final String SP_DEVICE_TOKEN = PREFIX + "SP_DEVICE_TOKEN";
    public static final String SP_USER_PROFILE_DATA = PREFIX + "SP_USER_PROFILE_DATA";
}
