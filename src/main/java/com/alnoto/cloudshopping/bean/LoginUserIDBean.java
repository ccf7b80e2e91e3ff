/*
 * Serializable login result keyed by user id: besides the code, state, verify code and visename,
 * it carries isupdate, a newauth string and the userid, each stored and returned exactly as given.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class LoginUserIDBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	int code;
	String VerifyCode;
	/**
	 * An int rather than a boolean, so any value received is kept as it is; no range is enforced.
	 */
	int isupdate;
	String newauth;
	int state;
	/**
	 * A plain int, so reading it before setUserid is called gives 0.
	 */
	int userid;
	String visename;

	public LoginUserIDBean() {
		super();
	}

	public int getCode() {
		return code;
	}

	public int getIsupdate() {
		return isupdate;
	}

	public String getNewauth() {
		return newauth;
	}

	public int getState() {
		return state;
	}

	public int getUserid() {
		return userid;
	}

	public String getVerifyCode() {
		return VerifyCode;
	}

	public String getVisename() {
		return visename;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setIsupdate(int isupdate) {
		this.isupdate = isupdate;
	}

	public void setNewauth(String newauth) {
		this.newauth = newauth;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}

	public void setVisename(String visename) {
		this.visename = visename;
	}
}
