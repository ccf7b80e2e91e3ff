/*
 * Holds one record row: buy count, code id, limit, period, price, quantity, time, sales and state,
 * code type, goods id, picture and short name, row id, and a user name and userWeb string. Like
 * the other Serializable holders here, it only stores and returns values; nothing is computed or
 * checked, and instances start with zeros and nulls until setters run.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class MyRecord implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across recompiles that leave
	 * the fields compatible.
	 */
	private static final long serialVersionUID = 1L;
	int buyNum;
	int codeID;
	/**
	 * Only codeLimitBuy, codeType and goodsID are private; the other fields can also be set
	 * directly from within the package.
	 */
	private int codeLimitBuy;
	int codePeriod;
	/**
	 * An int, so a fractional price cannot be stored; MyObtainedGoods uses a double for its
	 * codePrice.
	 */
	int codePrice;
	int codeQuantity;
	String codeRTime;
	int codeSales;
	int codeState;
	private int codeType;
	private int goodsID;
	String goodsPic;
	String goodsSName;
	int rowID;
	String userName;
	String userWeb;

	public int getBuyNum() {
		return buyNum;
	}

	public int getCodeID() {
		return codeID;
	}

	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public int getCodePrice() {
		return codePrice;
	}

	public int getCodeQuantity() {
		return codeQuantity;
	}

	public String getCodeRTime() {
		return codeRTime;
	}

	public int getCodeSales() {
		return codeSales;
	}

	public int getCodeState() {
		return codeState;
	}

	public int getCodeType() {
		return codeType;
	}

	public int getGoodsID() {
		return goodsID;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getGoodsSName() {
		return goodsSName;
	}

	public int getRowID() {
		return rowID;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setCodeLimitBuy(int codeLimitBuy) {
		this.codeLimitBuy = codeLimitBuy;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCodePrice(int codePrice) {
		this.codePrice = codePrice;
	}

	public void setCodeQuantity(int codeQuantity) {
		this.codeQuantity = codeQuantity;
	}

	public void setCodeRTime(String codeRTime) {
		this.codeRTime = codeRTime;
	}

	public void setCodeSales(int codeSales) {
		this.codeSales = codeSales;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setGoodsSName(String goodsSName) {
		this.goodsSName = goodsSName;
	}

	public void setRowID(int rowID) {
		this.rowID = rowID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

}
