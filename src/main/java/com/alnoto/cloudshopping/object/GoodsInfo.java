/*
 * Goods and current-activity details, including the winner's data, held as a Serializable bean.
 * Each String constant names a key spelled exactly like the field it sits beside, and
 * GOODSINFO_TABLE_NAME names the table they belong to; codeRTime is the one field with no
 * constant. Accessors store and return values with no checks, and toString prints most fields.
 * Unlike Goods it is not Parcelable.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 商品信息表
 */
public class GoodsInfo implements Serializable {

	/**
	 * Java serialization checks this value when reading, and a mismatch makes deserialization
	 * fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The key constants are plain literals, not derived from field names, so renaming a field
	 * leaves its constant unchanged; the two must be edited together to stay aligned.
	 * BARATTACHNAME keeps the same unusual casing as baraTtachName.
	 */
	public static final String GOODSINFO_TABLE_NAME = "goodsInfo";

	// 商品名称
	public static final String GOODSNAME            = "goodsName";
	// 商品图片
	public static final String GOODSPIC             = "goodsPic";
	// 商品状态
	public static final String GOODSSTATE           = "goodsState";
	// 商品标签
	public static final String GOODSTAG             = "goodsTag";
	// 商品类型
	public static final String GOODSTYPE            = "goodsType";
	// 中奖用户名
	public static final String USERNAME             = "userName";
	// 中奖用户头像link
	public static final String USERPHOTO            = "userPhoto";
	// 商品活动ID
	public static final String CODEID               = "codeID";
	// 商品ID
	public static final String CODEGOODSID          = "codeGoodsID";
	// 商品副标题
	public static final String GOODSALTNAME         = "goodsAltName";
	// 商品次数价格
	public static final String CODEPRICE            = "codePrice";
	// 商品总需次数
	public static final String CODEQUANTITY         = "codeQuantity";
	// 商品当前参与人次
	public static final String CODESALES            = "codeSales";
	// 商品当前期数
	public static final String CODEPERIOD           = "codePeriod";
	// 商品活动状态
	public static final String CODESTATE            = "codeState";
	// 活动类型
	public static final String CODETYPE             = "codeType";
	// 活动过期自动揭晓时间
	public static final String CODEAUTORTIME        = "codeAutoRTime";
	// 活动中奖号码
	public static final String CODERNO              = "codeRNO";
	// 活动中奖号码确定时长
	public static final String SECONDS              = "seconds";
	// 中奖人购买时间
	public static final String CODERBUYTIME         = "codeRBuyTime";
	// 中奖人购买IP
	public static final String CODERIPADDR          = "codeRIpAddr";
	// 中奖人主页
	public static final String USERWEB              = "userWeb";
	// 中奖人购买次数
	public static final String CODERUSERBUYCOUNT    = "codeRUserBuyCount";
	// 商品限购次数
	public static final String CODELIMITBUY         = "codeLimitBuy";
	//标签名字
	public static final String BARATTACHNAME        = "baraTtachName";


	/* 商品信息 */
	// 商品名称
	String goodsName;
	// 商品图片
	String goodsPic;
	// 商品状态
	int    goodsState;
	// 商品标签
	private int    goodsTag;
	// 商品类型
	private int    goodsType;
	// 中奖用户名
	String userName;
	// 中奖用户头像link
	String userPhoto;

	//标签名字
	private String baraTtachName;

	/* 活动信息 */
	// 商品活动ID
	int    codeID;
	// 商品ID
	int    codeGoodsID;
	// 商品副标题
	String goodsAltName;
	// 商品次数价格
	double codePrice;
	// 商品总需次数
	int    codeQuantity;
	// 商品当前参与人次
	int    codeSales;
	// 商品当前期数
	int    codePeriod;
	// 商品活动状态
	int    codeState;
	// 活动类型
	int    codeType;
	// 活动过期自动揭晓时间
	String codeAutoRTime;
	// 活动中奖号码
	int    codeRNO;
	// 活动中奖号码确定时长
	int    seconds;
	// 中奖人购买时间
	String codeRBuyTime;
	// 中奖人购买IP
	String codeRIpAddr;
	// 中奖人主页
	String userWeb;
	// 中奖人购买次数
	int    codeRUserBuyCount;
	// 商品限购次数
	private int    codeLimitBuy;
	// 活动中奖时间
	String codeRTime;

