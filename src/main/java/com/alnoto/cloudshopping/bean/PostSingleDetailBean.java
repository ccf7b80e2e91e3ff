/*
 * Serializable holder for a result code and one PostSingleDetail object. Despite its name, the
 * Rows field holds a single object, not a list.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.PostSingleDetail;

import java.io.Serializable;

public class PostSingleDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	int code;
	PostSingleDetail Rows;
	public int getCode() {
		return code;
	}
	public PostSingleDetail getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows(PostSingleDetail rows) {
		Rows = rows;
	}
	
}
