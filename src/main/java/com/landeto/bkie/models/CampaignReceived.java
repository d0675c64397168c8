package com.landeto.bkie.models;

import android.content.Context;

import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last campaign the app was opened from (a deep link's utm_campaign/utm_source, or a push's
 * campaign id) and when. Kept as one JSON string in preferences, like MGM, and read at purchase
 * time to credit the campaign.
 */
public class CampaignReceived extends BaseModelResponse {

    private static final String PREFERENCE_KEY = "com.landeto.bkie.CAMPAIGN_RECEIVED";

    private String campaign_id;
    private String source;
    private long time;

    public CampaignReceived() {}

    public String getCampaignId() { return campaign_id; }

    public void setCampaignId(String campaignId) { this.campaign_id = campaignId; }

    public String getSource() { return source; }

    public void setSource(String source) { this.source = source; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    private JSONObject serialize() {
        JSONObject data = new JSONObject();
        try {
            data.put("campaign_id", getCampaignId());
            data.put("source", getSource());
            data.put("time", getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Replaces any campaign saved before.
     */
    public boolean save(Context context) {
        Utils.setStringInPreferences(context, serialize().toString(), PREFERENCE_KEY);
        return true;
    }

    /**
     * Null when no campaign was saved.
     */
    public static CampaignReceived getFromStorage(Context context) {
        String json = Utils.getStringFromPreferences(context, PREFERENCE_KEY);
        if (json != null && !json.equalsIgnoreCase("")) {
            return (CampaignReceived) ConnectionUtils.parseJsonObjectRequestResponse(json, CampaignReceived.class, null);
        } else {
            return null;
        }
    }
}
