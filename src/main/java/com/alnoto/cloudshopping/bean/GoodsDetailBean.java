/*
 * Serializable holder of one goods detail result: an int code, a list of GoodsPic, one GoodsInfo,
 * one CommentCount, a list of UserBuyGoodsCodeInfo from this same package, an int raffState and
 * raffMillTime kept as a String. The fields are private, so other classes reach them only through
 * the getters and setters.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.CommentCount;
import com.alnoto.cloudshopping.object.GoodsInfo;
import com.alnoto.cloudshopping.object.GoodsPic;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {
	/**
	 * String constants for the names code, codeID, raffState, raffMillTime and goodsDetail; this
	 * class only declares them and never reads them.
	 */
	public static final String CODE = "code";
	public static final String CODEID = "codeID";
	public static final String RAFFSTATE = "raffState";
	public static final String RAFFMILLTIME = "raffMillTime";
	public static final String GOODSDETAILS_TABLE_NAME = "goodsDetail";

	private static final long serialVersionUID = 1L;

	private int code;
	private List<GoodsPic> Rows1;
	private GoodsInfo Rows2;
	private CommentCount Rows3;
	private List<UserBuyGoodsCodeInfo> Rows4;
	private int raffState;
	private String raffMillTime;

	public int getCode() {
		return code;
	}

	public String getRaffMillTime() {
		return raffMillTime;
	}

	public int getRaffState() {
		return raffState;
	}

	public List<GoodsPic> getRows1() {
		return Rows1;
	}

	public GoodsInfo getRows2() {
		return Rows2;
	}

	public CommentCount getRows3() {
		return Rows3;
	}

	public List<UserBuyGoodsCodeInfo> getRows4() {
		return Rows4;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setRaffMillTime(String raffMillTime) {
		this.raffMillTime = raffMillTime;
	}

	public void setRaffState(int raffState) {
		this.raffState = raffState;
	}

	public void setRows1(List<GoodsPic> rows1) {
		Rows1 = rows1;
	}

	public void setRows2(GoodsInfo rows2) {
		Rows2 = rows2;
	}

	public void setRows3(CommentCount rows3) {
		Rows3 = rows3;
	}

	public void setRows4(List<UserBuyGoodsCodeInfo> rows4) {
		Rows4 = rows4;
	}
}
