/*
 * Request carrying one new name, fixed at construction and not readable through any getter.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class RenameSavedSearchRequest extends BaseRequest {

    private String name;

    public RenameSavedSearchRequest(String name) {
        this.name = name;
    }
}
