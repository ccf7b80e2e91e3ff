/*
 * Serializable record of one purchase of a won item: a buy id, the number bought, the buy time and
 * an RNOs string, all kept exactly as they were set.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * 我中奖的商品信息
 */
public class MGoodsRNOs implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Held as a single String; this class does not split or parse it.
	 */
	String RNOs;
	int buyID;
	int buyNum;
	String buyTime;
	
	public int getBuyID() {
		return buyID;
	}
	public int getBuyNum() {
		return buyNum;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public String getRNOs() {
		return RNOs;
	}
	public void setBuyID(int buyID) {
		this.buyID = buyID;
	}
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public void setRNOs(String rNOs) {
		RNOs = rNOs;
	}
	
}
