/*
 * A goods entry for the current-location list: id, short name, small picture, tag string,
 * participant count and real-order participant count. It can pass between components as a
 * Parcelable. The Parcel constructor reads int, three strings, int, int, which is the order
 * writeToParcel writes. A field added to one must be added at the same position in the other.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前位置 IM列表
 * 
 * 
 */
public class MapGoodsInfo implements Parcelable {

	private int goodsID; // 商品ID
	private String goodsSName; // 商品简称
	private String goodsPic; // 小图片
	/**
	 * A String here, while HotGoods keeps an int of the same name, so values cannot move between
	 * the two without conversion.
	 */
	private String goodsTag; // 商品标签

	private int orderTotal; // 参与人次
	/**
	 * orderTotal and orderTrueTotal are stored independently; nothing here keeps the real count at
	 * or below the total.
	 */
	private int orderTrueTotal; // 真实订单参与人次

	
	public MapGoodsInfo() {
	}

	/**
	 * Reads in the same order as writeToParcel: goodsID, goodsSName, goodsPic, goodsTag,
	 * orderTotal, orderTrueTotal.
	 */
	public MapGoodsInfo(Parcel source) {
		this.goodsID = source.readInt();
		this.goodsSName = source.readString();
		this.goodsPic = source.readString();
		this.goodsTag = source.readString();
		this.orderTotal = source.readInt();
		this.orderTrueTotal = source.readInt();
	}

	public static final Parcelable.Creator<MapGoodsInfo> CREATOR = new Parcelable.Creator<MapGoodsInfo>() {

		@Override
		public MapGoodsInfo createFromParcel(Parcel source) {
			MapGoodsInfo orderID = new MapGoodsInfo(source);
			return orderID;
		}

		@Override
		public MapGoodsInfo[] newArray(int size) {
			return new MapGoodsInfo[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getGoodsID() {
		return goodsID;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getGoodsSName() {
		return goodsSName;
	}

	public String getGoodsTag() {
		return goodsTag;
	}

	public int getOrderTotal() {
		return orderTotal;
	}

	public int getOrderTrueTotal() {
		return orderTrueTotal;
	}

	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setGoodsSName(String goodsSName) {
		this.goodsSName = goodsSName;
	}

	public void setGoodsTag(String goodsTag) {
		this.goodsTag = goodsTag;
	}

	public void setOrderTotal(int orderTotal) {
		this.orderTotal = orderTotal;
	}

	public void setOrderTrueTotal(int orderTrueTotal) {
		this.orderTrueTotal = orderTrueTotal;
	}

	/**
	 * This order must stay matched to the Parcel constructor, or later fields receive the wrong
	 * values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(goodsID);
		dest.writeString(goodsSName);
		dest.writeString(goodsPic);
		dest.writeString(goodsTag);
		dest.writeInt(orderTotal);
		dest.writeInt(orderTrueTotal);
	}
}
