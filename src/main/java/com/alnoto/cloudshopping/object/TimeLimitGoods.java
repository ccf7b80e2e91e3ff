/*
 * Describes one time-limited goods period for display. It stores the code id and period, a
 * countdown in seconds, a state, and the product's name, id and picture. It also stores the price,
 * sales against quantity, several time strings, a user sum, a number, and the user's name, photo
 * and web fields. It is a plain Serializable holder: every getter returns its field unchanged and
 * every setter overwrites it without checks. The fields have no access modifier, so code in the
 * same package can read or assign them without the accessors.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 限时抢奖
 * 
 */
public class TimeLimitGoods implements Serializable  {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes such
	 * as added fields, which come back with default values.
	 */
	private static final long serialVersionUID = 1L;

	int codeID;
	/**倒计时秒数*/
	int seconds;
	
	/**状态*/
	int codeState;
	int codePeriod;
	String goodsName; // 产品名称
	int goodsID; // 商品编号
	String codeGoodsPic; // 产品图片
	double codePrice;

	/**参与人次*/
	int codeSales;
	int codeQuantity;
	String codeAutoRTime;
	String codeRHour;
	int codeUserSum;
	/**获奖时间*/
	String codeRTime;
	int codeRNO;
	String userName;
	String userPhoto;
	String userWeb;

	public int getCodeID() {
		return codeID;
	}

	public String getCodeRHour() {
		return codeRHour;
	}

	public void setCodeRHour(String codeRHour) {
		this.codeRHour = codeRHour;
	}

	public int getCodeUserSum() {
		return codeUserSum;
	}

	public void setCodeUserSum(int codeUserSum) {
		this.codeUserSum = codeUserSum;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public int getCodeState() {
		return codeState;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getCodeGoodsPic() {
		return codeGoodsPic;
	}

	public void setCodeGoodsPic(String codeGoodsPic) {
		this.codeGoodsPic = codeGoodsPic;
	}

	public double getCodePrice() {
		return codePrice;
	}

	public void setCodePrice(double codePrice) {
		this.codePrice = codePrice;
	}

	public int getCodeSales() {
		return codeSales;
	}

	public void setCodeSales(int codeSales) {
		this.codeSales = codeSales;
	}

	public int getCodeQuantity() {
		return codeQuantity;
	}

	public void setCodeQuantity(int codeQuantity) {
		this.codeQuantity = codeQuantity;
	}
	public String getCodeAutoRTime() {
		return codeAutoRTime;
	}

	public void setCodeAutoRTime(String codeAutoRTime) {
		this.codeAutoRTime = codeAutoRTime;
	}

	public String getCodeRTime() {
		return codeRTime;
	}

	public void setCodeRTime(String codeRTime) {
		this.codeRTime = codeRTime;
	}

	public int getCodeRNO() {
		return codeRNO;
	}

	public void setCodeRNO(int codeRNO) {
		this.codeRNO = codeRNO;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	public int getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	/**
	 * Builds a one-line debug string labelled TimeLimitGoodsBean that lists every field except
	 * goodsID. userName appears under the key username.
	 */
	@Override
	public String toString() {
		return "TimeLimitGoodsBean [codeID=" + codeID + ", codeState="
				+ codeState + ", seconds=" + seconds + ", codePeriod="
				+ codePeriod + ", goodsName=" + goodsName + ", codeGoodsPic="
				+ codeGoodsPic + ", codePrice=" + codePrice + ", codeSales="
				+ codeSales + ", codeQuantity=" + codeQuantity
				+ ", codeAutoRTime=" + codeAutoRTime + ", codeUserSum="
				+ codeUserSum + ", codeRTime=" + codeRTime + ", codeRNO="
				+ codeRNO + ", username=" + userName + ", userPhoto="
				+ userPhoto + ", userWeb=" + userWeb + "]";
	}
	
}
