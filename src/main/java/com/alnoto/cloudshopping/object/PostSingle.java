/*
 * Serializable summary of one shared-order post: its ID, time, title, content, a single picture
 * and a multi-picture field, hit and reply counts, the goods period, the winning user's buy count,
 * and the poster's name, avatar, experience and platform. It has no logic beyond field access, so
 * each value is what the filler set, with ints defaulting to 0 and strings to null when unset.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 云购晒单实体类
 * 
 */
public class PostSingle implements Serializable {
	/**
	 * A fixed UID keeps serialized instances readable after compatible changes such as adding a
	 * field.
	 */
	private static final long serialVersionUID = 1L;
	int coderUserBuyCount; /* 中奖用户购买数量 */
	int userExperience; /* 用户经验 */
	int postID; /* 晒单ID */
	String postTime; /* 晒单提交时间 */
	String postTitle; /* 晒单标题 */
	String postContent; /* 晒单内容 */
	/**
	 * postPic holds one picture while postAllPic keeps the multi-picture value as a single string;
	 * any splitting of it is left to callers.
	 */
	String postPic; /* 晒单图片 */
	String postAllPic; /* 晒单图片（多图） */
	/**
	 * Counts are plain ints set from outside; nothing here increments them or keeps them in sync
	 * with actual replies.
	 */
	int postReplyCount; /* 晒单回复量 */
	int postHits; /* 晒单点击量 */
	int codePeriod; /* 商品期号 */
	String userName; /* 用户名 */
	String userPhoto; /* 用户头像 */
	/**
	 * A String code, unlike PointDetails.userWeb, which is an int.
	 */
	String userWeb; /* 0、IOS 1、Android */

	public int getCodePeriod() {
		return this.codePeriod;
	}

	public int getCoderUserBuyCount() {
		return this.coderUserBuyCount;
	}

	public String getPostAllPic() {
		return this.postAllPic;
	}

	public String getPostContent() {
		return this.postContent;
	}

	public int getPostHits() {
		return this.postHits;
	}

	public int getPostID() {
		return this.postID;
	}

	public String getPostPic() {
		return this.postPic;
	}

	public int getPostReplyCount() {
		return this.postReplyCount;
	}

	public String getPostTime() {
		return this.postTime;
	}

	public String getPostTitle() {
		return this.postTitle;
	}

	public int getUserExperience() {
		return this.userExperience;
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

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCoderUserBuyCount(int coderUserBuyCount) {
		this.coderUserBuyCount = coderUserBuyCount;
	}

	public void setPostAllPic(String postAllPic) {
		this.postAllPic = postAllPic;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public void setPostHits(int postHits) {
		this.postHits = postHits;
	}

	public void setPostID(int postID) {
		this.postID = postID;
	}

	public void setPostPic(String postPic) {
		this.postPic = postPic;
	}

	public void setPostReplyCount(int postReplyCount) {
		this.postReplyCount = postReplyCount;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public void setUserExperience(int userExperience) {
		this.userExperience = userExperience;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

}
