/*
 * Holds one saved shaidan draft, with title, content, a picAll string, codeID and sqlId. Alongside
 * the data, it defines the table name and column name strings used to store drafts in a database.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * 晒单草稿 数据实体类
 * 
 */
public class ShaiDanDraftSQLBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String PICALL = "pic";
	public static final String CODEID = "codeid";
	/**
	 * ID holds the column name "code", not "sqlId", so queries keyed on ID use the column called
	 * code.
	 */
	public static final String ID = "code";
	
	public static final String TABLE_NAME = "shaidandraft";
	public static final String CONTENT = "content";
	public static final String TITLE = "title";
	
	int code;
	String picAll;
	int codeID;
	int sqlId;
	String title;
	String content;

	public int getCode() {
		return code;
	}

	public String getPicAll() {
		return picAll;
	}

	public int getCodeID() {
		return codeID;
	}

	public int getSqlId() {
		return sqlId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setPicAll(String picAll) {
		this.picAll = picAll;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setSqlId(int sqlId) {
		this.sqlId = sqlId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
