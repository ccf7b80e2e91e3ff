/*
 * Rebuilds UserBuyGoodsCodeInfo from a Parcel using the no-argument constructor and the two
 * setters, since the bean has no Parcel constructor. It also makes empty arrays of the bean type.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

class UserBuyGoodsCodeInfoCreator implements Parcelable.Creator<UserBuyGoodsCodeInfo> {

	@Override
	public UserBuyGoodsCodeInfo createFromParcel(Parcel source) {
		UserBuyGoodsCodeInfo userBuyGoodsCodeInfo = new UserBuyGoodsCodeInfo();
		// Reads must follow writeToParcel's order, buyTime first and then rnoNum; otherwise the
		// two strings swap.
		userBuyGoodsCodeInfo.setBuyTime(source.readString());
		userBuyGoodsCodeInfo.setRnoNum(source.readString());
		return userBuyGoodsCodeInfo;
	}

	@Override
	public UserBuyGoodsCodeInfo[] newArray(int size) {
		return new UserBuyGoodsCodeInfo[size];
	}
}
