/*
 * Parcelable pair of monthly totals, orderTotal and orderTrueTotal, kept alongside a response code
 * with no list content. writeToParcel emits the three ints as code, orderTotal, orderTrueTotal,
 * and the Parcel constructor reads them back in that order.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*
 *个人首页
 *本月总人中奖数 和晒单数
 */
public class MapInitCountBean implements Parcelable {
	private int code;
	private int orderTotal;
	private int orderTrueTotal;
	public MapInitCountBean(){}
	/**
	 * Three readInt calls in write order. A new field must go in at the same position on both
	 * sides, or later values shift into the wrong fields.
	 */
	public MapInitCountBean(Parcel source){
		code=source.readInt();
		orderTotal=source.readInt();
		orderTrueTotal=source.readInt();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
      parcel.writeInt(code);
		parcel.writeInt(orderTotal);
		parcel.writeInt(orderTrueTotal);
	}
	public static final Parcelable.Creator<MapInitCountBean> CREATOR=new Creator<MapInitCountBean>() {
		@Override
		public MapInitCountBean createFromParcel(Parcel parcel) {
			return new MapInitCountBean(parcel);
		}

		@Override
		public MapInitCountBean[] newArray(int i) {
			return new MapInitCountBean[i];
		}
	};
	public int getCode() {
		return code;
	}
	public int getOrderTotal() {
		return orderTotal;
	}
	public int getOrderTrueTotal() {
		return orderTrueTotal;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setOrderTotal(int orderTotal) {
		this.orderTotal = orderTotal;
	}
	public void setOrderTrueTotal(int orderTrueTotal) {
		this.orderTrueTotal = orderTrueTotal;
	}
}
