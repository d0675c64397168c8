/*
 * Holds string constants naming ad types (not applicable, basic, pro, deprecated) and has no state
 * or behavior.
 */
package com.landeto.bkie.models;

public class UploadProductModel_old {

    /**
     * Ad types
     */
    public static final String AD_TYPE_NA = "not_applicable";
    public static final String AD_TYPE_BASIC = "basic";
    public static final String AD_TYPE_PRO = "pro";
    public static final String AD_TYPE_DEPRECATED = "deprecated";
}
