/*
 * Serializable holder pairing an int code with a list of Banner rows; the setter keeps the
 * caller's list reference and the getter returns that same object.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Banner;

import java.io.Serializable;
import java.util.List;

public class ADBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	List<Banner> Rows;
	
	public int getCode() {
		return code;
	}

	public List<Banner> getRows() {
		return Rows;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setRows(List<Banner> rows1) {
		Rows = rows1;
	}

	

}
