/*
 * Models one friend or friend request and carries it between screens as a Parcelable. The Parcel
 * constructor and writeToParcel move the same seven fields in the same order. For a plain friend,
 * applyID stays 0 and applyTime null, and both still travel through the parcel. Only getters are
 * public.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好友 / 好友申请 (UserFriend/getMemberCenterFor*PageList rows); applyID and applyTime are set only
 * for friend requests.
 */
public class Friend implements Parcelable {

	int    userID;
	String userName;
	String userPhoto;
	String userWeb;
	String userBirthAreaName;
	int    applyID;
	String applyTime;

	/**
	 * Ints start at 0 and strings at null.
	 */
	public Friend() {
	}

	Friend(Parcel in) {
		userID = in.readInt();
		userName = in.readString();
		userPhoto = in.readString();
		userWeb = in.readString();
		userBirthAreaName = in.readString();
		applyID = in.readInt();
		applyTime = in.readString();
	}

	public int getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public String getUserBirthAreaName() {
		return userBirthAreaName;
	}

	public int getApplyID() {
		return applyID;
	}

	public String getApplyTime() {
		return applyTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used. Keep this in step with the Parcel constructor, because a field added on
	 * one side only shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor.
		dest.writeInt(userID);
		dest.writeString(userName);
		dest.writeString(userPhoto);
		dest.writeString(userWeb);
		dest.writeString(userBirthAreaName);
		dest.writeInt(applyID);
		dest.writeString(applyTime);
	}

	/**
	 * Android looks this field up by name during unparcelling; newArray leaves every slot null.
	 */
	public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {

		public Friend createFromParcel(Parcel source) {
			return new Friend(source);
		}

		public Friend[] newArray(int size) {
			return new Friend[size];
		}
	};
}
