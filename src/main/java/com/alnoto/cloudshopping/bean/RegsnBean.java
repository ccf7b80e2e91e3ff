/*
 * Holds the numeric code and the single string of a verification-code reply; both have getters
 * only and default to 0 and null.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * Code and str of a Register verification-code request; str carries the code or a message.
 */
public class RegsnBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	String str;
	public int getCode() {
		return code;
	}
	public String getStr() {
		return str;
	}

}
