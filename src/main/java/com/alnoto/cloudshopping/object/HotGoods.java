/*
 * Serializable bean for a hot goods listing: id, short name, picture, price per entry, total
 * needed, sales so far, tag and purchase limit. It holds no logic, and values arrive only through
 * setters. Its fixed serialVersionUID keeps serialized copies compatible while the fields stay
 * compatible.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 最热商品
 * 
 * 
 */
public class HotGoods implements Serializable{
	private static final long serialVersionUID = 1L;

	private int goodsID; // 商品ID
	private String goodsSName; // 商品简称
	private String goodsPic; // 商品图片
	/**
	 * Kept as a double, so amounts carry binary floating-point rounding. Any sums built from it
	 * inherit that rounding.
	 */
	private double codePrice; // 参与金额
	/**
	 * codeQuantity and codeSales are set independently; nothing here keeps sales at or below the
	 * total.
	 */
	private int codeQuantity; // 总需
	private int codeSales; // 已参与
	/**
	 * An int here, unlike MapGoodsInfo, which keeps goodsTag as a String.
	 */
	int goodsTag; // 商品标签
	
	/**
	 * 限购数量
	 */
	int codeLimitBuy;  

	public HotGoods() {
	}

	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public double getCodePrice() {
		return codePrice;
	}

	public int getCodeQuantity() {
		return codeQuantity;
	}

	public int getCodeSales() {
		return codeSales;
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

	public int getGoodsTag() {
		return goodsTag;
	}

	public void setCodeLimitBuy(int codeLimitBuy) {
		this.codeLimitBuy = codeLimitBuy;
	}

	public void setCodePrice(double codePrice) {
		this.codePrice = codePrice;
	}

	public void setCodeQuantity(int codeQuantity) {
		this.codeQuantity = codeQuantity;
	}

	public void setCodeSales(int codeSales) {
		this.codeSales = codeSales;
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

	public void setGoodsTag(int goodsTag) {
		this.goodsTag = goodsTag;
	}

	/**
	 * Includes all eight fields, for logging.
	 */
	@Override
	public String toString() {
		return "HotGoods [goodsID=" + goodsID + ", goodsSName=" + goodsSName
				+ ", goodsPic=" + goodsPic + ", codePrice=" + codePrice
				+ ", codeQuantity=" + codeQuantity + ", codeSales="
				+ codeSales + ", goodsTag=" + goodsTag + ", codeLimitBuy="
				+ codeLimitBuy + "]";
	}
}
