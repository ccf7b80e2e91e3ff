/*
 * Parcelable result of a lookup for winners who share the same user name, found by visename. It
 * holds a code, a count and MapUserSearch rows, serialized as code, count, rows in both
 * directions.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.MapUserSearch;

import java.util.ArrayList;
import java.util.List;

/*
 *个人（首页）
 *根据visename查询相同UserName且中奖的热力图
 */
public class MapUserSearchBean implements Parcelable {
	private int code;
	/**
	 * Kept apart from Rows; nothing here ties it to the list size.
	 */
	private int count;
	private List<MapUserSearch> Rows;
	public MapUserSearchBean(){}
	/**
	 * Reads in the same order that writeToParcel writes, and the rows land in a new ArrayList
	 * filled through MapUserSearch.CREATOR.
	 */
	public MapUserSearchBean(Parcel source){
		code=source.readInt();
		count=source.readInt();
		Rows=new ArrayList<>();
		source.readTypedList(Rows,MapUserSearch.CREATOR);
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(code);
		parcel.writeInt(count);
		parcel.writeTypedList(Rows);
	}
	public static final Parcelable.Creator<MapUserSearchBean>CREATOR=new Creator<MapUserSearchBean>() {
		@Override
		public MapUserSearchBean createFromParcel(Parcel parcel) {
			return new MapUserSearchBean(parcel);
		}

		@Override
		public MapUserSearchBean[] newArray(int i) {
			return new MapUserSearchBean[i];
		}
	};
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<MapUserSearch> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setRows(List<MapUserSearch> rows) {
		Rows = rows;
	}
}
