/*
 * Serializable holder for an int payment state and a WangyinPayInfo object stored in the field
 * named str.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.WangyinPayInfo;

import java.io.Serializable;

public class WangyinPayBean implements Serializable{
 
	private static final long serialVersionUID = 1L;
	
	

	/**
	 * A new instance has state -3 until setState or deserialization assigns another value.
	 */
	int state = -3;
	
	WangyinPayInfo str;
	

	public int getState() {
		return state;
	}

	public WangyinPayInfo getStr() {
		return str;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStr(WangyinPayInfo str) {
		this.str = str;
	}
}
