/*
 * Groups a result code and message with a list of MyPostState rows and three counters, all exposed
 * through plain accessors that store and return values as given.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.MyPostState;

import java.io.Serializable;
import java.util.List;

public class MyPostStateBean implements Serializable{

	private static final long serialVersionUID = 1L;
	int code;
	String msg;
	/**
	 * postCount, unPostCount and totalCount are set separately, and nothing enforces that
	 * totalCount equals the other two added; values of 3 and 2 need not come with 5.
	 */
	int postCount;
	int unPostCount;
	int totalCount;
	List<MyPostState> Rows;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public int getPostCount() {
		return postCount;
	}
	public List<MyPostState> getRows() {
		return Rows;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public int getUnPostCount() {
		return unPostCount;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}
	public void setRows(List<MyPostState> rows) {
		Rows = rows;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setUnPostCount(int unPostCount) {
		this.unPostCount = unPostCount;
	}
	
}
