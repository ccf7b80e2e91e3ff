/*
 * Carries one private-message entry between Android components as a Parcel: the other user's name
 * and contact fields, the message text and send time, several counters, and two display states.
 * The Parcel constructor and writeToParcel share one wire format, read in exactly the order it is
 * written, so adding or reordering a field means editing both together. Two getters return derived
 * values instead of the raw field: getUserName falls back through the contact fields, and
 * getMsgContents strips a marker from the text.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateMessage implements Parcelable {
	String userName;
	String userMobile;
	String userEmail;
	String userPhoto;
	String userWeb;
	int senderUserID;
	String msgContents;
	String sendTime;
	int msgNum;
	int unReadNum;
	int sendState;
	int warningState;
	
	/**显示自定义时间*/
	int showTimeState;
	
	/**自定义时间*/
	String customTime;
	
	public final static int STATE_TIME_ORIGINAL = 1;
	public final static int STATE_TIME_CUSTOM = 2;
	public final static int STATE_TIME_NO = 0;
	
	public final static int STATE_WARING_SHOWING = 1;
	public final static int STATE_WARING_NO = 2;
	public final static int STATE_WARING_UNKNOWN = 0;
	
	public String getUserMobile() {
		return this.userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserEmail() {
		return this.userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserPhoto() {
		return this.userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getUserWeb() {
		return this.userWeb;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	/**
	 * Returns the first of userName, userMobile and userEmail that is neither null nor empty. For
	 * example, a blank name with a mobile set returns the mobile even when an email also exists.
	 * When all three are null or empty it returns userName itself, so the caller can still receive
	 * null or an empty string.
	 */
	public String getUserName() {
		if(this.userName==null|| this.userName.equals(""))
		{
		 if(this.userMobile==null|| this.userMobile.equals("")){
			 if(this.userEmail==null|| this.userEmail.equals("")){	
			 return this.userName;
			 }else{
				 return this.userEmail; 
			 }
		 }else{
			 return this.userMobile; 
		 }
		}else{
			return this.userName;
		}  
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getSenderUserID() {
		return this.senderUserID;
	}

	public void setSenderUserID(int senderUserID) {
		this.senderUserID = senderUserID;
	}

	/**
	 * Removes the [my] marker only when the text starts with it, but replaceAll then drops every
	 * occurrence. So "[my]hi[my]" becomes "hi", while "hi[my]" comes back unchanged. The stored
	 * text is never modified and stays available through getMsgContentsOriginal. msgContents must
	 * be non-null here, because startsWith is called on it directly.
	 */
	public String getMsgContents() {
		String con = this.msgContents;
		if(con.startsWith("[my]")){
			Pattern p = Pattern.compile("\\[my\\]");
			Matcher m = p.matcher(con);
			con = m.replaceAll("");
		}
		return con;
	}
	public String getMsgContentsOriginal() {
		return this.msgContents;
	}
	public void setMsgContents(String msgContents) {
		this.msgContents = msgContents;
	}

	public String getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public int getMsgNum() {
		return this.msgNum;
	}

	public void setMsgNum(int msgNum) {
		this.msgNum = msgNum;
	}

	public int getUnReadNum() {
		return this.unReadNum;
	}
	
	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}
	
	public int getSendState() {
		return this.sendState;
	}
	
	public void setSendState(int sendState) {
		this.sendState = sendState;
	}
	public int getWarningState() {
		return this.warningState;
	}
	
	public void setWarningState(int warningState) {
		this.warningState = warningState;
	}
	
	public int getShowTimeState() {
		return this.showTimeState;
	}

	public void setShowTimeState(int state) {
		this.showTimeState = state;
	}
	
	public String getCustomTime() {
		return this.customTime;
	}

	public void setCustomTime(String time) {
		this.customTime = time;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Leaves every field at its Java default: null strings and zero ints. This means showTimeState
	 * starts equal to STATE_TIME_NO and warningState starts equal to STATE_WARING_UNKNOWN, since
	 * both constants are 0.
	 */
	public PrivateMessage(){}
	/**
	 * Reads the fields in the same order writeToParcel writes them, strings and ints interleaved.
	 * A mismatch would shift every later value into the wrong field.
	 */
	public PrivateMessage(Parcel source) {
		userName = source.readString();
		userMobile = source.readString();
		userEmail = source.readString();
		userPhoto = source.readString();
		userWeb = source.readString();
		senderUserID = source.readInt();
		msgContents = source.readString();
		sendTime = source.readString();
		msgNum = source.readInt();
		unReadNum = source.readInt();
		sendState = source.readInt();
		warningState = source.readInt();
		showTimeState = source.readInt();
		customTime = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userName);
		dest.writeString(userMobile);
		dest.writeString(userEmail);
		dest.writeString(userPhoto);
		dest.writeString(userWeb);
		dest.writeInt(senderUserID);
		dest.writeString(msgContents);
		dest.writeString(sendTime);
		dest.writeInt(msgNum);
		dest.writeInt(unReadNum);
		dest.writeInt(sendState);
		dest.writeInt(warningState);
		dest.writeInt(showTimeState);
		dest.writeString(customTime);
	}
	
	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances through the
	 * Parcel constructor and to allocate typed arrays, so it must keep that name.
	 */
	public static final Parcelable.Creator<PrivateMessage> CREATOR = new Parcelable.Creator<PrivateMessage>()
	{
		public PrivateMessage createFromParcel(Parcel source)
		{
			return new PrivateMessage(source);
		}

		public PrivateMessage[] newArray(int size)
		{
			return new PrivateMessage[size];
		}

	};

}
