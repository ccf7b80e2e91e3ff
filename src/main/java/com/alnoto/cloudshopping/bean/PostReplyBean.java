/*
 * Serializable holder for a result code and a list of PostReply rows, with plain getters and
 * setters and no logic of its own.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.PostReply;

import java.io.Serializable;
import java.util.List;

public class PostReplyBean implements Serializable {
	private static final long serialVersionUID = 1L;
	int code;
	List<PostReply> Rows;
	public int getCode() {
		return code;
	}
	public List<PostReply> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows(List<PostReply> rows) {
		Rows = rows;
	}
}
