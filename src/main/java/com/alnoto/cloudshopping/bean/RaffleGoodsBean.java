/*
 * Serializable holder for a result code, a maxSeconds value kept as a double so that fractions are
 * preserved, and a list of RaffleGoods rows. It has only getters and setters.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.RaffleGoods;

import java.io.Serializable;
import java.util.List;

public class RaffleGoodsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	int code;
	double maxSeconds;
	List<RaffleGoods> Rows;
	public int getCode() {
		return code;
	}
	public double getMaxSeconds() {
		return maxSeconds;
	}
	public List<RaffleGoods> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMaxSeconds(double maxSeconds) {
		this.maxSeconds = maxSeconds;
	}
	public void setRows(List<RaffleGoods> rows) {
		Rows = rows;
	}
	
}
