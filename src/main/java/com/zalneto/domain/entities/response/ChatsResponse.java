/*
 * Response wrapping a chats payload, read and replaced through getData and setData; it is null
 * until set.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.ChatsEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class ChatsResponse extends BaseResponse  {


    private ChatsEntity data;

    public ChatsEntity getData() {
        return data;
    }

    public void setData(ChatsEntity data) {
        this.data = data;
    }

}
