/*
 * Mutable holder for eight string fields, which also inherits the response wrapper state of
 * BaseModelResponse. Each field has a plain getter and setter with no checks, so any value,
 * including null, is stored exactly as given.
 */
package com.landeto.bkie.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Attribution extends BaseModelResponse {

	/**
	 * Accessor names keep the fields' underscores, e.g. getTracker_token and setClick_label, so
	 * callers must use those exact spellings.
	 */
	private String tracker_token;
	private String tracker_name;
	private String network;
	private String campaign;
	public String getTracker_token() {
		return tracker_token;
	}
	public void setTracker_token(String tracker_token) {
		this.tracker_token = tracker_token;
	}
	public String getTracker_name() {
		return tracker_name;
	}
	public void setTracker_name(String tracker_name) {
		this.tracker_name = tracker_name;
	}
	public String getNetwork() {
		return network;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	public String getCampaign() {
		return campaign;
	}
	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}
	public String getAdgroup() {
		return adgroup;
	}
	public void setAdgroup(String adgroup) {
		this.adgroup = adgroup;
	}
	public String getCreative() {
		return creative;
	}
	public void setCreative(String creative) {
		this.creative = creative;
	}
	public String getClick_label() {
		return click_label;
	}
	public void setClick_label(String click_label) {
		this.click_label = click_label;
	}
	public String getAdid() {
		return adid;
	}
	public void setAdid(String adid) {
		this.adid = adid;
	}
	/**
	 * These four fields are declared after the accessors that use them, which is legal Java
	 * because field position in a class does not affect access from its methods.
	 */
	private String adgroup;
	private String creative;
	private String click_label;
	private String adid;

	private JSONObject serialize(){

		JSONObject json = new JSONObject();

		try {
			json.put("tracker_token",getTracker_token());
			json.put("tracker_name",getTracker_name());
			json.put("network",getNetwork());
			json.put("campaign",getCampaign());
			json.put("adgroup",getAdgroup());
			json.put("creative",getCreative());
			json.put("click_label",getClick_label());
			json.put("adid",getAdid());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

}
