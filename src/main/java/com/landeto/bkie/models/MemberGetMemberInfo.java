package com.landeto.bkie.models;

/**
 * The data of the invite-friends answer (MemberGetMemberInfoResponse): texts to show, the message
 * and url to share, and the user's own promo code.
 */
public class MemberGetMemberInfo {

    private String title;
    private String description;
    private String share_message;
    private String url;
    private String code;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShareMessage() {
        return share_message;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }
}
