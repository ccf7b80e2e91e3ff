/*
 * Serves as MapUserSearch.CREATOR: builds each instance from a Parcel through the Parcel
 * constructor and allocates arrays of the requested length with null elements.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

class MapUserSearchCreator implements Parcelable.Creator<MapUserSearch> {

	@Override
	public MapUserSearch createFromParcel(Parcel in) {
		return new MapUserSearch(in);
	}

	@Override
	public MapUserSearch[] newArray(int size) {
		return new MapUserSearch[size];
	}

}
