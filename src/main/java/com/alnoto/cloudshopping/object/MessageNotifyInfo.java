/*
 * Pairs a period count with a goods info string; both are set in the constructor and can be
 * changed through setters, and the class has no parcel read or write of its own.
 */
package com.alnoto.cloudshopping.object;

import android.support.v4.os.ParcelableCompat;

public class MessageNotifyInfo extends ParcelableCompat {

	private int periods;
	private String goodsInfo;

	public MessageNotifyInfo(int periods, String goodsInfo) {
		super();
		this.periods = periods;
		this.goodsInfo = goodsInfo;
	}

	public String getGoodsInfo() {
		return goodsInfo;
	}

	public int getPeriods() {
		return periods;
	}

	public void setGoodsInfo(String goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public void setPeriods(int periods) {
		this.periods = periods;
	}

}
