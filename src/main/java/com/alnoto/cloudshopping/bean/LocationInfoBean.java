/*
 * Parcelable container for LocationInfo rows plus a code and a count. writeToParcel and the Parcel
 * constructor share one layout (code, count, then the typed list), and CREATOR hands that
 * constructor to the platform when the object is rebuilt.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationInfoBean implements Parcelable {

	private int code;

	private int count;

	private List<LocationInfo> Rows;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<LocationInfo> getRows() {
		return Rows;
	}

	/**
	 * Keeps the caller's list itself, so later edits to that list are seen here and are written
	 * out by writeToParcel.
	 */
	public void setRows(List<LocationInfo> rows) {
		Rows = rows;
	}

	/**
	 * Allocates an empty ArrayList first because readTypedList fills an existing list rather than
	 * returning a new one.
	 */
	public LocationInfoBean(Parcel source) {

		code = source.readInt();
		count = source.readInt();
		Rows = new ArrayList<LocationInfo>();
		source.readTypedList(Rows, LocationInfo.CREATOR);
	}

	public LocationInfoBean() {

	};

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(count);
		dest.writeTypedList(Rows);

	}

	public static final Parcelable.Creator<LocationInfoBean> CREATOR = new Parcelable.Creator<LocationInfoBean>() {

		@Override
		public LocationInfoBean createFromParcel(Parcel source) {

			return new LocationInfoBean(source);
		}

		@Override
		public LocationInfoBean[] newArray(int size) {

			return new LocationInfoBean[size];
		}

	};

}
