/*
 * Pairs one MGoodsDetial object with a list of MGoodsRNOs entries, plus a code and a totalCount,
 * each held exactly as set.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.MGoodsDetial;

import java.io.Serializable;
import java.util.List;

public class MyRecordDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int totalCount;
	MGoodsDetial Rows1;
	/**
	 * MGoodsRNOs has no import, so it resolves to a type in this same bean package.
	 */
	List<MGoodsRNOs> Rows2;
	public int getCode() {
		return code;
	}
	public MGoodsDetial getRows1() {
		return Rows1;
	}
	public List<MGoodsRNOs> getRows2() {
		return Rows2;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows1(MGoodsDetial rows1) {
		Rows1 = rows1;
	}
	public void setRows2(List<MGoodsRNOs> rows2) {
		Rows2 = rows2;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	
}
