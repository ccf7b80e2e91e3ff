/*
 * Pairs an array of resolved IP address strings with the time they stay valid (ttl), and can pass
 * between components as a Parcelable. ttl is written first and the array second, the reverse of
 * the field declarations. The Parcel constructor reads in that same write order.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 由IP地址和有效期两部分组成
 * 
 * 
 */
public class IPs implements Parcelable {

	String[] ip;// 解析到的IP地址
	/**
	 * The unit of ttl is not set by this class; it stores whatever the caller supplies.
	 */
	long ttl;// 解析到的IP地址有效时长

	public IPs() {
	}

	public IPs(Parcel source) {
		// The read order ttl-then-array must match writeToParcel.
		ttl = source.readLong();
		// Android's createStringArray returns null when writeStringArray was given null, so a null
		// ip survives the round trip.
		ip = source.createStringArray();
	}

	public static final Creator<IPs> CREATOR = new Creator<IPs>() {

		@Override
		public IPs createFromParcel(Parcel source) {
			IPs ips = new IPs(source);
			return ips;
		}

		@Override
		public IPs[] newArray(int size) {
			return new IPs[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String[] getIp() {
		return ip;
	}

	public long getTtl() {
		return ttl;
	}

	public void setIp(String[] ip) {
		this.ip = ip;
	}

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(ttl);
		dest.writeStringArray(ip);
	}

}
