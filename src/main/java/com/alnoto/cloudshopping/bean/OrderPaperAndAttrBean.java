/*
 * Holds an order's code, its OrderByAttr rows, its OrderIdentify rows, three strings and two state
 * ints, and copies them through an Android Parcel. writeToParcel and the Parcel constructor share
 * one fixed layout: an int, two typed lists, three strings and two ints. The no-argument
 * constructor leaves both lists null until callers fill them with the setters.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.OrderByAttr;
import com.alnoto.cloudshopping.object.OrderIdentify;

import java.util.ArrayList;
import java.util.List;

public class OrderPaperAndAttrBean implements Parcelable{
	int code;
	List<OrderByAttr> Rows;
	List<OrderIdentify> Rows1;
	String failReson;
	String deltaNumber;
	String shipRemark;
	int orderState;
	int IdentidyState;
	
	/**
	 * Android finds this field by the name CREATOR to rebuild the bean; createFromParcel only
	 * delegates to the Parcel constructor.
	 */
	public static Parcelable.Creator<OrderPaperAndAttrBean> CREATOR=new Parcelable.Creator<OrderPaperAndAttrBean>() {
		
		@Override
		public OrderPaperAndAttrBean[] newArray(int size) {
			return new OrderPaperAndAttrBean[size];
		}
		
		@Override
		public OrderPaperAndAttrBean createFromParcel(Parcel source) {
			return new OrderPaperAndAttrBean(source);
		}
	};
	public OrderPaperAndAttrBean(){
		
	}
	public OrderPaperAndAttrBean(Parcel in) {
		code=in.readInt();
		// Each list is created empty first because readTypedList fills a list the caller supplies
		// rather than returning a new one.
		Rows=new ArrayList<OrderByAttr>();
		in.readTypedList(Rows, OrderByAttr.CREATOR);
		Rows1=new ArrayList<OrderIdentify>();
		in.readTypedList(Rows1, OrderIdentify.CREATOR);
		// readString returns null where writeString wrote null, so the three strings carry nulls
		// across as well as text.
		failReson=in.readString();
		deltaNumber=in.readString();
		shipRemark=in.readString();
		orderState=in.readInt();
		IdentidyState=in.readInt();
	}
	
	public int getCode() {
		return code;
	}
	public String getDeltaNumber() {
		return deltaNumber;
	}
	public String getFailReson() {
		return failReson;
	}
	public int getIdentidyState() {
		return IdentidyState;
	}
	public int getOrderState() {
		return orderState;
	}
	public List<OrderByAttr> getRows() {
		return Rows;
	}
	public List<OrderIdentify> getRows1() {
		return Rows1;
	}
	public String getShipRemark() {
		return shipRemark;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setDeltaNumber(String deltaNumber) {
		this.deltaNumber = deltaNumber;
	}
	public void setFailReson(String failReson) {
		this.failReson = failReson;
	}
	public void setIdentidyState(int identidyState) {
		IdentidyState = identidyState;
	}
	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}
	public void setRows(List<OrderByAttr> rows) {
		Rows = rows;
	}
	public void setRows1(List<OrderIdentify> rows1) {
		Rows1 = rows1;
	}
	public void setShipRemark(String shipRemark) {
		this.shipRemark = shipRemark;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * A field added later must be written here and read in the constructor at the same position,
	 * or every value after it shifts into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeTypedList(Rows);
		dest.writeTypedList(Rows1);
		dest.writeString(failReson);
		dest.writeString(deltaNumber);
		dest.writeString(shipRemark);
		dest.writeInt(orderState);
		dest.writeInt(IdentidyState);
	}
}
