/*
 * Holds one sort or attribute entry (ID, name, parent ID, parent name and a selection flag) and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move the five fields in one fixed order, and CREATOR is the hook the framework calls to rebuild
 * instances, so these three must be changed together.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品属性分类实体Bean
 * 
 */
public class OrderByAttr implements Parcelable {
	int sortID; /* 排序号 */
	String sortName; /* 排序名称 */
	String sortPname; /* 父排序名称 */
	int sortPID; /* 父排序号 */
	/**
	 * Kept as an int flag; setIsSelectSort stores any int without a range check.
	 */
	int isSelectSort; /* 是否选中 */

	/**
	 * Android finds this public static field by its name when unparceling; it forwards to the
	 * Parcel constructor.
	 */
	public static Parcelable.Creator<OrderByAttr> CREATOR = new Parcelable.Creator<OrderByAttr>() {
		@Override
		public OrderByAttr createFromParcel(Parcel parcel) {
			return new OrderByAttr(parcel);
		}

		@Override
		public OrderByAttr[] newArray(int size) {
			return new OrderByAttr[size];
		}
	};

	public OrderByAttr() {
	}

	/**
	 * Reads int, string, string, int, int in exactly the order writeToParcel writes them;
	 * reordering one read shifts every value after it.
	 */
	public OrderByAttr(Parcel parcel) {
		this.sortID = parcel.readInt();
		this.sortName = parcel.readString();
		this.sortPname = parcel.readString();
		this.sortPID = parcel.readInt();
		this.isSelectSort = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getIsSelectSort() {
		return this.isSelectSort;
	}

	public int getSortID() {
		return this.sortID;
	}

	public String getSortName() {
		return this.sortName;
	}

	public int getSortPID() {
		return this.sortPID;
	}

	public String getSortPname() {
		return this.sortPname;
	}

	public void setIsSelectSort(int isSelectSort) {
		this.isSelectSort = isSelectSort;
	}

	public void setSortID(int sortID) {
		this.sortID = sortID;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setSortPID(int sortPID) {
		this.sortPID = sortPID;
	}

	public void setSortPname(String sortPname) {
		this.sortPname = sortPname;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.sortID);
		parcel.writeString(this.sortName);
		parcel.writeString(this.sortPname);
		parcel.writeInt(this.sortPID);
		parcel.writeInt(this.isSelectSort);
	}
}
