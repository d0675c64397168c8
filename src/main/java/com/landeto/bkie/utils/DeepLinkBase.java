/*
 * Holds four base web addresses, http and https each with and without www, all ending in a slash.
 */
package com.landeto.bkie.utils;

public class DeepLinkBase {

    public static final String HTTP_WWW_ADDR = "http://www.shop.example/";
    public static final String HTTP_ADDR = "http://shop.example/";
    public static final String HTTPS_WWW_ADDR = "https://www.shop.example/";
    public static final String HTTPS_ADDR = "https://shop.example/";
}
