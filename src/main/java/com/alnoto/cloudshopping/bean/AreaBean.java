/*
 * Serializable holder of an int code and a list of Area rows; getters and setters pass values
 * through with no copying or checks.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Area;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	List<Area> Rows;
	public int getCode() {
		return code;
	}
	public List<Area> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows(List<Area> rows) {
		Rows = rows;
	}
	

}
