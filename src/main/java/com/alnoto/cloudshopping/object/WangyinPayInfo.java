/*
 * Gathers the parameters of one online-banking payment: merchant number, trade time, serial
 * number, amount, currency, notify url, remark, trade name and description. It also holds the
 * payer's id number, email, mobile, real name and login nickname, plus a business type. It only
 * stores values: each getter returns its field as set, and no setter validates, trims or formats
 * its input. It is Serializable, so an instance can be written and restored whole.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 网银支付信息
 * 
 *
 */
public class WangyinPayInfo implements Serializable{
	
	/**
	 * Fixed at 1L, so serialized forms stay readable after fields are added, with those fields at
	 * their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**商户编号*/
	String merchantNum;
	
	/**商户交易时间*/
	String tradeTime;
	
	/**商户交易流水号*/
	String tradeNum;
	
	/**交易金额*/
	String tradeAmount;
	
	/**货币代码*/
	int currency;
	
	/**后台通知地址*/
	String notifyUrl;
	
	/**商户备注*/
	String merchantRemark;
	
	/**交易名称*/
	String tradeName;
	
	
	/**证件号码*/
	String idNum;
	
	/**电子邮箱*/
	String email;
	
	/**手机号码*/
	String mobile;
	
	/**用户姓名*/
	String realName;
	
	/**业务类型*/
	int bizType;
	/**交易描述*/
	String tradeDescription;
	
	/**持卡人的登陆的昵称*/
	String userName;
	

	public String getMerchantNum() {
		return merchantNum;
	}
	public void setMerchantNum(String merchantNum) {
		this.merchantNum = merchantNum;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
	public String getTradeNum() {
		return tradeNum;
	}
	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}
	/**
	 * The amount is kept as a String, so no numeric parsing, formatting or rounding happens here;
	 * callers get exactly the text they stored.
	 */
	public String getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	/**
	 * Currency and bizType are plain ints with no range check, so any value set is returned
	 * unchanged.
	 */
	public int getCurrency() {
		return currency;
	}
	public void setCurrency(int currency) {
		this.currency = currency;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public String getMerchantRemark() {
		return merchantRemark;
	}
	public void setMerchantRemark(String merchantRemark) {
		this.merchantRemark = merchantRemark;
	}
	public String getTradeName() {
		return tradeName;
	}
	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	public String getIdNum() {
		return idNum;
	}
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public int getBizType() {
		return bizType;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public String getTradeDescription() {
		return tradeDescription;
	}
	public void setTradeDescription(String tradeDescription) {
		this.tradeDescription = tradeDescription;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
