/*
 * Serializable holder of an int code, an int count and a list of RaffledGoods rows; the fields are
 * package-private, so code in the same package can also read or assign them without the accessors.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.RaffledGoods;

import java.io.Serializable;
import java.util.List;

public class AllRaffledGoodsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int count;
	List<RaffledGoods> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<RaffledGoods> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setRows(List<RaffledGoods> rows) {
		Rows = rows;
	}


}
