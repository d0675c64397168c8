/*
 * Request whose single flag is always false, set in the no-argument constructor.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class ReactivateProductRequest extends BaseRequest {

    private boolean expired;

    public ReactivateProductRequest() {
        expired = false;
    }
}
