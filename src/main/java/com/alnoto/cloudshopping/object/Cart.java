/*
 * Models one cart line, one period of one goods, and carries it between screens as a Parcelable.
 * The Parcel constructor and writeToParcel share one field order, and the boolean isUpdate travels
 * as a single byte because it is written with writeByte. getUpdate and setUpdate(int) convert that
 * flag to and from the 1/0 integer form used for storage, alongside the boolean accessors.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车条目: one period of one goods in the cart, as kept in the SQLite table cart and as sent by
 * shopCart/getCartListByUserID and shopCart/submitCartNum (rows).
 */
public class Cart implements Parcelable {

	int    codeID;          // 活动ID(期)
	int    codePeriod;      // 期号
	String goodsName;
	String goodsPic;
	int    goodsID;
	int    shopNum;         // 购买人次
	int    surplus;         // 剩余人次
	int    codeType;
	int    codeLimitBuy;    // 限购次数
	int    buyNum;          // 已购次数
	int    codeState;
	/**
	 * Set when the period moved on (a newer codeID replaced the one in the cart). The table keeps
	 * it as the integer column isUpdate (1 or 0).
	 */
	boolean isUpdate;

	/**
	 * Leaves counts at 0, strings at null and isUpdate false.
	 */
	public Cart() {
	}

	Cart(Parcel in) {
		codeID = in.readInt();
		codePeriod = in.readInt();
		goodsName = in.readString();
		goodsPic = in.readString();
		goodsID = in.readInt();
		shopNum = in.readInt();
		surplus = in.readInt();
		codeType = in.readInt();
		codeLimitBuy = in.readInt();
		buyNum = in.readInt();
		codeState = in.readInt();
		// Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
		isUpdate = in.readByte() != 0;
	}

	public int getCodeID() {
		return codeID;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public int getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	public int getShopNum() {
		return shopNum;
	}

	public void setShopNum(int shopNum) {
		this.shopNum = shopNum;
	}

	public int getSurplus() {
		return surplus;
	}

	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public void setCodeLimitBuy(int codeLimitBuy) {
		this.codeLimitBuy = codeLimitBuy;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getCodeState() {
		return codeState;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	/** The column form of isUpdate: 1 or 0. */
	public int getUpdate() {
		return isUpdate ? 1 : 0;
	}

	/**
	 * Overload that takes the stored integer. 0 clears the flag and any other number sets it, 1
	 * and -1 alike, so a stored 2 reads back through getUpdate as 1.
	 */
	public void setUpdate(int isUpdate) {
		this.isUpdate = isUpdate != 0;
	}

	/**
	 * 0 because the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used. A field added to Cart must be written here and read in the Parcel
	 * constructor at the same position, or every later field shifts.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor.
		dest.writeInt(codeID);
		dest.writeInt(codePeriod);
		dest.writeString(goodsName);
		dest.writeString(goodsPic);
		dest.writeInt(goodsID);
		dest.writeInt(shopNum);
		dest.writeInt(surplus);
		dest.writeInt(codeType);
		dest.writeInt(codeLimitBuy);
		dest.writeInt(buyNum);
		dest.writeInt(codeState);
		dest.writeByte((byte) (isUpdate ? 1 : 0));
	}

	/**
	 * Android looks this field up by name when it unparcels a Cart; newArray returns an array of
	 * nulls.
	 */
	public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {

		public Cart createFromParcel(Parcel source) {
			return new Cart(source);
		}

		public Cart[] newArray(int size) {
			return new Cart[size];
		}
	};
}
