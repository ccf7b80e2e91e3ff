/*
 * Rebuilds PrivateMessageBean objects by passing the Parcel to the bean's Parcel constructor, and
 * makes empty arrays of the bean type.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

class PrivateMessageBeanCreator implements Parcelable.Creator<PrivateMessageBean> {

	@Override
	public PrivateMessageBean createFromParcel(Parcel source) {
		return new PrivateMessageBean(source);
	}

	@Override
	public PrivateMessageBean[] newArray(int size) {
		return new PrivateMessageBean[size];
	}
}
