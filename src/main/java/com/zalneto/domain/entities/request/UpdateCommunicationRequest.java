package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

/**
 * Body of PUT communications/{id}: the new on/off status of the communication and its type.
 */
public class UpdateCommunicationRequest extends BaseRequest {
    private boolean status;
    private String type;

    public UpdateCommunicationRequest(boolean status, String type) {
        this.status = status;
        this.type = type;
    }

    public boolean getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
