/*
 * Carries a recharge card result as three ints, code, wasteMoney and cardstate, through an Android
 * Parcel. writeToParcel writes them in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值卡
 * 
 */
public class RechargeCardBean implements Parcelable {

	int code;
	int wasteMoney;
	int cardstate;

	public RechargeCardBean() {
	}

	/**
	 * The read order must mirror writeToParcel, because Parcel values are positional and carry no
	 * names.
	 */
	public RechargeCardBean(Parcel in) {
		code = in.readInt();
		wasteMoney = in.readInt();
		cardstate = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	public int getCardstate() {
		return cardstate;
	}

	public int getCode() {
		return code;
	}

	public int getWasteMoney() {
		return wasteMoney;
	}

	public void setCardstate(int cardstate) {
		this.cardstate = cardstate;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setWasteMoney(int wasteMoney) {
		this.wasteMoney = wasteMoney;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(wasteMoney);
		dest.writeInt(cardstate);
	}

	public static final Parcelable.Creator<RechargeCardBean> CREATOR = new RechargeCardBeanCreator();

}
