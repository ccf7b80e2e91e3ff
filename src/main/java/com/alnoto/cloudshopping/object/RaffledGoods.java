/*
 * Holds the result details of one goods period as a plain Serializable record. It stores code id
 * and period, goods id, picture and name, price, and the fields prefixed codeR: a time string, a
 * number, an IP address string and a buy count. It also stores the user's name, web and photo
 * fields, a goods tag, a type and a per-period purchase limit. Each getter returns its field
 * unchanged and each setter overwrites it without checks, so the class carries no derived state.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class RaffledGoods implements Serializable{
	/**
	 * Fixed at 1L, so adding fields keeps previously serialized forms readable, with the new
	 * fields at their defaults. Removing a field or changing its type still breaks reading.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These fields have no access modifier, so classes in this package can read and write them
	 * directly, bypassing the setters.
	 */
	int codeID;
	int codePeriod;
	int codeGoodsID;
	String codeGoodsPic;
	String goodsName;
	double codePrice;
	String codeRTime;
	int codeRNO;
	String userName;
	String codeRIpAddr;
	int codeRUserBuyCount;
	String userWeb;
	String userPhoto;
	int goodsTag;
	int codeType;
	
	public int getCodeID() {
		return this.codeID;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public int getCodePeriod() {
		return this.codePeriod;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public int getGoodsTag() {
		return this.goodsTag;
	}

	public void setGoodsTag(int goodsTag) {
		this.goodsTag = goodsTag;
	}

	public int getCodeGoodsID() {
		return this.codeGoodsID;
	}

	public void setCodeGoodsID(int codeGoodsID) {
		this.codeGoodsID = codeGoodsID;
	}

	public String getGoodsName() {
		return this.goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getCodeGoodsPic() {
		return this.codeGoodsPic;
	}

	public void setCodeGoodsPic(String codeGoodsPic) {
		this.codeGoodsPic = codeGoodsPic;
	}

	public double getCodePrice() {
		return this.codePrice;
	}

	public void setCodePrice(double codePrice) {
		this.codePrice = codePrice;
	}

	public String getCodeRTime() {
		return this.codeRTime;
	}

	public void setCodeRTime(String codeRTime) {
		this.codeRTime = codeRTime;
	}

	public int getCodeRNO() {
		return this.codeRNO;
	}

	public void setCodeRNO(int codeRNO) {
		this.codeRNO = codeRNO;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserWeb() {
		return this.userWeb;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	public String getCodeRIpAddr() {
		return this.codeRIpAddr;
	}

	public void setCodeRIpAddr(String codeRIpAddr) {
		this.codeRIpAddr = codeRIpAddr;
	}
	public String getUserPhoto() {
		return this.userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public int getCodeRUserBuyCount() {
		return this.codeRUserBuyCount;
	}

	public void setCodeRUserBuyCount(int codeRUserBuyCount) {
		this.codeRUserBuyCount = codeRUserBuyCount;
	}

	/**开奖类型*/
	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}
	/**
	 * Unlike the fields above, this one is private, so code in this package must go through its
	 * accessors.
	 */
	private int codeLimitBuy;
	
	/**本期限购人数*/
	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public void setCodeLimitBuy(int codeLimitBuy) {
		this.codeLimitBuy = codeLimitBuy;
	}

}
