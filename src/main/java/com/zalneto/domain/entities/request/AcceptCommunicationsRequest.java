/*
 * Request body holding one notification-acceptance flag, fixed when built; it extends BaseRequest
 * and exposes no getter.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class AcceptCommunicationsRequest extends BaseRequest {

    private boolean accepted_notifications;

    public AcceptCommunicationsRequest(boolean accepted_notifications){
        this.accepted_notifications = accepted_notifications;
    }
}
