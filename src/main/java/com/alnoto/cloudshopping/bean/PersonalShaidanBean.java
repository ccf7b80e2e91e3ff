/*
 * Holds one page of post rows with a code and a total count. Code and msg have setters, so a
 * caller can swap in its own status or empty-list hint; count and rows have getters only.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.PostSingle;

import java.io.Serializable;
import java.util.List;

/**
 * userPage/getUserPageBuyRafPosts reply for posts (type 2); msg is the hint shown when no
 * rows are left.
 */
public class PersonalShaidanBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int count;
	String msg;
	List<PostSingle> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public String getMsg() {
		return msg;
	}
	public List<PostSingle> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

}
