/*
 * Serializable record of one announced draw, holding the draw's code fields, the winner's
 * nickname, name, photo and address fields, the buy count, and the goods' name, picture and
 * prices. It holds data only: each field is package-private and has a matching getter and setter.
 * Nothing in the class reads or assigns the CODE_* constants.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * 
 * 最新揭晓页可展示商品的JavaBean
 */
public class RaffledGoodsBean implements Serializable{

	private static final long serialVersionUID = 1L;
	

	/**
	 * These are four distinct status values: -1, -2, 0 and 1. A new instance has code 0, which
	 * equals CODE_OK, not CODE_INIT, until a setter or deserialization assigns it.
	 */
	public static final int CODE_INIT = -1;
	public static final int CODE_EXCEPTION = -2;
	public static final int CODE_OK = 0;
	public static final int CODE_NULL = 1;
	
	//错误码
	int code; 
	
	//揭晓时间
	String codeRTime; 
	/**
	 * These fields are package-private, so other classes in this bean package can read or write
	 * them without going through the accessors.
	 */
	int codeRNO; 
	int codeID; 
	int codePeriod; 
	
	/**
	 * Times such as byTime and codeRTime are stored as raw Strings; this class does no parsing or
	 * formatting.
	 */
	String byTime; 
	//用户昵称
	String userNC; 
	
	int buyCount; 
	String userName; 
	//头像
	String userPhoto; 
	
	/**
	 * Both price fields are doubles, and no rounding or validation is done here.
	 */
	double price; 
	String ipAddr; 
	//用户地址
	String userWeb; 
	
	int codeType; 
	//中奖码价格/价值
	double codePrice; 
	
	//商品名称
	String goodsName; 
	//商品图片
	String goodsPic; 
	public int getBuyCount() {
		return buyCount;
	}
	public String getByTime() {
		return byTime;
	}
	public int getCode() {
		return code;
	}
	public int getCodeID() {
		return codeID;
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
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsPic() {
		return goodsPic;
	}
	public String getIpAddr() {
		return ipAddr;
	}
	
	public double getPrice() {
		return price;
	}
	public String getUserNC() {
		return userNC;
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
	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}
	public void setByTime(String byTime) {
		this.byTime = byTime;
	}
	public void setCode(int code) {
		this.code = code;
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
	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}
	public void setUserNC(String userNC) {
		this.userNC = userNC;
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
