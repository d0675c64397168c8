/*
 * Response wrapping a product detail payload; the field is package-private and also has a public
 * getter and setter.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.ProductDetailEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class ProductDetailResponse extends BaseResponse {

    ProductDetailEntity data;

    public ProductDetailEntity getData() {
        return data;
    }

    public void setData(ProductDetailEntity data) {
        this.data = data;
    }

}
