/*
 * Serializable bean for a goods detail view: goods and period ids, the codeIDing and codePerioding
 * values, state, sales, total quantity, purchase limit, codeRNO, codeRTime, codeType, picture,
 * goods name and user name. It holds no logic and does not override equals, hashCode or toString.
 * Instances compare by identity and are filled only through setters.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 商品详细信息 
 * 
 * 
 */
public class MGoodsDetial implements Serializable{

	/**
	 * A fixed id keeps serialized copies readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	int goodsID;
	/**
	 * codeID and codeIDing are separate fields, and setting one never updates the other; the same
	 * holds for codePeriod and codePerioding.
	 */
	int codeID;
	int codeIDing;
	int codePeriod;
	int codePerioding;
	int codeState;
	/**
	 * codeSales and codeQuantity are set independently, with no check here that sales stay within
	 * quantity.
	 */
	int codeSales;
	int codeQuantity;
	int codeLimitBuy;
	int codeRNO;
	/**
	 * Kept as a string and not parsed here.
	 */
	String codeRTime;
	int codeType;
	String goodsPic;
	String goodsName;
	String userName;

	public int getCodeID() {
		return codeID;
	}

	public int getCodeIDing() {
		return codeIDing;
	}

	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public int getCodePerioding() {
		return codePerioding;
	}

	public int getCodeQuantity() {
		return codeQuantity;
	}

	public int getCodeRNO() {
		return codeRNO;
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

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getUserName() {
		return userName;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setCodeIDing(int codeIDing) {
		this.codeIDing = codeIDing;
	}

	public void setCodeLimitBuy(int codeLimitBuy) {
		this.codeLimitBuy = codeLimitBuy;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCodePerioding(int codePerioding) {
		this.codePerioding = codePerioding;
	}

	public void setCodeQuantity(int codeQuantity) {
		this.codeQuantity = codeQuantity;
	}

	public void setCodeRNO(int codeRNO) {
		this.codeRNO = codeRNO;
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

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
