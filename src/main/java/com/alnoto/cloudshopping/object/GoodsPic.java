/*
 * Serializable holder for one goods picture's name and remark, with getters and setters. It also
 * has string constants naming a "goodsPic" table and its column keys. One of these, CODEID, has no
 * matching field in this class.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 商品图片列表
 * 
 */
public class GoodsPic implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Code that uses these constants relies on their exact spellings, so renaming one changes
	 * every lookup made with it.
	 */
	public static final String GOODSPIC_TABLE_NAME = "goodsPic";

	public static final String CODEID = "codeID"; // 期次ID
	public static final String PICNAME = "picName"; // 图片名称
	public static final String PICREMARK = "picRemark"; // 图片说明
	
	String picName; // 图片名称
	String picRemark; // 图片说明
	
	public String getPicName() {
		return picName;
	}
	public String getPicRemark() {
		return picRemark;
	}
	public void setPicName(String picName) {
		this.picName = picName;
	}
	public void setPicRemark(String picRemark) {
		this.picRemark = picRemark;
	}
}
