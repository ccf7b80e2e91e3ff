/*
 * Rebuilds RechargeCardBean objects by passing the Parcel to the bean's Parcel constructor, and
 * makes empty arrays of the bean type.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

class RechargeCardBeanCreator implements Parcelable.Creator<RechargeCardBean> {

	@Override
	public RechargeCardBean createFromParcel(Parcel source) {
		return new RechargeCardBean(source);
	}

	@Override
	public RechargeCardBean[] newArray(int size) {
		return new RechargeCardBean[size];
	}
}
