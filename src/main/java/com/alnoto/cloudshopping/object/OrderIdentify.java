/*
 * Describes one identity-verification item for an order: which item it is (ISORTID_* codes),
 * whether it is text or photo (ISORTTYPE_*), its display rank, the submitted content and a review
 * state. As a Parcelable, the Parcel constructor and writeToParcel must agree on field order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单身份验证项实体Bean
 * 
 */
public class OrderIdentify implements Parcelable {
	/**
	 * The ID codes are not contiguous (1 to 4, then 9), and nothing in this class checks isortID
	 * against them.
	 */
	public static final int ISORTID_ID_NUMBER = 1; /* 身份证号码 */
	public static final int ISORTID_ID_SCAN = 2; /* 身份证扫描件 */
	public static final int ISORTID_ID_HAND_ON = 3; /* 手持身份证照片 */
	public static final int ISORTID_ID_ONE_INC = 4; /* 一寸照片 */
	public static final int ISORTID_PHONE_NUMBER = 9; /* 手机号码 */

	/**
	 * Only 0 and 2 are defined as type codes here; 1 is skipped.
	 */
	public static final int ISORTTYPE_TEXT=0;/* 文本 */
	public static final int ISORTTYPE_PHOTO=2;/* 照片 */

	int isortID; /* 验证项ID */
	String isortName; /* 验证项名称 */
	/**
	 * setIsortType stores any int as given, so values outside ISORTTYPE_* can appear.
	 */
	int isortType; /* 验证项类型，见ISORTTYPE_* */
	int liRank; /* 排序等级 */

	String identityContent; /* 验证内容 */
	int checkState; /* 审核状态 */

	/**
	 * Looked up by name by Android during unparceling; delegates to OrderIdentify(Parcel).
	 */
	public static Parcelable.Creator<OrderIdentify> CREATOR = new Parcelable.Creator<OrderIdentify>() {
		@Override
		public OrderIdentify createFromParcel(Parcel parcel) {
			return new OrderIdentify(parcel);
		}

		@Override
		public OrderIdentify[] newArray(int size) {
			return new OrderIdentify[size];
		}

	};

	/**
	 * 构造方法
	 */
	public OrderIdentify() {
	}

	/**
	 * 构造方法
	 * 
	 * @param parcel
	 */
	public OrderIdentify(Parcel parcel) {
		// Read order is int, string, int, int, string, int and must match writeToParcel exactly,
		// or later fields receive the wrong values.
		this.isortID = parcel.readInt();
		this.isortName = parcel.readString();
		this.isortType = parcel.readInt();
		this.liRank = parcel.readInt();
		this.identityContent = parcel.readString();
		this.checkState = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCheckState() {
		return this.checkState;
	}

	public String getIdentityContent() {
		return this.identityContent;
	}

	public int getIsortID() {
		return this.isortID;
	}

	public String getIsortName() {
		return this.isortName;
	}

	public int getIsortType() {
		return this.isortType;
	}

	public int getLiRank() {
		return this.liRank;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public void setIdentityContent(String identityContent) {
		this.identityContent = identityContent;
	}

	public void setIsortID(int isortID) {
		this.isortID = isortID;
	}

	public void setIsortName(String isortName) {
		this.isortName = isortName;
	}

	public void setIsortType(int isortType) {
		this.isortType = isortType;
	}

	public void setLiRank(int liRank) {
		this.liRank = liRank;
	}

	/**
	 * Mirrors the Parcel constructor; a new field must be added at the same position in both
	 * methods.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.isortID);
		parcel.writeString(this.isortName);
		parcel.writeInt(this.isortType);
		parcel.writeInt(this.liRank);
		parcel.writeString(this.identityContent);
		parcel.writeInt(this.checkState);
	}
}
