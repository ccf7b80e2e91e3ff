/*
 * Wraps a list of LimitBuyNewLottery rows together with a code, a count and a maxSecond string,
 * and moves them between Android components as a Parcelable. writeToParcel writes code, count,
 * maxSecond and then the typed list, and the Parcel constructor reads them back in exactly that
 * order through CREATOR. count is stored apart from Rows and is never checked against the list
 * size.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.LimitBuyNewLottery;

import java.util.ArrayList;
import java.util.List;

public class LimitBuyNewLotteryBean implements Parcelable {

	int code;
	int count;
	String maxSecond;
	List<LimitBuyNewLottery> Rows;
	
	public LimitBuyNewLotteryBean(){}
	
	/**
	 * Rows gets a fresh ArrayList before readTypedList fills it using LimitBuyNewLottery.CREATOR,
	 * so the rebuilt object never shares a list with the one that was written.
	 */
	public LimitBuyNewLotteryBean(Parcel source){
		code = source.readInt();
		count = source.readInt();
		maxSecond = source.readString();
		Rows = new ArrayList<LimitBuyNewLottery>();
		source.readTypedList(Rows, LimitBuyNewLottery.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LimitBuyNewLotteryBean> CREATOR = new Creator<LimitBuyNewLotteryBean>() {
		@Override
		public LimitBuyNewLotteryBean createFromParcel(Parcel source) {
			return new LimitBuyNewLotteryBean(source);
		}
		@Override
		public LimitBuyNewLotteryBean[] newArray(int size) {
			return new LimitBuyNewLotteryBean[size];
		}
	};
	
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public String getMaxSecond() {
		return maxSecond;
	}
	public List<LimitBuyNewLottery> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setMaxSecond(String maxSecond) {
		this.maxSecond = maxSecond;
	}
	public void setRows(List<LimitBuyNewLottery> rows) {
		Rows = rows;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(count);
		dest.writeString(maxSecond);
		dest.writeTypedList(Rows);
	}
}
