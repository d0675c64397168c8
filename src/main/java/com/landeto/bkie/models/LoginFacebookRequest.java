/*
 * Login request carrying an access token plus invitation and promotion ids, each with a plain
 * getter and setter.
 */
package com.landeto.bkie.models;

public class LoginFacebookRequest extends BaseModelRequest {

	private String access_token;
	/**
	 * These two have initial values at declaration, so only access_token is null on a new instance
	 * until setAccess_token is called.
	 */
	private String invited_by = "";
	private String promotion_id = "";

	public String getInvited_by() {
		return invited_by;
	}

	public void setInvited_by(String invited_by) {
		this.invited_by = invited_by;
	}

	public String getPromotion_id() {
		return promotion_id;
	}

	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

}
