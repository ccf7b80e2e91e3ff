/*
 * Serializable holder of an int code, an int count and a list of GoodsPeriod rows; count is stored
 * separately and nothing keeps it equal to the list size.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.GoodsPeriod;

import java.io.Serializable;
import java.util.List;

public class GoodsPeriodListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int count;
	List<GoodsPeriod> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<GoodsPeriod> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setRows(List<GoodsPeriod> rows) {
		Rows = rows;
	}

}
