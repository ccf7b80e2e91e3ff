/*
 * Parcelable holder for a list of Goods with a code and a count. The two ints are written before
 * the typed list and read back in the same order, and CREATOR rebuilds instances for the platform.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 限购
 */
public class LimitGoodsBean implements Parcelable {

	int code;
	int count;
	List<Goods> Rows;
	
	public LimitGoodsBean(){}
	
	/**
	 * The order here must mirror writeToParcel: code, count, then the Goods list, which is read
	 * into a new ArrayList using Goods.CREATOR.
	 */
	public LimitGoodsBean(Parcel source){
		code = source.readInt();
		count = source.readInt();
		Rows = new ArrayList<Goods>();
		source.readTypedList(Rows,Goods.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public static Creator<LimitGoodsBean> CREATOR = new Creator<LimitGoodsBean>() {
		@Override
		public LimitGoodsBean createFromParcel(Parcel source) {
			return new LimitGoodsBean(source);
		}

		@Override
		public LimitGoodsBean[] newArray(int size) {
			return new LimitGoodsBean[size];
		}
	};
	
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<Goods> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setRows(List<Goods> rows) {
		Rows = rows;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(count);
		dest.writeTypedList(Rows);
	}
	
}
