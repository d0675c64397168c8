/*
 * Request carrying one on/off status flag, fixed when built and exposed by no getter.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class SavedSearchNotificationStatusRequest extends BaseRequest {
    private boolean status;

    public SavedSearchNotificationStatusRequest(boolean status) {
        this.status = status;
    }

}
