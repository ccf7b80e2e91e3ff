/*
 * A home-page map point: an area id, the point's coordinates, an order address's coordinates, two
 * display-state ints, a search reference id and a map marker bitmap from the Baidu map SDK. Only
 * the first seven fields go through the Parcel; searchID and bitmap are never written. After a
 * round trip, searchID is 0 and bitmap is null, so callers must set them again. Parcel reads and
 * writes follow the same int, four doubles, int, int order.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.map.BitmapDescriptor;

/**
 * 主页地图
 * 
 * 
 */
public class LocationInfo implements Parcelable {

	private int areaID; // Id

	private double longitude; // 经度
	private double latitude; // 纬度
	
	/**
	 * The order address coordinates are separate from longitude and latitude above and are set
	 * independently.
	 */
	private double orderLongitude; // 订单地址经度
	private double orderLatitude; // 订单地址纬度

	private int areaStat; // 地点状态--显示颜色

	private int isStat; // 地点状态--显示图标

	/**
	 * Not parceled, so it resets to 0 when the object is rebuilt from a Parcel.
	 */
	private int searchID; // 参考搜索

	/**
	 * A Baidu SDK marker image. It is not parceled and stays null on instances built from a Parcel
	 * until setBitmap is called.
	 */
	private BitmapDescriptor bitmap;// 地图图片

	public LocationInfo() {
	}

	/**
	 * Reads areaID, then longitude, latitude, orderLongitude and orderLatitude as doubles, then
	 * areaStat and isStat. This matches writeToParcel exactly.
	 */
	public LocationInfo(Parcel source) {
		areaID = source.readInt();
		longitude = source.readDouble();
		latitude = source.readDouble();
		orderLongitude = source.readDouble();
		orderLatitude = source.readDouble();
		areaStat = source.readInt();
		isStat = source.readInt();
	}

	public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {

		@Override
		public LocationInfo createFromParcel(Parcel source) {
			LocationInfo home_btn = new LocationInfo(source);
			return home_btn;
		}

		@Override
		public LocationInfo[] newArray(int size) {
			return new LocationInfo[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getAreaID() {
		return areaID;
	}

	public int getAreaStat() {
		return areaStat;
	}

	public BitmapDescriptor getBitmap() {
		return bitmap;
	}

	public int getIsStat() {
		return isStat;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getOrderLatitude() {
		return orderLatitude;
	}

	public double getOrderLongitude() {
		return orderLongitude;
	}

	public int getSearchID() {
		return searchID;
	}

	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}

	public void setAreaStat(int areaStat) {
		this.areaStat = areaStat;
	}

	public void setBitmap(BitmapDescriptor bitmap) {
		this.bitmap = bitmap;
	}

	public void setIsStat(int isStat) {
		this.isStat = isStat;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setOrderLatitude(double orderLatitude) {
		this.orderLatitude = orderLatitude;
	}

	public void setOrderLongitude(double orderLongitude) {
		this.orderLongitude = orderLongitude;
	}

	public void setSearchID(int searchID) {
		this.searchID = searchID;
	}

	/**
	 * searchID and bitmap are left out here, and the constructor does not read them either.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(areaID);
		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeDouble(orderLongitude);
		dest.writeDouble(orderLatitude);
		dest.writeInt(areaStat);
		dest.writeInt(isStat);
	}

}
