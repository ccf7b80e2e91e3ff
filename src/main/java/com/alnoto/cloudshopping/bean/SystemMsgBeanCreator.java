/*
 * Rebuilds SystemMsgBean objects by passing the Parcel to the bean's Parcel constructor, and makes
 * empty arrays of the bean type.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

class SystemMsgBeanCreator implements Parcelable.Creator<SystemMsgBean> {

	@Override
	public SystemMsgBean createFromParcel(Parcel source) {
		return new SystemMsgBean(source);
	}

	@Override
	public SystemMsgBean[] newArray(int size) {
		return new SystemMsgBean[size];
	}
}
