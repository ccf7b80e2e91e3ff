/*
 * Rebuilds MapGoodsSearch objects from a Parcel through the Parcel constructor, and makes typed
 * arrays of the requested size with every slot null.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

class MapGoodsSearchCreator implements Parcelable.Creator<MapGoodsSearch> {

	@Override
	public MapGoodsSearch createFromParcel(Parcel in) {
		return new MapGoodsSearch(in);
	}

	@Override
	public MapGoodsSearch[] newArray(int size) {
		return new MapGoodsSearch[size];
	}

}
