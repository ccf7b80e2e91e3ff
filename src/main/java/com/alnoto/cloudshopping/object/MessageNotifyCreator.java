/*
 * Serves as MessageNotify.CREATOR: createFromParcel defers to the Parcel constructor, and newArray
 * returns a MessageNotify array of the given size holding nulls.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

class MessageNotifyCreator implements Parcelable.Creator<MessageNotify> {

	@Override
	public MessageNotify createFromParcel(Parcel in) {
		return new MessageNotify(in);
	}

	@Override
	public MessageNotify[] newArray(int size) {
		return new MessageNotify[size];
	}

}
