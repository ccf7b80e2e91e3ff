/*
 * Collects three independent lists for a home page result, told apart only by the number in their
 * names: HomeAnnounce rows, HotGoods rows and HomeShaidan rows, plus a code.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.HomeAnnounce;
import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.object.HotGoods;

import java.util.ArrayList;

/**
 * Implements neither Serializable nor Parcelable, so it cannot be passed through either mechanism
 * as it stands.
 */
public class NewHomePageBean {
	private int code;
	private ArrayList<HomeAnnounce> Rows1;
	private ArrayList<HotGoods> Rows2;
	private ArrayList<HomeShaidan> Rows3;
	public int getCode() {
		return code;
	}
	public ArrayList<HomeAnnounce> getRows1() {
		return Rows1;
	}
	public ArrayList<HotGoods> getRows2() {
		return Rows2;
	}
	public ArrayList<HomeShaidan> getRows3() {
		return Rows3;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows1(ArrayList<HomeAnnounce> rows1) {
		Rows1 = rows1;
	}
	public void setRows2(ArrayList<HotGoods> rows2) {
		Rows2 = rows2;
	}
	public void setRows3(ArrayList<HomeShaidan> rows3) {
		Rows3 = rows3;
	}
	/**
	 * Each list prints through its elements' own toString, so the output is only as readable as
	 * those types make it.
	 */
	@Override
	public String toString() {
		return "NewHomePageBean [code=" + code + ", Rows1=" + Rows1
				+ ", Rows2=" + Rows2 + ", Rows3=" + Rows3 + "]";
	}
	
}
