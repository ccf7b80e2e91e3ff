/*
 * Holds one member's profile as plain mutable fields behind paired getters and setters, with no
 * validation or derived values, so a caller reads back exactly what was set. Each of the two areas
 * is stored twice, as an int identifier and a separate display name, and this class never keeps
 * the pair in step. It is Serializable and adds a one-line text dump.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * 用戶的個人資料
 * */
public class MemberInfoBean implements Serializable{
	/**
	 * Fixed at 1 so Java serialization matches stored or transmitted forms to this class; changing
	 * it makes earlier serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Result code kept alongside the profile; nothing here gives it a meaning, so callers decide
	 * how to read it.
	 */
	private int code;
    private String userName;
    /**
     * Sex is a bare int with no range check, and the class defines no constants for its values.
     */
    private int userSex;
    private String userBirthDay;
    private String userQQ;
    /**
     * The area id and userLiveAreaName are set independently, so updating one leaves the other
     * unchanged; the same holds for userBirthArea and its name.
     */
    private int userLiveArea;
    private String userLiveAreaName;
    private int userBirthArea;
    private String userBirthAreaName;
    private String userSignature;
    private String userBirthUpdateTime;
    private String userMobile;
    private String userEmail;
    private String userBindType;
	public int getCode() {
		return code;
	}
	public String getUserBindType() {
		return userBindType;
	}
	public int getUserBirthArea() {
		return userBirthArea;
	}
	public String getUserBirthAreaName() {
		return userBirthAreaName;
	}
	public String getUserBirthDay() {
		return userBirthDay;
	}
	public String getUserBirthUpdateTime() {
		return userBirthUpdateTime;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public int getUserLiveArea() {
		return userLiveArea;
	}
	public String getUserLiveAreaName() {
		return userLiveAreaName;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserQQ() {
		return userQQ;
	}
	public int getUserSex() {
		return userSex;
	}
	public String getUserSignature() {
		return userSignature;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setUserBindType(String userBindType) {
		this.userBindType = userBindType;
	}
	public void setUserBirthArea(int userBirthArea) {
		this.userBirthArea = userBirthArea;
	}
	public void setUserBirthAreaName(String userBirthAreaName) {
		this.userBirthAreaName = userBirthAreaName;
	}
	public void setUserBirthDay(String userBirthDay) {
		this.userBirthDay = userBirthDay;
	}
	public void setUserBirthUpdateTime(String userBirthUpdateTime) {
		this.userBirthUpdateTime = userBirthUpdateTime;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public void setUserLiveArea(int userLiveArea) {
		this.userLiveArea = userLiveArea;
	}
	public void setUserLiveAreaName(String userLiveAreaName) {
		this.userLiveAreaName = userLiveAreaName;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserQQ(String userQQ) {
		this.userQQ = userQQ;
	}
	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}
	public void setUserSignature(String userSignature) {
		this.userSignature = userSignature;
	}
	/**
	 * Lists every field except userBindType, prints userBirthDay under the label userBirthday, and
	 * shows null strings as the text null.
	 */
	@Override
	public String toString() {
		return "MemberInfoBean [code=" + code + ", userName=" + userName
				+ ", userSex=" + userSex + ", userBirthday=" + userBirthDay
				+ ", userQQ=" + userQQ + ", userLiveArea=" + userLiveArea
				+ ", userLiveAreaName=" + userLiveAreaName + ", userBirthArea="
				+ userBirthArea + ", userBirthAreaName=" + userBirthAreaName
				+ ", userSignature=" + userSignature + ", userBirthUpdateTime="
				+ userBirthUpdateTime + ", userMobile=" + userMobile
				+ ", userEmail=" + userEmail + "]";
	}
    
}
