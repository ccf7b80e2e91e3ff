/*
 * Serializable holder of thirteen fields of mixed types: five ints, two longs, a double money
 * value and five strings. Each field has a matching getter and setter that read or overwrite it
 * with no validation, so unset fields stay at the Java defaults of 0, 0.0 or null.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class CodeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int num;
	int oderNo;
	int postID;
	int state;
	long stime;
	long time;
	String ip;
	String key;
	/**
	 * VerifyCode and AuthName start with a capital letter, so their setters can assign them
	 * without this.
	 */
	String VerifyCode;
	String AuthName;
	/**
	 * money is a double, so amounts are subject to binary floating-point rounding.
	 */
	double money;
	String str;
	
	public String getAuthName() {
		return AuthName;
	}
	public int getCode() {
		return code;
	}
	public String getIp() {
		return ip;
	}
	public String getKey() {
		return key;
	}
	public double getMoney() {
		return money;
	}
	public int getNum() {
		return num;
	}
	public int getOderNo() {
		return oderNo;
	}
	public int getPostID() {
		return postID;
	}
	public int getState() {
		return state;
	}
	public long getStime() {
		return stime;
	}
	public String getStr() {
		return str;
	}
	public long getTime() {
		return time;
	}
	public String getVerifyCode() {
		return VerifyCode;
	}
	public void setAuthName(String authName) {
		AuthName = authName;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setOderNo(int oderNo) {
		this.oderNo = oderNo;
	}
	public void setPostID(int postID) {
		this.postID = postID;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setStime(long stime) {
		this.stime = stime;
	}
	public void setStr(String str) {
		this.str = str;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}


}
