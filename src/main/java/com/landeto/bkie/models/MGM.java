/*
 * Keeps one referral record in app preferences as a JSON string under a fixed key. save writes the
 * serialized fields, clear overwrites the key with an empty string, and load parses whatever is
 * stored back into an MGM through ConnectionUtils. The three methods share only that preferences
 * entry.
 */
package com.landeto.bkie.models;

import android.content.Context;

import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MGM extends BaseModelResponse {

    private String invited_by;
    private String promotion_id;
    private boolean new_download;

    public MGM() {}

    public String getInvited_by() { return invited_by; }

    public void setInvited_by(String invited_by) { this.invited_by = invited_by; }

    public String getPromotion_id() { return promotion_id; }

    public void setPromotion_id(String promotion_id) { this.promotion_id = promotion_id; }

    public boolean isNew_download() { return new_download; }

    public void setNew_download(boolean new_download) { this.new_download = new_download; }

    /**
     * Null strings drop their key from the JSONObject, so they are left out of the stored text; on
     * JSONException the partly filled object is still returned.
     */
    private JSONObject serialize() {
        JSONObject data = new JSONObject();
        try {
            data.put("invited_by", getInvited_by());
            data.put("promotion_id", getPromotion_id());
            data.put("new_download", isNew_download());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public boolean save(Context context) {
        Utils.setStringInPreferences(context, serialize().toString(), "com.landeto.bkie.MGM_REFERENCE");
        return true;
    }

    public static void clear(Context context) {
        Utils.setStringInPreferences(context, "", "com.landeto.bkie.MGM_REFERENCE");
    }

    public static MGM load(Context context) {
        String json = Utils.getStringFromPreferences(context, "com.landeto.bkie.MGM_REFERENCE");
        // Empty text, as written by clear, counts as nothing stored and gives null.
        if(json != null && !json.equalsIgnoreCase("")) {
            return (MGM) ConnectionUtils.parseJsonObjectRequestResponse(json, MGM.class, null);
        } else {
            return null;
        }
    }
}
