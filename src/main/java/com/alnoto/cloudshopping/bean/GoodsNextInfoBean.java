/*
 * Parcelable holder of an int code and a list of GoodsNextInfo rows. writeToParcel writes code and
 * then the list, and the Parcel constructor behind CREATOR reads them back in the same order.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.GoodsNextInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsNextInfoBean implements Parcelable {

	public GoodsNextInfoBean() {
	}

	public GoodsNextInfoBean(Parcel source) {
		code = source.readInt();
		// readTypedList fills a list it is given, so one is created first, and
		// GoodsNextInfo.CREATOR rebuilds each element.
		Rows = new ArrayList<GoodsNextInfo>();
		source.readTypedList(Rows, GoodsNextInfo.CREATOR);
	}

	int code;
	List<GoodsNextInfo> Rows;
	
	public int describeContents() {
		return 0;
	}

	public int getCode() {
		return code;
	}

	public List<GoodsNextInfo> getRows() {
		return Rows;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setRows(List<GoodsNextInfo> rows) {
		Rows = rows;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeTypedList(Rows);
	}

	public static Creator<GoodsNextInfoBean> CREATOR = new Creator<GoodsNextInfoBean>() {

		public GoodsNextInfoBean createFromParcel(Parcel source) {
			return new GoodsNextInfoBean(source);
		}

		public GoodsNextInfoBean[] newArray(int size) {
			return new GoodsNextInfoBean[size];
		}
	};

}
