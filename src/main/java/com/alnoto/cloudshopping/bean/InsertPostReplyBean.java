/*
 * Serializable result of adding a reply: a response code plus the reply's content, time and author
 * name, tips, and user photo and user web strings, all kept exactly as the setters give them. It
 * has no validation or logic, and every field stays 0 or null until it is set.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * 添加回复返回结果
 */
public class InsertPostReplyBean implements Serializable{

	/**
	 * Serialization compares this value on read, and a stream written with a different value fails
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	int code;
	/**
	 * Kept as a String rather than a boolean, so whatever text is supplied is stored unchanged.
	 */
	String hasContent;
	String replyContent;
	String replyTime;
	String replyUserName;
	String tips; 
	String userPhoto;
	String userWeb;
	
	public int getCode() {
		return code;
	}
	public String getHasContent() {
		return hasContent;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public String getReplyTime() {
		return replyTime;
	}
	public String getReplyUserName() {
		return replyUserName;
	}
	public String getTips() {
		return tips;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public String getUserWeb() {
		return userWeb;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setHasContent(String hasContent) {
		this.hasContent = hasContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}
}
