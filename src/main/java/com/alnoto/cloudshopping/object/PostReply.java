/*
 * Serializable reply on a shared-order post: reply ID, time, content, the referenced content and
 * its author's name, a reply count, and the replying user's name, avatar and platform. Access is
 * only through plain getters and setters.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 晒单回复实体类
 * 
 */
public class PostReply implements Serializable {
	private static final long serialVersionUID = 1L;
	int replyID; /* 评论ID */
	String replyTime; /* 评论时间 */
	String replyContent; /* 评论内容 */
	/**
	 * Holds the text this reply refers to, paired with replyRefUserName for its author.
	 */
	String replyRefContent; /* 评论参考内容（如被评论的内容） */

	int replyCount; /* 回复数量 */

	String replyRefUserName; /* 参考内容用户名 */

	String userName; /* 用户名 */
	String userPhoto; /* 用户头像 */
	/**
	 * A String here, while PointDetails keeps the same kind of platform code as an int.
	 */
	String userWeb; /* 0、IOS 1、Android */

	public String getReplyContent() {
		return this.replyContent;
	}

	public int getReplyCount() {
		return this.replyCount;
	}

	public int getReplyID() {
		return this.replyID;
	}

	public String getReplyRefContent() {
		return this.replyRefContent;
	}

	public String getReplyRefUserName() {
		return this.replyRefUserName;
	}

	public String getReplyTime() {
		return this.replyTime;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserPhoto() {
		return this.userPhoto;
	}

	public String getUserWeb() {
		return this.userWeb;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setReplyID(int replyID) {
		this.replyID = replyID;
	}

	public void setReplyRefContent(String replyRefContent) {
		this.replyRefContent = replyRefContent;
	}

	public void setReplyRefUserName(String replyRefUserName) {
		this.replyRefUserName = replyRefUserName;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	/**
	 * Sets the userName field that getUserName returns; the method name spells it with a lowercase
	 * n.
	 */
	public void setUsername(String userName) {
		this.userName = userName;
	}

}
