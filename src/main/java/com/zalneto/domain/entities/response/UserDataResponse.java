/*
 * Response whose data field carries one UserEntity; getData returns it as stored.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class UserDataResponse extends BaseResponse {
    private UserEntity data;

    public UserEntity getData() {
        return data;
    }
}
