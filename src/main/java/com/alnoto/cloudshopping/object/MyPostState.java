/*
 * Bundles one post's id, title, content, picture strings, time and state, the state held both as
 * an int code and as a display text, alongside a goods code, period, code number and time, buy
 * count, picture and short name. It is a plain Serializable holder: every field has a getter and a
 * setter, none validates or derives a value, and with no constructor declared Java supplies a
 * public no-argument one.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class MyPostState implements Serializable {
	/**
	 * Pinning the version to 1 stops Java serialization from computing its own id, which would
	 * change whenever members are edited and break reading older data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All fields are package-private, so any class in this package may read or write them
	 * directly, bypassing the accessors.
	 */
	int codeID;
	int codePeriod;
	int codeRNO;
	String codeRTime;
	int coderUserBuyCount;
	String goodsPic;
	String goodsSName;
	String postAllPic;
	String postContent;
	int postID;
	String postPic;
	/**
	 * postState and postStateText are independent fields; setting one does not update the other.
	 */
	int postState;
	String postStateText;
	String postTime;
	String postTitle;

	public int getCodeID() {
		return codeID;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public int getCodeRNO() {
		return codeRNO;
	}

	public String getCodeRTime() {
		return codeRTime;
	}

	public int getCoderUserBuyCount() {
		return coderUserBuyCount;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getGoodsSName() {
		return goodsSName;
	}

	public String getPostAllPic() {
		return postAllPic;
	}

	public String getPostContent() {
		return postContent;
	}

	public int getPostID() {
		return postID;
	}

	public String getPostPic() {
		return postPic;
	}

	public int getPostState() {
		return postState;
	}

	public String getPostStateText() {
		return postStateText;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCodeRNO(int codeRNO) {
		this.codeRNO = codeRNO;
	}

	public void setCodeRTime(String codeRTime) {
		this.codeRTime = codeRTime;
	}

	public void setCoderUserBuyCount(int coderUserBuyCount) {
		this.coderUserBuyCount = coderUserBuyCount;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setGoodsSName(String goodsSName) {
		this.goodsSName = goodsSName;
	}

	public void setPostAllPic(String postAllPic) {
		this.postAllPic = postAllPic;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public void setPostID(int postID) {
		this.postID = postID;
	}

	public void setPostPic(String postPic) {
		this.postPic = postPic;
	}

	public void setPostState(int postState) {
		this.postState = postState;
	}

	public void setPostStateText(String postStateText) {
		this.postStateText = postStateText;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

}
