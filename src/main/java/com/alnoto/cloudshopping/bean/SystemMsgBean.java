/*
 * Holds a result code, a count and a list of SystemMsg rows, and carries them through Android
 * Parcels. writeToParcel writes code, then count, then the typed list, and the Parcel constructor
 * reads them back in that order. CREATOR delegates to that constructor.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.SystemMsg;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgBean implements Parcelable {
	private int code;
	private int count;
	private List<SystemMsg> Rows;

	public SystemMsgBean() {
	}

	/**
	 * Reads must match writeToParcel's order. Reordering them would exchange code and count
	 * without any error.
	 */
	public SystemMsgBean(Parcel in) {
		code = in.readInt();
		count = in.readInt();
		Rows = new ArrayList<SystemMsg>();
		in.readTypedList(Rows, SystemMsg.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCode() {
		return code;
	}

	public int getCount() {
		return count;
	}

	public List<SystemMsg> getRows() {
		return Rows;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setRows(List<SystemMsg> rows) {
		Rows = rows;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(count);
		dest.writeTypedList(Rows);
	}

	public static final Parcelable.Creator<SystemMsgBean> CREATOR = new SystemMsgBeanCreator();

}
