/*
 * Request model with no fields of its own; newInstance builds one and runs setBaseModel with the
 * given Context before returning it.
 */
package com.landeto.bkie.models;

import android.content.Context;

/**
 * Structure Class
 */
public class ProductFavoriteRequest extends BaseModelRequest {

    public ProductFavoriteRequest() {
    }

    public static ProductFavoriteRequest newInstance(Context context) {
        ProductFavoriteRequest request = new ProductFavoriteRequest();
        request.setBaseModel(context);
        return request;
    }
}
