/*
 * Serializable holder for a result code and two independent lists of TimeLimitGoods, Rows1 and
 * Rows2. Each list is read or replaced only through plain getters and setters, and stays null
 * until it is set.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.TimeLimitGoods;

import java.io.Serializable;
import java.util.List;

public class TimeLimitGoodsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	int code;
	List<TimeLimitGoods> Rows1;
	List<TimeLimitGoods> Rows2;
	public int getCode() {
		return code;
	}
	public List<TimeLimitGoods> getRows1() {
		return Rows1;
	}
	public List<TimeLimitGoods> getRows2() {
		return Rows2;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows1(List<TimeLimitGoods> rows1) {
		Rows1 = rows1;
	}
	public void setRows2(List<TimeLimitGoods> rows2) {
		Rows2 = rows2;
	}
	
	
}
