/*
 * Serializable holder for a response code and a goods description string, with plain accessors and
 * no logic beyond storing the two values.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class ImageTextBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	int code;
	String goodsDescriptionM;
	
	public int getCode() {
		return code;
	}
	public String getGoodsDescriptionM() {
		return goodsDescriptionM;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setGoodsDescriptionM(String goodsDescriptionM) {
		this.goodsDescriptionM = goodsDescriptionM;
	}
}
