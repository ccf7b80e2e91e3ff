/*
 * Order detail record carrying the order number, goods and member IDs, goods name, total required
 * points, period, quantity, buyer nickname, avatar, client platform code, address and goods image.
 * It is a Parcelable: writeToParcel and the Parcel constructor move the twelve fields in one fixed
 * order, and CREATOR at the end of the class rebuilds instances for the framework. Only
 * codeQuantity is a boxed type.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情Json类
 * 
 */
public class PointDetails implements Parcelable {
	private int orderNo;/*订单号*/
	private int orderCodeID;/*商品ID*/
	private int orderUserID;/*会员ID*/
	private String codeGoodsSname;/*商品名称*/
	/**
	 * Boxed, so it is null after the no-argument constructor; writeToParcel unboxes it for
	 * writeDouble and throws NullPointerException if it was never set.
	 */
	private Double codeQuantity;/*总需点数*/
	private int codePeriod;/*商品期号*/
	private int buyNum;/*购买数量*/
	private String userPhoto;/*头像*/
	private String userName;/*昵称*/
	/**
	 * Plain int; setUserWeb takes any value with no check against 0 to 2.
	 */
	private int userWeb;/*0、IOS 1、Android 2、Wap*/
	private String userAddress;/*购买者地址*/
	private String goodsPic;/*商品图片地址*/

	public PointDetails() {

	}

	/**
	 * Reads in the exact order of writeToParcel: three ints, a string, a double, two ints, two
	 * strings, an int, two strings. A reordered or missing read shifts every later field.
	 */
	public PointDetails(Parcel parcel) {
		this.orderNo = parcel.readInt();
		this.orderCodeID = parcel.readInt();
		this.orderUserID = parcel.readInt();
		this.codeGoodsSname = parcel.readString();
		// readDouble returns a primitive that is autoboxed into the field, so an unparceled object
		// never has a null codeQuantity.
		this.codeQuantity = parcel.readDouble();
		this.codePeriod = parcel.readInt();
		this.buyNum = parcel.readInt();
		this.userPhoto = parcel.readString();
		this.userName = parcel.readString();
		this.userWeb = parcel.readInt();
		this.userAddress = parcel.readString();
		this.goodsPic = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.orderNo);
		parcel.writeInt(this.orderCodeID);
		parcel.writeInt(this.orderUserID);
		parcel.writeString(this.codeGoodsSname);
		// Auto-unboxing happens here, so a null codeQuantity fails at this call.
		parcel.writeDouble(this.codeQuantity);
		parcel.writeInt(this.codePeriod);
		parcel.writeInt(this.buyNum);
		parcel.writeString(this.userPhoto);
		parcel.writeString(this.userName);
		parcel.writeInt(this.userWeb);
		parcel.writeString(this.userAddress);
		parcel.writeString(this.goodsPic);
	}

	public int getBuyNum() {
		return this.buyNum;
	}

	public String getCodeGoodsSname() {
		return this.codeGoodsSname;
	}

	public int getCodePeriod() {
		return this.codePeriod;
	}

	public Double getCodeQuantity() {
		return this.codeQuantity;
	}

	public String getGoodsPic() {
		return this.goodsPic;
	}

	public int getOrderCodeID() {
		return this.orderCodeID;
	}

	public int getOrderNo() {
		return this.orderNo;
	}

	public int getOrderUserID() {
		return this.orderUserID;
	}

	public String getUserAddress() {
		return this.userAddress;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserPhoto() {
		return this.userPhoto;
	}

	public int getUserWeb() {
		return this.userWeb;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCodeGoodsSname(String codeGoodsSname) {
		this.codeGoodsSname = codeGoodsSname;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCodeQuantity(Double codeQuantity) {
		this.codeQuantity = codeQuantity;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setOrderCodeID(int orderCodeID) {
		this.orderCodeID = orderCodeID;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderUserID(int orderUserID) {
		this.orderUserID = orderUserID;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserWeb(int userWeb) {
		this.userWeb = userWeb;
	}

	/**
	 * Declared after the accessors; Android only needs a public static field named CREATOR,
	 * wherever it is placed.
	 */
	public static final Parcelable.Creator<PointDetails> CREATOR = new Parcelable.Creator<PointDetails>() {
		@Override
		public PointDetails createFromParcel(Parcel parcel) {
			return new PointDetails(parcel);
		}

		@Override
		public PointDetails[] newArray(int size) {
			return new PointDetails[size];
		}

	};

}
