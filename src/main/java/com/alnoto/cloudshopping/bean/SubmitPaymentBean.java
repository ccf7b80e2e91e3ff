/*
 * Holds the reply to a payment submission. State is the only numeric field; the rest are strings
 * that read null when the reply leaves them out. Only getters are public, so the object cannot be
 * changed through its own methods once it is filled.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * shopCart/userBuyWith* reply: state 0 is accepted; key and cartId name the order, str carries
 * the UnionPay "orderId,tradeNo" pair or a message, type and the two packages select the WeChat pay.
 */
public class SubmitPaymentBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int state;
	String str;
	String key;
	String cartId;
	String type;
	String packageSwift;
	String packageZwx;
	String time;
	public int getState() {
		return state;
	}
	public String getStr() {
		return str;
	}
	public String getKey() {
		return key;
	}
	public String getCartId() {
		return cartId;
	}
	public String getType() {
		return type;
	}
	public String getPackageSwift() {
		return packageSwift;
	}
	public String getPackageZwx() {
		return packageZwx;
	}
	public String getTime() {
		return time;
	}

}
