/*
 * Turns a Parcel into a MapInitData via its Parcel constructor and supplies arrays of the
 * requested size, filled with nulls.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

class MapInitDataCreator implements Parcelable.Creator<MapInitData> {

	@Override
	public MapInitData createFromParcel(Parcel in) {
		return new MapInitData(in);
	}

	@Override
	public MapInitData[] newArray(int size) {
		return new MapInitData[size];
	}

}
