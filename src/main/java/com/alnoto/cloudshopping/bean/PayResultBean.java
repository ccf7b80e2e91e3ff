/*
 * Reports a payment outcome as a code and a state plus two PayedGoods lists, data and faildata,
 * with the fields declared after their accessors; nothing ties either list to the state value.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.PayedGoods;

import java.io.Serializable;
import java.util.List;

public class PayResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<PayedGoods> getData() {
		return data;
	}

	public void setData(List<PayedGoods> data) {
		this.data = data;
	}

	public List<PayedGoods> getFaildata() {
		return faildata;
	}

	public void setFaildata(List<PayedGoods> faildata) {
		this.faildata = faildata;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	int code;
	int state;
	List<PayedGoods> data;

	List<PayedGoods> faildata;
}
