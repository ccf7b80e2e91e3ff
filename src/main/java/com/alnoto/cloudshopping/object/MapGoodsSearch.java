/*
 * Holds one goods entry (an id, a picture string, a short name, a tag and two order totals) and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the six fields,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

public class MapGoodsSearch implements Parcelable {
	private int goodsID;
	private String goodsPic;
	private String goodsSName;
	private String goodsTag;
	private int orderTotal;
	private int orderTrueTotal;
	/**
	 * Android looks this static field up by name when unparcelling, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<MapGoodsSearch> CREATOR = new MapGoodsSearchCreator();

	public MapGoodsSearch() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * shifts every later value onto the wrong field.
	 */
	public MapGoodsSearch(Parcel parcel) {
		super();
		this.goodsID = parcel.readInt();
		this.goodsPic = parcel.readString();
		this.goodsSName = parcel.readString();
		this.goodsTag = parcel.readString();
		this.orderTotal = parcel.readInt();
		this.orderTrueTotal = parcel.readInt();
	}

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

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Each int and string goes out in declaration order; a null string is written as null and
		// read back as null.
		parcel.writeInt(this.goodsID);
		parcel.writeString(this.goodsPic);
		parcel.writeString(this.goodsSName);
		parcel.writeString(this.goodsTag);
		parcel.writeInt(this.orderTotal);
		parcel.writeInt(this.orderTrueTotal);
	}

}
