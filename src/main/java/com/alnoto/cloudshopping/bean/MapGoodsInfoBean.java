/*
 * Parcelable result of a search for the best-selling goods near a given latitude and longitude,
 * holding a code, a count and MapGoodsInfo rows. The Parcel constructor and writeToParcel use the
 * same order (code, count, rows), and CREATOR lets the platform call that constructor when it
 * rebuilds the object.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.MapGoodsInfo;

import java.util.ArrayList;
import java.util.List;

/*
 *个人
 *根据经度纬度，搜索当前位置最热销的商品信息
 */
public class MapGoodsInfoBean implements Parcelable {
	private int code;
	private int count;
	private List<MapGoodsInfo> Rows;

	public MapGoodsInfoBean(){}
	/**
	 * Creates an empty list for readTypedList to fill through MapGoodsInfo.CREATOR; the read order
	 * must stay in step with writeToParcel.
	 */
	public MapGoodsInfoBean(Parcel source){
		code=source.readInt();
		count=source.readInt();
		Rows=new ArrayList<>();
		source.readTypedList(Rows,MapGoodsInfo.CREATOR);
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
	public static final Parcelable.Creator<MapGoodsInfoBean> CREATOR= new Creator<MapGoodsInfoBean>() {
		@Override
		public MapGoodsInfoBean createFromParcel(Parcel parcel) {
			return new MapGoodsInfoBean(parcel);
		}

		@Override
		public MapGoodsInfoBean[] newArray(int i) {
			return new MapGoodsInfoBean[i];
		}
	};
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<MapGoodsInfo> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setRows(List<MapGoodsInfo> rows) {
		Rows = rows;
	}
}
