/*
 * A "latest announced" record for purchase-limited goods: period id and number, goods name, winner
 * name, an int userWeb, a buy count and a raffTime string. It can pass between components as a
 * Parcelable. The constructor reads ints and strings in the exact mix and order writeToParcel
 * writes them, so each read call must match the type written at that position.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 限购最新揭晓
 * 
 * 
 */
public class LimitBuyNewLottery implements Parcelable {

	int codeID; // 期次ID
	int codePeriod; // 期次
	String goodsName;
	String userName;
	/**
	 * An int here, whereas HomeAnnounce keeps a field of the same name as a String. The parcel
	 * code uses int calls for it, so changing its type means changing both the read and the write.
	 */
	int userWeb;
	int buyNum;
	/**
	 * Kept as a raw string and never parsed by this class.
	 */
	String raffTime;

	public LimitBuyNewLottery() {
	}

	/**
	 * Order: codeID, codePeriod, goodsName, userName, userWeb, buyNum, raffTime. Reading a string
	 * where an int was written would misalign every later field.
	 */
	public LimitBuyNewLottery(Parcel source) {
		codeID = source.readInt();
		codePeriod = source.readInt();
		goodsName = source.readString();
		userName = source.readString();
		userWeb = source.readInt();
		buyNum = source.readInt();
		raffTime = source.readString();
	}

	public static final Creator<LimitBuyNewLottery> CREATOR = new Creator<LimitBuyNewLottery>() {

		@Override
		public LimitBuyNewLottery createFromParcel(Parcel source) {
			LimitBuyNewLottery obj = new LimitBuyNewLottery(source);
			return obj;
		}

		@Override
		public LimitBuyNewLottery[] newArray(int size) {
			return new LimitBuyNewLottery[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public int getCodeID() {
		return codeID;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getRaffTime() {
		return raffTime;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserWeb() {
		return userWeb;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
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

	public void setRaffTime(String raffTime) {
		this.raffTime = raffTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserWeb(int userWeb) {
		this.userWeb = userWeb;
	}

	/**
	 * The sequence and the int/string choice for each field must mirror the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(codeID);
		dest.writeInt(codePeriod);
		dest.writeString(goodsName);
		dest.writeString(userName);
		dest.writeInt(userWeb);
		dest.writeInt(buyNum);
		dest.writeString(raffTime);
	}
}
