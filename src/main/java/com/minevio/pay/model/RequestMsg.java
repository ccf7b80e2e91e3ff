/*
 * Carries the parameters of a payment request as a serializable bean of twenty fields, with plain
 * accessors and a toString. No field is validated or derived from another. money defaults to 0.0,
 * and the object fields, including the boxed timeoutMinutes, default to null. No serialVersionUID
 * is declared, so changing the field set breaks deserialization of previously stored instances.
 */
package com.minevio.pay.model;

import java.io.Serializable;

/**
 * 支付请求订单参数对象
 * 
 */
public class RequestMsg implements Serializable {

	/*
	 * 商户id
	 */
	private String mchId;
	
	/*
	 * 支付金额
	 */
	private double money;
	
	/*
	 * 商品描述
	 */
	private String body;
	
	/*
	 * 异步通知页面
	 */
	private String notifyUrl;
	/*
	 * 订单号
	 */
	private String outTradeNo;
	/*
	 * 秘钥
	 */
	private String signKey ;
	/*
	 * 签名结果
	 */
	private String sign;
	/*
	 * 合作者id
	 */
	private String partner;
	/*
	 * 应用连接ID
	 */
	private String appKey;
	/*
	 * app_id
	 */
	private String appId ;
	/*
	 * 预付单ID
	 */
    private String prepayId;
    /*
	 * 交易类型
	 */
    private String TradeType;
    
    /*
    * 商品名称
    */
    private String productName;
    
    /*
     * 货币类型
     */
    private String feeType;
    
    /*
     * 交易起始时间
     */
    private String timeStart;
 
    /*
     * 订单有效时间
     */
    private String timeExpire;
    /**
     * 订单超时时间
     */
    private Integer timeoutMinutes;
    
    /**
     * 字符集
     */
    private String charset;
    
    
    /**
     * 随机字符串
     */
    private String nonceStr;
    
    /**
     * 设备信息
     */
    private String   deviceInfo;
    
	public String getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * timeoutMinutes is a boxed Integer, so getTimeoutMinutes can return null, and unboxing that
	 * into an int throws NullPointerException.
	 */
	public void setTimeoutMinutes(Integer timeoutMinutes) {
		this.timeoutMinutes = timeoutMinutes;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * money is a binary double, so an amount such as 0.1 is held approximately, and 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	public void setMoney(double money) {
		this.money = money;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public Integer getTimeoutMinutes() {
		return timeoutMinutes;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTradeType() {
		return TradeType;
	}

	/**
	 * The field is named TradeType with a capital T, so the assignment needs no this. prefix;
	 * getTradeType reads the same field.
	 */
	public void setTradeType(String tradeType) {
		TradeType = tradeType;
	}

	public String getProductName() {
		return productName;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getTimeExpire() {
		return timeExpire;
	}

	public void setTimeExpire(String timeExpire) {
		this.timeExpire = timeExpire;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getPartner() {
		return partner;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return sign;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * Returns 0.0 when setMoney was never called, which cannot be told apart from an explicit zero
	 * amount.
	 */
	public double getMoney() {
		return money;
	}

	public String getBody() {
		return body;
	}

	@Override
	public String toString() {
		// Only ten of the twenty fields appear, in declaration order; prepayId, TradeType,
		// productName, feeType, timeStart, timeExpire, timeoutMinutes, charset, nonceStr and
		// deviceInfo are left out. Null fields print as "null", and money prints through
		// Double.toString, so 100 appears as 100.0 and 12.5 as 12.5.
		return "RequestMsg [mchId=" + mchId + ", money=" + money + ", body="
				+ body + ", notifyUrl=" + notifyUrl + ", outTradeNo="
				+ outTradeNo + ", signKey=" + signKey
				+ ", sign=" + sign + ", partner=" + partner + ", appKey="
				+ appKey + ", appId=" + appId + "]";
	}
}
