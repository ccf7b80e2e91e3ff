/*
 * Carries a buy time and an rnoNum for one purchased code, both as Strings, and can be passed in a
 * Parcel. writeToParcel writes buyTime and then rnoNum, and the separate creator reads them back
 * in that order through the setters.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我购买到商品的码时的数据bean类
 * 
 */
public class UserBuyGoodsCodeInfo implements Parcelable {

	/**
	 * These are the table name and column name strings. CODEID names a column that has no matching
	 * field in this class.
	 */
	public static final String USERBUYGOODSCODEINFO_TABLE_NAME = "userBuyGoodsCodeInfo";
	public static final String BUYTIME = "buyTime";
	public static final String RNONUM = "rnoNum";
	public static final String CODEID = "codeID";

	String buyTime;
	String rnoNum;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public String getRnoNum() {
		return rnoNum;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public void setRnoNum(String rnoNum) {
		this.rnoNum = rnoNum;
	}

	@Override
	public String toString() {
		return "UserBuyGoodsCodeInfo [buyTime=" + buyTime + ", rnoNum=" + rnoNum + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(buyTime);
		dest.writeString(rnoNum);
	}

	public static final Parcelable.Creator<UserBuyGoodsCodeInfo> CREATOR = new UserBuyGoodsCodeInfoCreator();

}
