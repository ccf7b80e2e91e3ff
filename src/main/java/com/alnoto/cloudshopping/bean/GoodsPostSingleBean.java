/*
 * Serializable holder of an int code, separate postcount and replycount ints, and a list of
 * PostSingle rows. The two counts are set independently of each other and of the list, so none of
 * them is derived from another.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.PostSingle;

import java.io.Serializable;
import java.util.List;

public class GoodsPostSingleBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int postcount;
	int replycount;
	List<PostSingle> Rows;
	public int getCode() {
		return code;
	}
	public int getPostcount() {
		return postcount;
	}
	public int getReplycount() {
		return replycount;
	}
	public List<PostSingle> getRows() {
		return Rows;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setPostcount(int postcount) {
		this.postcount = postcount;
	}
	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}
	public void setRows(List<PostSingle> rows) {
		Rows = rows;
	}
	

}
