/*
 * Holds five notification counters as ints and moves them across Android Parcels. writeToParcel
 * and the Parcel constructor must keep one field order, code, sysMsgCount, userRaffleNewCount,
 * friendCount, privMsgCount, because parcel ints carry no names. The static CREATOR is what the
 * platform calls to rebuild instances.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewNotifyCountBean  implements Parcelable{
    /*"code":1,
     "sysMsgCount":99, //-新系统消息
     "userRaffleNewCount":12, //-用户新分享
     "friendCount":134, //-好友请求
     "privMsgCount":1234 //-会员新留言*/
	int code;
	int sysMsgCount;
	int userRaffleNewCount;
	int friendCount;
	int privMsgCount;
	/**
	 * Android finds this public static field by its name when unparceling; newArray only allocates
	 * the array and leaves every slot null.
	 */
	public static final Parcelable.Creator<NewNotifyCountBean> CREATOR = new Parcelable.Creator<NewNotifyCountBean>() {
		public NewNotifyCountBean createFromParcel(Parcel in) {
			return new NewNotifyCountBean(in);
		}

		public NewNotifyCountBean[] newArray(int size) {
			return new NewNotifyCountBean[size];
		}
	};

	public int getCode() {
		return code;
	}

	public int getFriendCount() {
		return friendCount;
	}

	public int getPrivMsgCount() {
		return privMsgCount;
	}

	public int getSysMsgCount() {
		return sysMsgCount;
	}

	public int getUserRaffleNewCount() {
		return userRaffleNewCount;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}

	public void setPrivMsgCount(int privMsgCount) {
		this.privMsgCount = privMsgCount;
	}

	public void setSysMsgCount(int sysMsgCount) {
		this.sysMsgCount = sysMsgCount;
	}

	public void setUserRaffleNewCount(int userRaffleNewCount) {
		this.userRaffleNewCount = userRaffleNewCount;
	}

	/**
	 * This is the only declared constructor, so Java supplies no no-argument one and code must
	 * hand it a Parcel. Reads must stay in writeToParcel's order, or values land in the wrong
	 * fields.
	 */
	public NewNotifyCountBean(Parcel in) {
		code=in.readInt();
		sysMsgCount=in.readInt();
		userRaffleNewCount=in.readInt();
		friendCount=in.readInt();
		privMsgCount=in.readInt();
	}
	
	/**
	 * Returns 0 because the parcel holds only ints and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeInt(sysMsgCount);
		dest.writeInt(userRaffleNewCount);
		dest.writeInt(friendCount);
		dest.writeInt(privMsgCount);
	}
}