	/**
	 * baraTtachName is private, so even code in this package must use these two methods to reach
	 * it; it is not printed by toString.
	 */
	public String getBaraTtachName() {
		return baraTtachName;
	}

	public void setBaraTtachName(String baraTtachName) {
		this.baraTtachName = baraTtachName;
	}

	/**
	 * Kept as text, so the setter's string is returned as is with no date parsing.
	 */
	public String getCodeAutoRTime() {
		return codeAutoRTime;
	}

	public int getCodeGoodsID() {
		return codeGoodsID;
	}

	public int getCodeID() {
		return codeID;
	}

	/**
	 * codeLimitBuy is private, unlike most activity fields, so same-package code cannot set it
	 * directly.
	 */
	public int getCodeLimitBuy() {
		return codeLimitBuy;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public double getCodePrice() {
		return codePrice;
	}

	/**
	 * codeQuantity is the total count needed and codeSales the count reached so far; nothing here
	 * keeps codeSales at or below it.
	 */
	public int getCodeQuantity() {
		return codeQuantity;
	}

	public String getCodeRBuyTime() {
		return codeRBuyTime;
	}

	public String getCodeRIpAddr() {
		return codeRIpAddr;
	}

	/**
	 * codeRNO and codeRTime default to 0 and null, and stay so until their setters are called.
	 */
	public int getCodeRNO() {
		return codeRNO;
	}

	/**
	 * codeRTime has no key constant, unlike every other field with an accessor.
	 */
	public String getCodeRTime() {
		return codeRTime;
	}

	public int getCodeRUserBuyCount() {
		return codeRUserBuyCount;
	}

	public int getCodeSales() {
		return codeSales;
	}

	public int getCodeState() {
		return codeState;
	}

	public int getCodeType() {
		return codeType;
	}

	public String getGoodsAltName() {
		return goodsAltName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public int getGoodsState() {
		return goodsState;
	}

	/**
	 * goodsTag and goodsType are private, so only these accessors reach them; goodsType is left
	 * out of toString while goodsTag is printed.
	 */
	public int getGoodsTag() {
		return goodsTag;
	}

	public int getGoodsType() {
		return goodsType;
	}

	/**
	 * seconds is a plain int with no unit conversion here and is not printed by toString.
	 */
	public int getSeconds() {
		return seconds;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public void setCodeAutoRTime(String codeAutoRTime) {
		this.codeAutoRTime = codeAutoRTime;
	}

	public void setCodeGoodsID(int codeGoodsID) {
		this.codeGoodsID = codeGoodsID;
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

	public void setCodeQuantity(int codeQuantity) {
		this.codeQuantity = codeQuantity;
	}

	public void setCodeRBuyTime(String codeRBuyTime) {
		this.codeRBuyTime = codeRBuyTime;
	}

	public void setCodeRIpAddr(String codeRIpAddr) {
		this.codeRIpAddr = codeRIpAddr;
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

	public void setCodeSales(int codeSales) {
		this.codeSales = codeSales;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public void setGoodsAltName(String goodsAltName) {
		this.goodsAltName = goodsAltName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setGoodsState(int goodsState) {
		this.goodsState = goodsState;
	}

	public void setGoodsTag(int goodsTag) {
		this.goodsTag = goodsTag;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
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

	/**
	 * Omits goodsAltName, seconds, goodsType and baraTtachName, so log output alone cannot show
	 * those four.
	 */
	@Override
	public String toString() {
		return "GoodsInfo [goodsName=" + goodsName + ", goodsPic="
				+ goodsPic + ", codeID=" + codeID + ", codeGoodsID="
				+ codeGoodsID + ", codePrice=" + codePrice
				+ ", codeQuantity=" + codeQuantity + ", codeSales="
				+ codeSales + ", codeState=" + codeState + ", codePeriod="
				+ codePeriod + ", codeType=" + codeType
				+ ", codeAutoRTime=" + codeAutoRTime + ", codeRNO="
				+ codeRNO + ", codeRTime=" + codeRTime + ", codeRBuyTime="
				+ codeRBuyTime + ", codeRIpAddr=" + codeRIpAddr
				+ ", userName=" + userName + ", userWeb=" + userWeb
				+ ", userPhoto=" + userPhoto + ", codeRUserBuyCount="
				+ codeRUserBuyCount + ", goodsState=" + goodsState
				+ ", goodsTag=" + goodsTag + ", codeLimitBuy="
				+ codeLimitBuy + "]";
	}
}
