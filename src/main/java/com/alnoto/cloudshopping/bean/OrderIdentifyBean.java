/*
 * Carries a result code and a list of OrderIdentify entries through an Android Parcel.
 * writeToParcel writes the code and then the typed list, and the Parcel constructor reads them
 * back in that order into a fresh ArrayList, using OrderIdentify.CREATOR.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.OrderIdentify;

import java.util.ArrayList;
import java.util.List;

public class OrderIdentifyBean implements Parcelable{
	int code;
	List<OrderIdentify> Rows;
	public static Parcelable.Creator<OrderIdentifyBean> CREATOR=new Parcelable.Creator<OrderIdentifyBean>() {
		
		@Override
		public OrderIdentifyBean[] newArray(int size) {
			return new OrderIdentifyBean[size];
		}
		
		@Override
		public OrderIdentifyBean createFromParcel(Parcel source) {
			return new OrderIdentifyBean(source);
		}
	};
	/**
	 * Empty constructor for building an instance in code before calling the setters; Rows stays
	 * null until it is set.
	 */
	public OrderIdentifyBean(){
		
	}
	public OrderIdentifyBean(Parcel p) {
		code=p.readInt();
		Rows=new ArrayList<OrderIdentify>();
		p.readTypedList(Rows,OrderIdentify.CREATOR);
	}
	public int getCode() {
		return code;
	}

	public List<OrderIdentify> getRows() {
		return Rows;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setRows(List<OrderIdentify> rows) {
		Rows = rows;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeTypedList(Rows);
	}
}
