/*
 * Carries two strings, an address name and a goods-name key, across Android components as a
 * Parcelable, written and read back in that fixed order.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

public class MapInitData implements Parcelable {
	private String addressName;
	private String goodNameKey;

	public static final Parcelable.Creator<MapInitData> CREATOR = new MapInitDataCreator();

	public MapInitData() {
	}

	/**
	 * Must read addressName before goodNameKey to mirror writeToParcel; either value comes back
	 * null if null was written.
	 */
	public MapInitData(Parcel in) {
		super();
		this.addressName = in.readString();
		this.goodNameKey = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAddressName() {
		return addressName;
	}

	public String getGoodNameKey() {
		return goodNameKey;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public void setGoodNameKey(String goodNameKey) {
		this.goodNameKey = goodNameKey;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.addressName);
		parcel.writeString(this.goodNameKey);
	}

}
