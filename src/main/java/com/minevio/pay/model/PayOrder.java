/*
 * Holds the fields of a payment order and its result as a serializable bean, with a getter and a
 * setter for each field and no other logic. Every String field and the Integer payType start as
 * null, and paySuccess starts as false. No setter checks, trims or converts its argument. No
 * serialVersionUID is declared, so Java serialization computes one from the class shape; adding,
 * removing or retyping a field then makes instances serialized before the change fail to
 * deserialize.
 */
package com.minevio.pay.model;

import java.io.Serializable;

/**
 * 支付成功返回对象
 * 
 */
public class PayOrder implements Serializable {

	/*处理业务错误msg*/
	private String errorMessage;
	/*处理签名msg*/
	private String payInfo;
	/*
	 * 订单号
	 */
	private String orderNo;
	/*
	 * 支付类型
	 */
	private Integer payType;
	/*
	 * 交易类型
	 */
	private String tradeType ;
	/*
	 * 预支付ID
	 */
	private String prepayId ;
	/*
	 * 错误码
	 */
	private String errorCode;
	 /*
	 * 随机数
	 */
	private String nonceStr ;
	/*
	 * 返回状态码
	 */
	private String returnCode ;
	/*
	 * 返回状态消息
	 */
	private String returnMsg;
	/*
	 * 业务结果
	 */
	private String resultCode ;
	/*
	 * 服务商ID
	 */
	private String mchId ;
	/*
	 * 设备号
	 */
	private String deviceInfo ;
	/*
	 * 签名
	 */
	private String sign;
	/*
	 * 支付订单号
	 */
	private String outTradeNo ;
	
	/**
	 * Not derived from any other field: it stays false until setPaySuccess(true) is called,
	 * whatever returnCode or resultCode hold.
	 */
	private boolean paySuccess;
	/*
	 * 平台订单号
	 */
	private String transactionId;
	/*
	 * 订单支付时间
	 */
	private String timeStart;
	
	/*
	 * 	订单失效时间
	 */
	private String timeExpire;
	/*
	 * 	请求接口
	 */
	private String codeUrl ;
	/*
	 * 	优惠金额
	 */
	private String couponFee;
	
	/*
	 * 附加数据
	 */
	private String  attach;
	/*
	 * 通知地址
	 */
	private String  notifyUrl ;
	
	/*
	 * 货币类型
	 */
	private String  feeType ;
	
	/*
	 * 商品描述
	 */
	private String  body;
	
	/*
	 * partnerKey
	 */
	private String  partnerKey ;
	
	public String getPartnerKey() {
		return partnerKey;
	}

	/**
	 * The boxed Integer allows null, and getPayType returns it unchanged; assigning that null
	 * result to an int throws NullPointerException.
	 */
	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public void setPartnerKey(String partnerKey) {
		this.partnerKey = partnerKey;
	}

	/**
	 * Paired with isPaySuccess, which bean tools read as the property paySuccess.
	 */
	public void setPaySuccess(boolean paySuccess) {
		this.paySuccess = paySuccess;
	}
	/*
	 * 订单号
	 */
	public String getOutTradeNo() {
		// Reads outTradeNo, a field separate from orderNo; setting one never changes the other.
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setTimeExpire(String timeExpire) {
		this.timeExpire = timeExpire;
	}

	public String getTimeExpire() {
		return timeExpire;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setCouponFee(String couponFee) {
		this.couponFee = couponFee;
	}

	public String getCouponFee() {
		return couponFee;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * payInfo, errorMessage and the other strings are stored as given, so callers can still tell
	 * an empty string from null.
	 */
	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public String getMchId() {
		return mchId;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public boolean isPaySuccess() {
		return paySuccess;
	}

	/**
	 * Writes orderNo only; getOutTradeNo keeps returning whatever setOutTradeNo stored.
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSign() {
		return sign;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}

	public String getPrepayId() {
		return prepayId;
	}

	/**
	 * errorCode and errorMessage are independent, so setting one leaves the other as it was,
	 * including null.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getCodeUrl() {
		return codeUrl;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Getters and setters appear in mixed order, so find them by name rather than by position when
	 * adding a field.
	 */
	public String getNonceStr() {
		return nonceStr;
	}
}
