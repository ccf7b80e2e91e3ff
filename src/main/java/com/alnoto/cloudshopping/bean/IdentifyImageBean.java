/*
 * Carries a code and an image string between Android components as a Parcelable. The Parcel
 * constructor reads the two fields in the same order that writeToParcel writes them, and CREATOR
 * is the hook the platform uses to rebuild instances. The three IMGTYPE constants name image kinds
 * (thumbnail, high definition, blurry thumbnail) but nothing in this class reads them.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缩略图对象
 */
public class IdentifyImageBean implements Parcelable {

	int code;
	String imgBaseStr;
	/** 缩略图 **/
	public static final int IMGTYPE_DEFINITION_THUMBNAIL = 0;
	/** 高清图 **/
	public static final int IMGTYPE_HIGHT_DEFINITION = 1;
	/** 模糊缩略图 **/
	public static final int IMGTYPE_BLURRY_THUMBNAIL = 2;

	public IdentifyImageBean(){
		
	}
	/**
	 * Reads code first, then imgBaseStr; changing the order on one side without the other would
	 * mix up the values.
	 */
	public IdentifyImageBean(Parcel source) {
		code = source.readInt();
		imgBaseStr = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	public static Parcelable.Creator<IdentifyImageBean> CREATOR = new Parcelable.Creator<IdentifyImageBean>() {
		@Override
		public IdentifyImageBean createFromParcel(Parcel source) {
			return new IdentifyImageBean(source);
		}

		@Override
		public IdentifyImageBean[] newArray(int size) {
			return new IdentifyImageBean[size];
		}

	};

	public int getCode() {
		return code;
	}

	public String getImgBaseStr() {
		return imgBaseStr;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setImgBaseStr(String imgBaseStr) {
		this.imgBaseStr = imgBaseStr;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeString(imgBaseStr);
	}

}
