/*
 * Serializable detail view of one shared-order post. It combines post data (title, content,
 * pictures, time, hit and reply counts, a mark value), goods data (period ID, goods ID, type,
 * price, image, name, period number), the winning draw (win time, lucky number, winner's buy
 * count), the poster's profile, and the newest period of the same goods. It has only getters and
 * setters, so values come from whoever fills it, with numbers defaulting to 0 and strings to null.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 云购晒单详情实体类
 * 
 */
public class PostSingleDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Per its comment, this identifies the goods period and is separate from codeGoodsID, which
	 * holds the goods ID.
	 */
	int codeID; /* 商品期ID */
	String postTitle; /* 晒单标题 */
	String postContent; /* 晒单内容 */
	/**
	 * An int mark whose values this class does not interpret.
	 */
	int postPoint; /* 晒单标记 */
	String postAllPic; /* 晒单图片（多图） */
	int postReplyCount; /* 晒单回复量 */
	int codeType; /* 商品类型 */

	int postHits; /* 晒单点击量 */
	/**
	 * The win time is kept as a string, like postTime, with no parsing here.
	 */
	String codeRTime; /* 中奖时间 */

	int codeRNO; /* 中奖幸运号码 */

	int codeRUserBuyCount; /* 中奖用户购买数量 */
	/**
	 * A primitive double, so it reads 0.0 when unset rather than null.
	 */
	double codePrice; /* 商品价格 */

	String codeGoodsPic; /* 商品图片 */
	String postTime; /* 晒单提交时间 */

	/**
	 * Pairs with newCodePeriod: both are period numbers of the same goods, for example 12 for this
	 * post and 15 for the newest period.
	 */
	int codePeriod; /* 商品期号 */

	String codeGoodsSName; /* 商品名称 */

	String userName; /* 用户名 */
	String userPhoto; /* 用户头像 */

	/**
	 * A String platform code, matching PostSingle and PostReply.
	 */
	String userWeb; /* 0、IOS 1、Android */

	int codeGoodsID; /* 商品ID */

	/**
	 * Not derived from any other field; it must be filled on its own by whoever builds the object.
	 */
	int newCodePeriod; /* 该商品最新一期期号 */

	public int getCodeGoodsID() {
		return this.codeGoodsID;
	}

	public String getCodeGoodsPic() {
		return this.codeGoodsPic;
	}

	public String getCodeGoodsSName() {
		return this.codeGoodsSName;
	}

	public int getCodeID() {
		return this.codeID;
	}

	public int getCodePeriod() {
		return this.codePeriod;
	}

	public double getCodePrice() {
		return this.codePrice;
	}

	public int getCodeRNO() {
		return this.codeRNO;
	}

	public String getCodeRTime() {
		return this.codeRTime;
	}

	public int getCodeRUserBuyCount() {
		return this.codeRUserBuyCount;
	}

	public int getCodeType() {
		return this.codeType;
	}

	public int getNewCodePeriod() {
		return this.newCodePeriod;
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

	public int getPostPoint() {
		return this.postPoint;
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

	public String getUserName() {
		return this.userName;
	}

	public String getUserPhoto() {
		return this.userPhoto;
	}

	public String getUserWeb() {
		return this.userWeb;
	}

	public void setCodeGoodsID(int codeGoodsID) {
		this.codeGoodsID = codeGoodsID;
	}

	public void setCodeGoodsPic(String codeGoodsPic) {
		this.codeGoodsPic = codeGoodsPic;
	}

	public void setCodeGoodsSName(String codeGoodsSName) {
		this.codeGoodsSName = codeGoodsSName;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCodePrice(double codePrice) {
		this.codePrice = codePrice;
	}

	public void setCodeRNO(int codeRNO) {
		this.codeRNO = codeRNO;
	}

	public void setCodeRTime(String codeRTime) {
		this.codeRTime = codeRTime;
	}

	public void setCodeRUserBuyCount(int codeRUserBuyCount) {
		this.codeRUserBuyCount = codeRUserBuyCount;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public void setNewCodePeriod(int newCodePeriod) {
		this.newCodePeriod = newCodePeriod;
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

	public void setPostPoint(int postPoint) {
		this.postPoint = postPoint;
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
