/*
 * Serializable holder of an int code, an int count and a list of PostSingle rows; the list stays
 * null until setRows is called, and count is kept apart from the list's size.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.PostSingle;

import java.io.Serializable;
import java.util.List;

public class AllPostSingleBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int count;
	List<PostSingle> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<PostSingle> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setRows(List<PostSingle> rows) {
		Rows = rows;
	}


}
