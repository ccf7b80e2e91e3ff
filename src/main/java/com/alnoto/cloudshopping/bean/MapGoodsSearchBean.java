/*
 * Parcelable result of finding the nearest listings of the same goods by goods id: a code, a count
 * and MapGoodsSearch rows. They are written and read in the order code, count, rows, and CREATOR
 * routes rebuilding through the Parcel constructor.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.MapGoodsSearch;

import java.util.ArrayList;
import java.util.List;

/*
 *个人（首页）
 *根据商品id查询距离最近的相同商品
 */
public class MapGoodsSearchBean implements Parcelable{
	private int code;
	private int count;
	private List<MapGoodsSearch> Rows;
	public MapGoodsSearchBean(){}
	/**
	 * Mirrors writeToParcel field for field, and a new ArrayList is filled by readTypedList using
	 * MapGoodsSearch.CREATOR, so the rebuilt bean owns its own list.
	 */
	public MapGoodsSearchBean(Parcel source){
		code=source.readInt();
		count=source.readInt();
		Rows=new ArrayList<>();
		source.readTypedList(Rows,MapGoodsSearch.CREATOR);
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
	public static final Parcelable.Creator<MapGoodsSearchBean> CREATOR=new Creator<MapGoodsSearchBean>() {
		@Override
		public MapGoodsSearchBean createFromParcel(Parcel parcel) {
			return new MapGoodsSearchBean(parcel);
		}

		@Override
		public MapGoodsSearchBean[] newArray(int i) {
			return new MapGoodsSearchBean[i];
		}
	};
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<MapGoodsSearch> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * Stores the given list without copying it.
	 */
	public void setRows(List<MapGoodsSearch> rows) {
		Rows = rows;
	}
}
