/*
 * Holds which payment channels are switched on as int flags, where nonzero means open, and isOpen
 * maps each PAY_* type constant onto one of those flags. Several type constants share a single
 * flag. The boolean constructor can preset a group of channels, compare checks the channel flags
 * of two beans, and the class is Parcelable so it can be passed between Android components.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckPayTypeBean implements Parcelable {

	public static final int PAY_TENPAY = 1;
	public static final int PAY_WEICHAT = 2;
	public static final int PAY_BANK = 3;
	public static final int PAY_AGRICULTURE = 4;
	public static final int PAY_CONSTRUCTION = 5;
	public static final int PAY_MERCHANTS = 6;
	public static final int PAY_PINGAN = 7;
	public static final int PAY_CORPORATE = 8;
	public static final int PAY_CHINA = 9;
	public static final int PAY_CYBER_BANK = 10;
	/**
	 * Lists all ten type constants, but not in numeric order, so a loop over it sees PAY_WEICHAT
	 * first and PAY_PINGAN last.
	 */
	public static final int[] PAY_TYPE_LIST = new int[] { PAY_WEICHAT, PAY_BANK, PAY_MERCHANTS, PAY_CYBER_BANK, PAY_TENPAY,
			PAY_AGRICULTURE, PAY_CONSTRUCTION, PAY_CORPORATE, PAY_CHINA, PAY_PINGAN };

	int code;
	int tenpay;
	int pingan;
	int unionpay;
	int wangYin;
	int newWeiXin;
	int merchantsBank;
	/**
	 * weiXin has a getter and setter, but it is not written to or read from the parcel and neither
	 * compare nor isOpen looks at it, so an unparceled copy holds 0.
	 */
	int weiXin;
	int weiXinUp;
	String defaultPay;
	/**
	 * Delegates with false, so every flag starts at 0 and defaultPay at null.
	 */
	public CheckPayTypeBean() {
		this(false);
	}

	public CheckPayTypeBean(Parcel parcel) {
		code = parcel.readInt();
		tenpay = parcel.readInt();
		unionpay = parcel.readInt();
		wangYin = parcel.readInt();
		newWeiXin = parcel.readInt();
		merchantsBank = parcel.readInt();
		pingan = parcel.readInt();
		weiXinUp = parcel.readInt();
		defaultPay = parcel.readString();
	}

	/**
	 * With true, sets wangYin, unionpay, merchantsBank and newWeiXin to 1 and pingan to 0, which
	 * leaves tenpay, weiXin and weiXinUp at 0; with false nothing changes.
	 */
	public CheckPayTypeBean(boolean openAll) {
		if (openAll) {
			setWangYin(1);
			setUnionpay(1);
			setMerchantsBank(1);
			setNewWeiXin(1);
			setPingan(0);
			
		}
	}

	/**
	 * Compares only the six channel flags and ignores code, weiXin, weiXinUp and defaultPay.
	 * Passing a null bean throws NullPointerException.
	 */
	public boolean compare(CheckPayTypeBean bean) {
		return merchantsBank == bean.merchantsBank && newWeiXin == bean.newWeiXin && pingan == bean.pingan
				&& tenpay == bean.tenpay && unionpay == bean.unionpay && wangYin == bean.wangYin;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCode() {
		return code;
	}

	public String getDefaultPay() {
		return defaultPay;
	}

	public int getMerchantsBank() {
		return merchantsBank;
	}

	public int getNewWeiXin() {
		return newWeiXin;
	}

	public int getPingan() {
		return pingan;
	}

	public int getTenpay() {
		return tenpay;
	}

	public int getUnionpay() {
		return unionpay;
	}

	public int getWangYin() {
		return wangYin;
	}

	public int getWeiXin() {
		return weiXin;
	}

	public int getWeiXinUp() {
		return weiXinUp;
	}

	/**
	 * Example: isOpen(PAY_CHINA) reads tenpay, and so do the agriculture, construction, corporate
	 * and tenpay types, so tenpay = 1 opens all five. A value with no matching case leaves value
	 * at 0 and returns false.
	 */
	public boolean isOpen(int pay_type) {
		int value = 0;
		switch (pay_type) {
		case CheckPayTypeBean.PAY_MERCHANTS:
			value = getMerchantsBank();
			break;
		case CheckPayTypeBean.PAY_CHINA:
		case CheckPayTypeBean.PAY_AGRICULTURE:
		case CheckPayTypeBean.PAY_CONSTRUCTION:
		case CheckPayTypeBean.PAY_CORPORATE:
		case CheckPayTypeBean.PAY_TENPAY:
			value = getTenpay();
			break;
		case CheckPayTypeBean.PAY_PINGAN:
			value = getPingan();
			break;
		case CheckPayTypeBean.PAY_BANK:
			value = getUnionpay();
			break;
		case CheckPayTypeBean.PAY_CYBER_BANK:
			value = getWangYin();
			break;
		case CheckPayTypeBean.PAY_WEICHAT:
			value = getNewWeiXin();
			break;
		}
		return value!=0;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDefaultPay(String defaultPay) {
		this.defaultPay = defaultPay;
	}

	public void setMerchantsBank(int merchantsBank) {
		this.merchantsBank = merchantsBank;
	}

	public void setNewWeiXin(int newWeiXin) {
		this.newWeiXin = newWeiXin;
	}

	public void setPingan(int pingan) {
		this.pingan = pingan;
	}

	public void setTenpay(int tenpay) {
		this.tenpay = tenpay;
	}

	public void setUnionpay(int unionpay) {
		this.unionpay = unionpay;
	}

	public void setWangYin(int wangYin) {
		this.wangYin = wangYin;
	}

	public void setWeiXin(int weiXin) {
		this.weiXin = weiXin;
	}

	public void setWeiXinUp(int weiXinUp) {
		this.weiXinUp = weiXinUp;
	}

	/**
	 * Writes eight ints and then defaultPay; the Parcel constructor must read them back in exactly
	 * this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(tenpay);
		dest.writeInt(unionpay);
		dest.writeInt(wangYin);
		dest.writeInt(newWeiXin);
		dest.writeInt(merchantsBank);
		dest.writeInt(pingan);
		dest.writeInt(weiXinUp);
		dest.writeString(defaultPay);
	}

	public static final Parcelable.Creator<CheckPayTypeBean> CREATOR = new Parcelable.Creator<CheckPayTypeBean>() {

		@Override
		public CheckPayTypeBean createFromParcel(Parcel source) {
			return new CheckPayTypeBean(source);
		}

		@Override
		public CheckPayTypeBean[] newArray(int size) {
			return new CheckPayTypeBean[size];
		}
	};

}
