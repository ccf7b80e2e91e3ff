/*
 * Holds a result code, a count and a list of PrivateMessage rows, and carries them through Android
 * Parcels. writeToParcel writes code, then count, then the typed list, and the Parcel constructor
 * reads them back in the same order. CREATOR routes unparcelling to that constructor.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.PrivateMessage;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageBean implements Parcelable {
	private int code;
	private int count;
	private List<PrivateMessage> Rows;

	public PrivateMessageBean() {
	}

	/**
	 * The read order must match writeToParcel exactly. A Parcel is a positional stream, so any
	 * reordering would give code and count each other's values.
	 */
	public PrivateMessageBean(Parcel in) {
		code = in.readInt();
		count = in.readInt();
		Rows = new ArrayList<PrivateMessage>();
		in.readTypedList(Rows, PrivateMessage.CREATOR);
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

	public List<PrivateMessage> getRows() {
		return Rows;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setRows(List<PrivateMessage> rows) {
		Rows = rows;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(count);
		dest.writeTypedList(Rows);
	}

	public static final Parcelable.Creator<PrivateMessageBean> CREATOR = new PrivateMessageBeanCreator();

}
