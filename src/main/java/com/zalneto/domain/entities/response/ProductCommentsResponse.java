/*
 * Response holding a list of product comments in a package-private field, returned as-is by
 * getData.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.ProductCommentEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

import java.util.List;

public class ProductCommentsResponse extends BaseResponse {

    List<ProductCommentEntity> data;

    public List<ProductCommentEntity> getData() {
        return data;
    }

}
