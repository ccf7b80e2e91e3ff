/*
 * Parcelable holder of five ints: code, codeLimitBuy, buyNum, codeState and codeRemainNum.
 * writeToParcel and the Parcel constructor, which CREATOR calls, move them in one fixed order, so
 * a bean can be passed through an Android Parcel and rebuilt with the same values.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckLimitBuyForUserBean implements Parcelable {

	int code;
	int codeLimitBuy;
	int buyNum;
	int codeState;
	int codeRemainNum;

	public CheckLimitBuyForUserBean(){}
	/**
	 * Reads the ints in the same order that writeToParcel writes them; swapping any two reads here
	 * or there would put values in the wrong fields without any error.
	 */
	public CheckLimitBuyForUserBean(Parcel parcel){
		code = parcel.readInt();
		codeLimitBuy = parcel.readInt();
		buyNum = parcel.readInt();
		codeState = parcel.readInt();
		codeRemainNum = parcel.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public int getCode() {
		return code;
	}

	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public int getCodeRemainNum() {
		return codeRemainNum;
	}

	public int getCodeState() {
		return codeState;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeLimitBuy(int codeLimitBuy) {
		this.codeLimitBuy = codeLimitBuy;
	}

	public void setCodeRemainNum(int codeRemainNum) {
		this.codeRemainNum = codeRemainNum;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	/**
	 * This order is the parcel layout: code, codeLimitBuy, buyNum, codeState, then codeRemainNum;
	 * flags are ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(codeLimitBuy);
		dest.writeInt(buyNum);
		dest.writeInt(codeState);
		dest.writeInt(codeRemainNum);
	}

	public static final Parcelable.Creator<CheckLimitBuyForUserBean> CREATOR = new Parcelable.Creator<CheckLimitBuyForUserBean>() {

		@Override
		public CheckLimitBuyForUserBean createFromParcel(Parcel source) {
			return new CheckLimitBuyForUserBean(source);
		}

		@Override
		public CheckLimitBuyForUserBean[] newArray(int size) {
			return new CheckLimitBuyForUserBean[size];
		}
	};

}
