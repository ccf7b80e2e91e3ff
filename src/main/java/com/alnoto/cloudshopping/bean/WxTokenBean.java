/*
 * Holds a token reply; the underscore in access_token and getAccess_token follows the field name
 * as sent. A reply that omits errcode leaves it at 0, which reads as success.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * WeChat sns/oauth2/access_token reply; errcode is 0 on success. Field names are the ones the
 * WeChat server sends.
 */
public class WxTokenBean implements Serializable {

	private static final long serialVersionUID = 1L;
	String access_token;
	String openid;
	String unionid;
	int errcode;
	public String getAccess_token() {
		return access_token;
	}
	public String getOpenid() {
		return openid;
	}
	public String getUnionid() {
		return unionid;
	}
	public int getErrcode() {
		return errcode;
	}

}
