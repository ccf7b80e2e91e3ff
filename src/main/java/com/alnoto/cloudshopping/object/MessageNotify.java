/*
 * Holds one notification summary (a type code, an unread count, the last message and its time as
 * strings, an image, a title, a user id and a userWeb string) and parcels it for Android. CREATOR
 * is declared after the constructors but is still static; it hands a Parcel to the Parcel
 * constructor, which reads the eight values back in writeToParcel's order.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageNotify implements Parcelable {
	private int type;
	private int unRead;
	private String lastMsg;
	private String lastTime;
	private String image;
	private String title;
	private int userID;
	private String userWeb;

	public MessageNotify() {
	}

	/**
	 * The read sequence of int, int, four strings, int, string must stay identical to
	 * writeToParcel.
	 */
	public MessageNotify(Parcel in) {
		super();
		this.type = in.readInt();
		this.unRead = in.readInt();
		this.lastMsg = in.readString();
		this.lastTime = in.readString();
		this.image = in.readString();
		this.title = in.readString();
		this.userID = in.readInt();
		this.userWeb = in.readString();
	}

	/**
	 * Static initialization runs before any instance can be unparcelled, so placing this field
	 * after the constructors changes nothing.
	 */
	public static final Parcelable.Creator<MessageNotify> CREATOR = new MessageNotifyCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getImage() {
		return image;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public String getLastTime() {
		return lastTime;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getUnRead() {
		return unRead;
	}

	public int getUserID() {
		return userID;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnRead(int unRead) {
		this.unRead = unRead;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// userID is written as an int but userWeb as a string, unlike MapUserSearch, where userWeb
		// is an int; the two are not interchangeable when parcelling.
		parcel.writeInt(this.type);
		parcel.writeInt(this.unRead);
		parcel.writeString(this.lastMsg);
		parcel.writeString(this.lastTime);
		parcel.writeString(this.image);
		parcel.writeString(this.title);
		parcel.writeInt(this.userID);
		parcel.writeString(this.userWeb);
		
	}
}
