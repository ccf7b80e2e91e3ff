/*
 * Carries one result of obtained goods as a code, a message, a count and a row list, all plain
 * fields with pass-through accessors and no check that Count matches the list size.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.MyObtainedGoods;

import java.io.Serializable;
import java.util.List;

public class MyObtainedGoodsBean implements Serializable{

	private static final long serialVersionUID = 1L;
	int code;
	String msg;
	int Count;
	List<MyObtainedGoods> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return Count;
	}
	public String getMsg() {
		return msg;
	}
	public List<MyObtainedGoods> getRows() {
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
	public void setRows(List<MyObtainedGoods> rows) {
		Rows = rows;
	}
	
}
