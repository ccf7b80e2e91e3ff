/*
 * Serializable record of one purchase: goods ID, goods name, period number, quantity bought and
 * purchase time, exposed through plain getters and setters with no checks.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 已支付商品实体类
 * 
 */
public class PayedGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	int codeID; /* 商品ID */
	String goodsName; /* 商品名称 */
	int codePeriod; /* 商品期号 */
	int buyNum; /* 购买数量 */
	/**
	 * Stored as text, so sorting purchases by time needs parsing by the caller.
	 */
	String buyTime; /* 购买时间 */

	public int getBuyNum() {
		return this.buyNum;
	}

	public String getBuyTime() {
		return this.buyTime;
	}

	public int getCodeID() {
		return this.codeID;
	}

	public int getCodePeriod() {
		return this.codePeriod;
	}

	public String getGoodsName() {
		return this.goodsName;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

}
