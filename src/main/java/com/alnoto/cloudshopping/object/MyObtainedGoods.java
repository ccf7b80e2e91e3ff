/*
 * Describes one goods item the user has obtained: its code, period, price and timing, goods
 * identity, picture and name, review and posting flags, order number and order state. It is
 * Serializable. Three nested groups of int constants give names to integer codes the fields can be
 * compared with, and isCanPost derives a single yes or no from the two posting flags.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class MyObtainedGoods implements Serializable {
	/**
	 * Fixed at 1 so serialized data stays readable after compatible changes to the class; changing
	 * it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields without private are visible to the rest of the package, which can read or set them
	 * without the accessors.
	 */
	int codeID;
	private int codeLimitBuy;
	int codePeriod;
	/**
	 * Held as a double here, whereas MyRecord keeps its codePrice as an int.
	 */
	double codePrice;
	int codeRNO;
	String codeRTime;
	private int codeType;
	private int coderUserBuyCount;
	private int goodsID;
	private int goodsLableID;
	String goodsPic;
	String goodsSName;
	private int identidyState;
	private int isPost;
	private int needCheck;
	int orderNo;
	int orderState; // 1等待晒单。2等待发货。3已发货。4确认收货
	int rowID;
	/**
	 * Read together with isPost by isCanPost.
	 */
	int IsPostSingle;

	/**
	 * The constants are compile-time static finals, so they can be used as
	 * MyObtainedGoods.GoodsLables.NORMAL without any instance of this inner class or its outer
	 * class.
	 */
	public class GoodsLables {
		public static final int NORMAL = 0;
		public static final int DIRECTMAIL = 2;
		public static final int CAR = 3;
		public static final int CROSSBORDER = 4; // 跨境购
		public static final int RECHARGE = 5; // 充值
	}

	public class OrderIdentifyStates {
		public static final int UN_SUBMIT = 0; // 未提交
		public static final int CHECKING = 1; // 审核中
		public static final int CHECK_FIAL = 2; // 审核失败
		public static final int CHECKING_AGAIN = 3;
		public static final int CHECK_SUCCESS = 4; // 审核成功
	}

	/**
	 * Values 1 to 4 are the same codes noted on orderState, so that field can be compared with
	 * these names directly.
	 */
	public class OrderStates {
		public static final int WAIT_FOR_SUBMIT = 1; // 等待晒单
		public static final int WAIT_FOR_DELIVERY = 2; // 等待发货
		public static final int IS_DELIVERIED = 3; // 已经发货
		public static final int CONFIRM_RECEIPT = 4; // 确认收货
		public static final int IS_COMPLETED = 10; // 交易完成
		public static final int IS_CANCEL = 12; // 交易取消
	}

	public int getCodeID() {
		return codeID;
	}

	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public double getCodePrice() {
		return codePrice;
	}

	public int getCodeRNO() {
		return codeRNO;
	}

	public String getCodeRTime() {
		return codeRTime;
	}

	public int getCodeType() {
		return codeType;
	}

	public int getCoderUserBuyCount() {
		return coderUserBuyCount;
	}

	public int getGoodsID() {
		return goodsID;
	}

	public int getGoodsLableID() {
		return goodsLableID;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getGoodsSName() {
		return goodsSName;
	}

	public int getIdentidyState() {
		return identidyState;
	}

	public int getIsPost() {
		return isPost;
	}

	public int getIsPostSingle() {
		return IsPostSingle;
	}

	public int getNeedCheck() {
		return needCheck;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public int getOrderState() {
		return orderState;
	}

	public int getRowID() {
		return rowID;
	}


	/**
	 * True only when isPost is non-zero and the case of isPost 1 with IsPostSingle 0 is excluded.
	 * For example, isPost 0 gives false; isPost 1 with IsPostSingle 0 gives false; isPost 1 with
	 * IsPostSingle 1 gives true; isPost 2 gives true whatever IsPostSingle holds.
	 */
	public boolean isCanPost() {
		return getIsPost() != 0 && !(1 == getIsPost() && getIsPostSingle() == 0);
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setCodeLimitBuy(int codeLimitBuy) {
		this.codeLimitBuy = codeLimitBuy;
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

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public void setCoderUserBuyCount(int coderUserBuyCount) {
		this.coderUserBuyCount = coderUserBuyCount;
	}

	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsLableID(int goodsLableID) {
		this.goodsLableID = goodsLableID;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setGoodsSName(String goodsSName) {
		this.goodsSName = goodsSName;
	}

	public void setIdentidyState(int identidyState) {
		this.identidyState = identidyState;
	}

	public void setIsPost(int isPost) {
		this.isPost = isPost;
	}

	public void setIsPostSingle(int isPostSingle) {
		IsPostSingle = isPostSingle;
	}

	public void setNeedCheck(int needCheck) {
		this.needCheck = needCheck;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public void setRowID(int rowID) {
		this.rowID = rowID;
	}

}
