/*
 * Response wrapping a cart payload; the field is package-private, so classes in this package can
 * also set it directly.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.CartEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class CartResponse extends BaseResponse {

    CartEntity data;

    public CartEntity getData() {
        return data;
    }

    public void setData(CartEntity data) {
        this.data = data;
    }

}
