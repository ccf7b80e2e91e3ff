/*
 * Serializable login response holding a verify code, a response code, a state value and a
 * visename, set and read through plain accessors with no checks.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * 用户登录返回字段
 */
public class LoginAuthBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until setVerifyCode is called, while the int fields default to 0.
	 */
	String VerifyCode;
	int code;
	int state;
	String visename;

	public LoginAuthBean() {
		super();
	}

	public int getCode() {
		return code;
	}

	public int getState() {
		return state;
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

	public void setState(int state) { 
		this.state = state;
	}

	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}

	public void setVisename(String visename) {
		this.visename = visename;
	} 
}
