/*
 * Serializable holder of an int code and a list of Address rows; both stay at 0 and null until
 * their setters run.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Address;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	List<Address> Rows;
	public int getCode() {
		return code;
	}
	public List<Address> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows(List<Address> rows) {
		Rows = rows;
	}
	

}
