/*
 * Response wrapping card tokenization keys, read only through getData and null until the field is
 * written.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.TokenizationCardKeysEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class TokenizationCardKeysResponse extends BaseResponse {

    private TokenizationCardKeysEntity data;

    public TokenizationCardKeysEntity getData() {
        return data;
    }
}
