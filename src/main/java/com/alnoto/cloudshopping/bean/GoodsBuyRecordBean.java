/*
 * Serializable holder of Code, Count and a list of GoodsBuyRecord rows; the fields are
 * capitalised, so the setters assign them without this, and Count does not depend on the list
 * size.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.GoodsBuyRecord;

import java.io.Serializable;
import java.util.List;

public class GoodsBuyRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int Code;
	int Count;
	List<GoodsBuyRecord> Rows;
	public int getCode() {
		return Code;
	}
	public int getCount() {
		return Count;
	}
	public List<GoodsBuyRecord> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		Code = code;
	}
	public void setCount(int count) {
		Count = count;
	}
	public void setRows(List<GoodsBuyRecord> rows) {
		Rows = rows;
	}

	
}
