/*
 * Parcelable payload for a map view: a code, a longitude and a latitude, and two separate lists of
 * MapInitData rows, Rows1 and Rows2. writeToParcel writes code, longitude, latitude, Rows1, Rows2,
 * and the Parcel constructor reads them in that order, so each list keeps its role only while both
 * sides agree. CREATOR routes rebuilding through that constructor.
 */
package com.alnoto.cloudshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnoto.cloudshopping.object.MapInitData;

import java.util.ArrayList;
import java.util.List;

/*
*个人首页
*当前地区的中奖人地址热力图
* */
public class  MapInitDataBean implements Parcelable{
	private int code;
	private double longitude;
	private double latitude;
	private List<MapInitData> Rows1;
	private List<MapInitData> Rows2;
	public MapInitDataBean(){}
	/**
	 * Both lists are allocated before either read. Rows1 must be read first because it was written
	 * first; otherwise the two lists would swap contents.
	 */
	public MapInitDataBean(Parcel source){
		code=source.readInt();
		longitude=source.readDouble();
		latitude=source.readDouble();
		Rows1=new ArrayList<>();
		Rows2=new ArrayList<>();
		source.readTypedList(Rows1,MapInitData.CREATOR);
		source.readTypedList(Rows2,MapInitData.CREATOR);
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(code);
		// Longitude is written before latitude. The getters are declared in the other order, but
		// only this write order and the matching read order matter for the Parcel.
		parcel.writeDouble(longitude);
		parcel.writeDouble(latitude);
		parcel.writeTypedList(Rows1);
		parcel.writeTypedList(Rows2);
	}
    public static final Parcelable.Creator<MapInitDataBean> CREATOR=new Creator<MapInitDataBean>() {
		@Override
		public MapInitDataBean createFromParcel(Parcel parcel) {
			return new MapInitDataBean(parcel);
		}

		@Override
		public MapInitDataBean[] newArray(int i) {
			return new MapInitDataBean[i];
		}
	};

	public int getCode() {
		return code;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public List<MapInitData> getRows1() {
		return Rows1;
	}
	public List<MapInitData> getRows2() {
		return Rows2;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setRows1(List<MapInitData> rows1) {
		Rows1 = rows1;
	}
	public void setRows2(List<MapInitData> rows2) {
		Rows2 = rows2;
	}
}
