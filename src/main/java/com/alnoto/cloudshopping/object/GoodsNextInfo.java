/*
 * Holds one goods period's purchase figures as nine ints: ids, purchasable and limit counts, the
 * order's bought count, state, remaining count, sales and period count. The object can be passed
 * between Android components as a Parcelable. writeToParcel writes the nine ints in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. A field
 * added to one must be added at the same position in the other. The no-argument constructor with
 * setters is the other way to fill it.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品期次列表
 * 
 * 
 */
public class GoodsNextInfo implements Parcelable {

	int goodsID; // 商品ID
	int codeID; // 期次ID
	int canBuyNum; // 可购买数量
	int codeLimitBuy; // 限购数量
	int buyNum; // 本期订单购买的商品数量
	int codeState; // 期次状态
	int codeRemainNum; // 剩余数量
	int codeSales; // 销售数量

	int codePeriod; // 期次（计数）

	public GoodsNextInfo() {
	}

	/**
	 * Reads each field in exactly the order writeToParcel writes it. A Parcel carries no field
	 * names, so swapping two reads would silently put codeID's value into goodsID.
	 */
	public GoodsNextInfo(Parcel source) {
		this.goodsID = source.readInt();
		this.codeID = source.readInt();
		this.canBuyNum = source.readInt();
		this.codeLimitBuy = source.readInt();
		this.buyNum = source.readInt();
		this.codeState = source.readInt();
		this.codeRemainNum = source.readInt();
		this.codeSales = source.readInt();
		this.codePeriod = source.readInt();
	}

	/**
	 * Android's unparceling finds this static field by the name CREATOR. It is not final, so
	 * reassigning it would change how every instance is rebuilt.
	 */
	public static Parcelable.Creator<GoodsNextInfo> CREATOR = new Parcelable.Creator<GoodsNextInfo>() {
		@Override
		public GoodsNextInfo createFromParcel(Parcel source) {
			return new GoodsNextInfo(source);
		}

		@Override
		public GoodsNextInfo[] newArray(int size) {
			return new GoodsNextInfo[size];
		}
	};

	/**
	 * Returns 0 because only ints are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public int getCanBuyNum() {
		return canBuyNum;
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

	public int getCodeRemainNum() {
		return codeRemainNum;
	}

	public int getCodeSales() {
		return codeSales;
	}

	public int getCodeState() {
		return codeState;
	}

	public int getGoodsID() {
		return goodsID;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCanBuyNum(int canBuyNum) {
		this.canBuyNum = canBuyNum;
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

	public void setCodeRemainNum(int codeRemainNum) {
		this.codeRemainNum = codeRemainNum;
	}

	public void setCodeSales(int codeSales) {
		this.codeSales = codeSales;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	/**
	 * Writes in the same sequence the Parcel constructor reads: goodsID first and codePeriod last.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.goodsID);
		dest.writeInt(this.codeID);
		dest.writeInt(this.canBuyNum);
		dest.writeInt(this.codeLimitBuy);
		dest.writeInt(this.buyNum);
		dest.writeInt(this.codeState);
		dest.writeInt(this.codeRemainNum);
		dest.writeInt(this.codeSales);
		dest.writeInt(this.codePeriod);
	}

}
