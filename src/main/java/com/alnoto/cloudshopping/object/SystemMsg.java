/*
 * Holds one system message: id, text, time, read flag, a total row count, type, image, title and
 * url. It passes between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must list all nine fields in the same order. The time is stored exactly as set and is only
 * normalized when read.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.util.TimeUtils;

public class SystemMsg implements Parcelable
{
	private int msgID;
	private String msgContent;
	private String msgTime;
	private int msgRead;
	private int totalRows;

	/**消息类型*/
	private int messageType;
	/**图片*/
	private String image;
	/**标题*/
	private String title;
	/**跳转地址*/
	private String url;
	public int getMsgID()
	{
		return this.msgID;
	}

	public void setMsgID(int msgID)
	{
		this.msgID = msgID;
	}

	public String getMsgContent()
	{
		return this.msgContent;
	}

	public void setMsgContent(String msgContent)
	{
		this.msgContent = msgContent;
	}

	/**
	 * Passes the stored time through TimeUtils.normalizeDateString on every call. The field
	 * itself, and therefore the value written to a Parcel, stays as it was set.
	 */
	public String getMsgTime()
	{
		return TimeUtils.normalizeDateString(this.msgTime);
	}

	public void setMsgTime(String msgTime)
	{
		this.msgTime = msgTime;
	}

	public int getMsgRead()
	{
		return this.msgRead;
	}

	public void setMsgRead(int msgRead)
	{
		this.msgRead = msgRead;
	}

	public int getTotalRows()
	{
		return this.totalRows;
	}

	public void setTotalRows(int totalRows)
	{
		this.totalRows = totalRows;
	}

	public int describeContents()
	{
		return 0;
	}

	public SystemMsg()
	{
		
	}

	/**
	 * The read order mirrors writeToParcel field for field, with messageType, image, title and url
	 * last. A new field must be appended at the same position in both methods.
	 */
	public SystemMsg(Parcel source)
	{
		msgID = source.readInt();
		msgContent = source.readString();
		msgTime = source.readString();
		msgRead = source.readInt();
		totalRows = source.readInt();
		messageType = source.readInt();
		image = source.readString();
		title = source.readString();
		url = source.readString();
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(msgID);
		dest.writeString(msgContent);
		dest.writeString(msgTime);
		dest.writeInt(msgRead);
		dest.writeInt(totalRows);
		dest.writeInt(messageType);
		dest.writeString(image);
		dest.writeString(title);
		dest.writeString(url);
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances through the Parcel
	 * constructor and to create typed arrays.
	 */
	public static final Parcelable.Creator<SystemMsg> CREATOR = new Parcelable.Creator<SystemMsg>()
	{
		public SystemMsg createFromParcel(Parcel source)
		{
			return new SystemMsg(source);
		}

		public SystemMsg[] newArray(int size)
		{
			return new SystemMsg[size];
		}

	};
	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
