/*
 * Serializable holder for one area record: an ID, a name, a parent ID, a rank and a zip code, plus
 * a selection flag, each read and written by plain accessors that store and return values
 * unchanged.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class Area implements Serializable {
	private static final long serialVersionUID = 1L;

	int areaID;             // 地区ID
	String areaName;        // 名称
	/**
	 * Holds the areaID of the parent area; nothing here checks that the parent exists.
	 */
	int areaPID;            // 所属父id
	int areaRank;           // 级别
	String areaZip;         // 邮编

	public int getAreaID() {
		return areaID;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getAreaPID() {
		return areaPID;
	}

	public int getAreaRank() {
		return areaRank;
	}

	public String getAreaZip() {
		return areaZip;
	}

	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAreaPID(int areaPID) {
		this.areaPID = areaPID;
	}

	public void setAreaRank(int areaRank) {
		this.areaRank = areaRank;
	}

	public void setAreaZip(String areaZip) {
		this.areaZip = areaZip;
	}

	/**
	 * Defaults to false and is independent of the other fields.
	 */
	boolean isSelect;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
