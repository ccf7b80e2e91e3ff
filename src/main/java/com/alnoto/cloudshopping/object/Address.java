/*
 * Models one delivery address and lets it travel between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must read and write the fifteen fields in the same order
 * and with the same types; otherwise every field after the first mismatch comes back wrong.
 * cloneObject and compareData work as a pair: take a copy before an edit, then compare the edited
 * object with that copy to learn whether anything changed.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址 (Member/getUserContactListByID rows). The four area levels A to D each carry an ID and a
 * name; an unset district is an ID of 0 or less.
 */
public class Address implements Parcelable {

	int    contactID;
	String contactName;
	String contactAddress;
	String contactZip;
	String contactTel;
	String contactMobile;
	int    contactDefault;    // 1 = 默认地址
	int    areaAID;    // 国家/大区
	String areaAName;
	int    areaBID;    // 省
	String areaBName;
	int    areaCID;    // 市
	String areaCName;
	int    areaDID;    // 区县
	String areaDName;

	/**
	 * Leaves every int at 0 and every string at null, so a new address has no area set at any
	 * level.
	 */
	public Address() {
	}

	/**
	 * Used by CREATOR when an address is unparcelled. It reads ints and strings in exactly the
	 * order writeToParcel writes them, and a string written as null comes back as null.
	 */
	Address(Parcel in) {
		contactID = in.readInt();
		contactName = in.readString();
		contactAddress = in.readString();
		contactZip = in.readString();
		contactTel = in.readString();
		contactMobile = in.readString();
		contactDefault = in.readInt();
		areaAID = in.readInt();
		areaAName = in.readString();
		areaBID = in.readInt();
		areaBName = in.readString();
		areaCID = in.readInt();
		areaCName = in.readString();
		areaDID = in.readInt();
		areaDName = in.readString();
	}

	public int getContactID() {
		return contactID;
	}

	public void setContactID(int contactID) {
		this.contactID = contactID;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getContactZip() {
		return contactZip;
	}

	public void setContactZip(String contactZip) {
		this.contactZip = contactZip;
	}

	public String getContactTel() {
		return contactTel;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public int getContactDefault() {
		return contactDefault;
	}

	public void setContactDefault(int contactDefault) {
		this.contactDefault = contactDefault;
	}

	public int getAreaAID() {
		return areaAID;
	}

	public void setAreaAID(int areaAID) {
		this.areaAID = areaAID;
	}

	public String getAreaAName() {
		return areaAName;
	}

	public void setAreaAName(String areaAName) {
		this.areaAName = areaAName;
	}

	public int getAreaBID() {
		return areaBID;
	}

	public void setAreaBID(int areaBID) {
		this.areaBID = areaBID;
	}

	public String getAreaBName() {
		return areaBName;
	}

	public void setAreaBName(String areaBName) {
		this.areaBName = areaBName;
	}

	public int getAreaCID() {
		return areaCID;
	}

	public void setAreaCID(int areaCID) {
		this.areaCID = areaCID;
	}

	public String getAreaCName() {
		return areaCName;
	}

	public void setAreaCName(String areaCName) {
		this.areaCName = areaCName;
	}

	public int getAreaDID() {
		return areaDID;
	}

	public void setAreaDID(int areaDID) {
		this.areaDID = areaDID;
	}

	public String getAreaDName() {
		return areaDName;
	}

	public void setAreaDName(String areaDName) {
		this.areaDName = areaDName;
	}

	/**
	 * A field-by-field copy, so an edit can be compared with the original.
	 */
	public Address cloneObject() {
		// The copy is a new object, so setters called on it leave this address unchanged. Strings
		// are shared rather than copied, which is enough because String is immutable.
		Address copy = new Address();
		copy.contactID = contactID;
		copy.contactName = contactName;
		copy.contactAddress = contactAddress;
		copy.contactZip = contactZip;
		copy.contactTel = contactTel;
		copy.contactMobile = contactMobile;
		copy.contactDefault = contactDefault;
		copy.areaAID = areaAID;
		copy.areaAName = areaAName;
		copy.areaBID = areaBID;
		copy.areaBName = areaBName;
		copy.areaCID = areaCID;
		copy.areaCName = areaCName;
		copy.areaDID = areaDID;
		copy.areaDName = areaDName;
		return copy;
	}

	/**
	 * True when every field equals the other address's, that is, nothing was changed.
	 */
	public boolean compareData(Address other) {
		// A null argument always counts as different, never as equal.
		if (other == null) {
			return false;
		}
		// Ints compare by value and strings through same. Two nulls therefore match, but null and
		// an empty string do not: an edit that turns a null zip into "" reports a change.
		return contactID == other.contactID
				&& same(contactName, other.contactName)
				&& same(contactAddress, other.contactAddress)
				&& same(contactZip, other.contactZip)
				&& same(contactTel, other.contactTel)
				&& same(contactMobile, other.contactMobile)
				&& contactDefault == other.contactDefault
				&& areaAID == other.areaAID
				&& same(areaAName, other.areaAName)
				&& areaBID == other.areaBID
				&& same(areaBName, other.areaBName)
				&& areaCID == other.areaCID
				&& same(areaCName, other.areaCName)
				&& areaDID == other.areaDID
				&& same(areaDName, other.areaDName);
	}

	/**
	 * Equality that accepts null; when a is not null, a.equals(b) already returns false for a null
	 * b.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used. A field added to Address must be written here and read in the Parcel
	 * constructor at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor.
		dest.writeInt(contactID);
		dest.writeString(contactName);
		dest.writeString(contactAddress);
		dest.writeString(contactZip);
		dest.writeString(contactTel);
		dest.writeString(contactMobile);
		dest.writeInt(contactDefault);
		dest.writeInt(areaAID);
		dest.writeString(areaAName);
		dest.writeInt(areaBID);
		dest.writeString(areaBName);
		dest.writeInt(areaCID);
		dest.writeString(areaCName);
		dest.writeInt(areaDID);
		dest.writeString(areaDName);
	}

	/**
	 * Android looks this field up by the exact name CREATOR when it unparcels an Address. newArray
	 * only allocates, so every slot starts out null.
	 */
	public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {

		public Address createFromParcel(Parcel source) {
			return new Address(source);
		}

		public Address[] newArray(int size) {
			return new Address[size];
		}
	};
}
