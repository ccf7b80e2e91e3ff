/*
 * Serializable holder for a parcel's courier details: company contact, tracking number, send time
 * and company name, all kept as text and passed through unchanged.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class Expressage implements Serializable {
	private static final long serialVersionUID = 1L;

	String deliveryMobile;//快递公司联系方式
	String dyNO;          //快递单号
	/**
	 * The send time is a String, so its format is whatever the setter was given.
	 */
	String dySendTime;    //快递时间
	String typeName;      //快递公司

	public String getDeliveryMobile() {
		return deliveryMobile;
	}

	public String getDyNO() {
		return dyNO;
	}

	public String getDySendTime() {
		return dySendTime;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setDeliveryMobile(String deliveryMobile) {
		this.deliveryMobile = deliveryMobile;
	}

	public void setDyNO(String dyNO) {
		this.dyNO = dyNO;
	}

	public void setDySendTime(String dySendTime) {
		this.dySendTime = dySendTime;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
