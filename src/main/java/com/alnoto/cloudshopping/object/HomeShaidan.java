/*
 * A home-screen "latest show-order" post with an id, image, title and time, held as plain fields
 * with getters and setters. The image is stored in postImg but exposed through getRecImg and
 * setRecImg, and toString labels it recImg.
 */
package com.alnoto.cloudshopping.object;

/**
 * 首页最新晒单
 * 
 * 
 */
public class HomeShaidan {

	private int postID;// 晒单ID
	private String postImg;// 晒单图片
	private String postTitle; // 晒单标题
	private String postTime; // 晒单时间

	public int getPostID() {
		return postID;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getPostTitle() {
		return postTitle;
	}

	/**
	 * Returns postImg; the accessor name differs from the field.
	 */
	public String getRecImg() {
		return postImg;
	}

	public void setPostID(int postID) {
		this.postID = postID;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	/**
	 * Stores into postImg.
	 */
	public void setRecImg(String postImg) {
		this.postImg = postImg;
	}

	@Override
	public String toString() {
		return "HomeShaidan [recImg=" + postImg + ", postID=" + postID
				+ ", postTitle=" + postTitle + ", postTime=" + postTime + "]";
	}

}
