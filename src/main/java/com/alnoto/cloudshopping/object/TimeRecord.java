/*
 * Records one purchase entry: buy time, a time code value, buyer name, web field, quantity bought,
 * goods period and goods name. It can travel as a Parcel between Android components and also
 * through Java serialization. toString prints all seven fields for debugging.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TimeRecord implements Parcelable,Serializable {

	private static final long serialVersionUID = 1L;
	String buyTime;
	String timeCodeVal;
	String buyName;
	String userWeb;
	
	/**购买数量*/
	int buyNum;
	int goodsPeriod;

	String goodsName;


	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getTimeCodeVal() {
		return timeCodeVal;
	}

	public void setTimeCodeVal(String timeCodeVal) {
		this.timeCodeVal = timeCodeVal;
	}

	public String getBuyName() {
		return buyName;
	}

	public void setBuyName(String buyName) {
		this.buyName = buyName;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getGoodsPeriod() {
		return goodsPeriod;
	}

	public void setGoodsPeriod(int goodsPeriod) {
		this.goodsPeriod = goodsPeriod;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	@Override
	public String toString() {
		return "TimeRecord [buyTime=" + buyTime + ", timeCodeVal="
				+ timeCodeVal + ", buyName=" + buyName + ", userWeb=" + userWeb
				+ ", buyNum=" + buyNum + ", goodsPeriod=" + goodsPeriod
				+ ", goodsName=" + goodsName + "]";
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Writes the seven fields in a fixed order that createFromParcel reads back one by one, so the
	 * two methods must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(buyTime);
		dest.writeString(timeCodeVal);
		dest.writeString(buyName);
		dest.writeString(userWeb);
		dest.writeInt(buyNum);
		dest.writeInt(goodsPeriod);
		dest.writeString(goodsName);
	}
	/**
	 * Android finds this static field by the name CREATOR when unparceling TimeRecord objects and
	 * arrays.
	 */
	public static final Parcelable.Creator<TimeRecord> CREATOR = new Creator<TimeRecord>() {

		@Override
		public TimeRecord[] newArray(int size) {
			return new TimeRecord[size];
		}

		// Builds the object with the implicit no-argument constructor and assigns the
		// package-private fields directly, so no setter logic runs. It reads them in the same
		// order writeToParcel wrote them.
		@Override
		public TimeRecord createFromParcel(Parcel source) {
			TimeRecord tb = new TimeRecord();
			tb.buyTime = source.readString();
			tb.timeCodeVal = source.readString();
			tb.buyName = source.readString();
			tb.userWeb = source.readString();
			tb.buyNum = source.readInt();
			tb.goodsPeriod = source.readInt();
			tb.goodsName = source.readString();

			return tb;
		}
	};
}
