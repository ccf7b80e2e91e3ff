/*
 * Rebuilds PointDetailsBean objects by passing the Parcel to the bean's Parcel constructor, and
 * makes empty arrays of the bean type.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

class PointDetailsBeanCreator implements Parcelable.Creator<PointDetailsBean> {

	@Override
	public PointDetailsBean createFromParcel(Parcel source) {
		return new PointDetailsBean(source);
	}

	@Override
	public PointDetailsBean[] newArray(int size) {
		return new PointDetailsBean[size];
	}
}
