/*
 * Mutable pair of an adid and a push token, both strings. Nothing validates them, and each stays
 * null until its setter runs.
 */
package com.zalneto.domain.entities;

public class DeviceData {
    private String adid;
    private String pushToken;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
