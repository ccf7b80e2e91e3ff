/*
 * Serializable holder for one step of a shipment trace: nine text fields covering the accepting
 * address, remark and time, the station and its phone, the next stop and its name, an operation
 * note and a status, each stored and returned unchanged.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class ExpressLogistics implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a String, times and status included, so no parsing or range check happens
	 * here and an unset field reads back as null.
	 */
	String ac_address;
	String ac_remark;
	String ac_time;
	String next;
	String next_name;
	String operinfo;
	String station;
	String station_phone;
	String status;

	public String getAc_address() {
		return ac_address;
	}

	public String getAc_remark() {
		return ac_remark;
	}

	public String getAc_time() {
		return ac_time;
	}

	public String getNext() {
		return next;
	}

	public String getNext_name() {
		return next_name;
	}

	public String getOperinfo() {
		return operinfo;
	}

	public String getStation() {
		return station;
	}

	public String getStation_phone() {
		return station_phone;
	}

	public String getStatus() {
		return status;
	}

	public void setAc_address(String ac_address) {
		this.ac_address = ac_address;
	}

	public void setAc_remark(String ac_remark) {
		this.ac_remark = ac_remark;
	}

	public void setAc_time(String ac_time) {
		this.ac_time = ac_time;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public void setNext_name(String next_name) {
		this.next_name = next_name;
	}

	public void setOperinfo(String operinfo) {
		this.operinfo = operinfo;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public void setStation_phone(String station_phone) {
		this.station_phone = station_phone;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
