/*
 * Wraps a list of MyRecord rows with a code, message and Count; setRows stores the given list
 * reference directly, and Count is never derived from the list's size.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.MyRecord;

import java.io.Serializable;
import java.util.List;

public class MyRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	String msg;
	int Count;
	List<MyRecord> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return Count;
	}
	public String getMsg() {
		return msg;
	}
	public List<MyRecord> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		Count = count;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRows(List<MyRecord> rows) {
		Rows = rows;
	}
	
}
