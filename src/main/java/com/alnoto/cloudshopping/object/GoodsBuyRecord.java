/*
 * Serializable record of one purchase: the buyer's name, photo and web link, the time, the device,
 * the IP with its location text, and the count bought, all stored and returned as given.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 商品购买记录实体类
 */
public class GoodsBuyRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	String buyDevice;
	/**
	 * buyIPAddr is set separately and is not derived from buyIP here.
	 */
	String buyIP;
	String buyIPAddr;
	/**
	 * The only number; it is stored with no bound, so zero or negative counts pass through.
	 */
	int    buyNum;
	String buyTime;
	String userName;
	String userPhoto;
	String userWeb;

	public String getBuyDevice() {
		return buyDevice;
	}

	public String getBuyIP() {
		return buyIP;
	}

	public String getBuyIPAddr() {
		return buyIPAddr;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public void setBuyDevice(String buyDevice) {
		this.buyDevice = buyDevice;
	}

	public void setBuyIP(String buyIP) {
		this.buyIP = buyIP;
	}

	public void setBuyIPAddr(String buyIPAddr) {
		this.buyIPAddr = buyIPAddr;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}
}
