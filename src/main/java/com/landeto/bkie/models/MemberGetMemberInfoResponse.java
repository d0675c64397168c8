/*
 * Extends BaseModelResponse with a single MemberGetMemberInfo payload held in data, exposed
 * through a plain getter and setter.
 */
package com.landeto.bkie.models;

public class MemberGetMemberInfoResponse extends BaseModelResponse {

    MemberGetMemberInfo data;

    public MemberGetMemberInfoResponse() {
    }

    public MemberGetMemberInfo getData() {
        return data;
    }

    public void setData(MemberGetMemberInfo data) {
        this.data = data;
    }
}
