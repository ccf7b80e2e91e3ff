/*
 * Holds one page of purchase-record rows with a code and a total count. Code and msg can be
 * overwritten through setters, for example to replace the empty-list hint, while count and rows
 * stay read-only.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Goods;

import java.io.Serializable;
import java.util.List;

/**
 * userPage/getUserPageBuyRafPosts reply for purchase records (type 0); msg is the hint shown when no
 * rows are left.
 */
public class PersonalPurchaseRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int count;
	String msg;
	List<Goods> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public String getMsg() {
		return msg;
	}
	public List<Goods> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

}
