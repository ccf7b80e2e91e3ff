/*
 * Serializable holder of an int code, an int count and a list of Goods rows. count is set on its
 * own and is never derived from or checked against the list size.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Goods;

import java.io.Serializable;
import java.util.List;

public class AllGoodsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int count;
	List<Goods> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public List<Goods> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setRows(List<Goods> rows) {
		Rows = rows;
	}


}
