/*
 * Holds one user entry (an id, a name, a photo string, two order totals, a userWeb int, and grade
 * icon and grade strings) and parcels it for passing between Android components. The Parcel
 * constructor, invoked through CREATOR, must read the eight values in the exact sequence
 * writeToParcel writes them: int, string, string, int, int, int, string, string.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

public class MapUserSearch implements Parcelable {
	private int orderUserId;
	private String userName;
	private String userPhoto;
	private int orderTotal;
	private int orderTrueTotal;
	private int userWeb;
	private String gradeIco;
	private String grade;
	public static final Parcelable.Creator<MapUserSearch> CREATOR = new MapUserSearchCreator();

	public MapUserSearch() {
	}

	/**
	 * Ints and strings are mixed, so swapping a pair here misreads bytes rather than just swapping
	 * values; keep this sequence identical to writeToParcel.
	 */
	public MapUserSearch(Parcel parcel) {
		super();
		this.orderUserId = parcel.readInt();
		this.userName = parcel.readString();
		this.userPhoto = parcel.readString();
		this.orderTotal = parcel.readInt();
		this.orderTrueTotal = parcel.readInt();
		this.userWeb = parcel.readInt();
		this.gradeIco = parcel.readString();
		this.grade = parcel.readString();
	}

	@Override
	public int describeContents() {
		// Zero marks that none of the parcelled contents are file descriptors.
		return 0;
	}

	public String getGrade() {
		return grade;
	}

	public String getGradeIco() {
		return gradeIco;
	}

	public int getOrderTotal() {
		return orderTotal;
	}

	public int getOrderTrueTotal() {
		return orderTrueTotal;
	}

	public int getOrderUserId() {
		return orderUserId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public int getUserWeb() {
		return userWeb;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setGradeIco(String gradeIco) {
		this.gradeIco = gradeIco;
	}

	public void setOrderTotal(int orderTotal) {
		this.orderTotal = orderTotal;
	}

	public void setOrderTrueTotal(int orderTrueTotal) {
		this.orderTrueTotal = orderTrueTotal;
	}

	public void setOrderUserId(int orderUserId) {
		this.orderUserId = orderUserId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserWeb(int userWeb) {
		this.userWeb = userWeb;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Adding a field means appending it here and at the same position in the Parcel
		// constructor.
		parcel.writeInt(this.orderUserId);
		parcel.writeString(this.userName);
		parcel.writeString(this.userPhoto);
		parcel.writeInt(this.orderTotal);
		parcel.writeInt(this.orderTrueTotal);
		parcel.writeInt(this.userWeb);
		parcel.writeString(this.gradeIco);
		parcel.writeString(this.grade);
	}

}
