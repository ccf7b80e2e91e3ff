/*
 * Parcelable holder of an int code, an int count and a list of Friend rows. writeToParcel writes
 * code, then count, then the list, and the Parcel constructor used by CREATOR reads them back in
 * that order, relying on Friend.CREATOR to rebuild each row.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendsBean implements Parcelable {

	public FriendsBean() {
		super();
	}

	public FriendsBean(Parcel source) {
		code = source.readInt();
		count = source.readInt();
		// A new list is created first because readTypedList fills an existing list rather than
		// making one.
		Rows = new ArrayList<Friend>();
		source.readTypedList(Rows, Friend.CREATOR);
	}

	int code;
	int count;
	List<Friend> Rows;

	public int describeContents() {
		return 0;
	}

	public int getCode() {
		return code;
	}

	public int getCount() {
		return count;
	}

	public List<Friend> getRows() {
		return Rows;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setRows(List<Friend> rows) {
		Rows = rows;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(count);
		dest.writeTypedList(Rows);
	}

	public static final Creator<FriendsBean> CREATOR = new Creator<FriendsBean>() {

		public FriendsBean createFromParcel(Parcel source) {
			return new FriendsBean(source);
		}

		public FriendsBean[] newArray(int size) {
			return new FriendsBean[size];
		}

	};

}
