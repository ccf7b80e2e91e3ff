/*
 * Serializable holder of an int code and a single list of HotGoods named Rows2; this class has no
 * Rows or Rows1 field.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.HotGoods;

import java.io.Serializable;
import java.util.List;

public class HomePageBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	List<HotGoods> Rows2;
	
	public int getCode() {
		return code;
	}
	public List<HotGoods> getRows2() {
		return Rows2;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows2(List<HotGoods> rows2) {
		Rows2 = rows2;
	}


}
