/*
 * Carries an activity reply's numeric code and result text; only getters are public, and unset
 * fields read 0 or null.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * Huodong/activity reply: code and the result text handed to the page's script.
 */
public class ActiveResultBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	String result;
	public int getCode() {
		return code;
	}
	public String getResult() {
		return result;
	}

}
