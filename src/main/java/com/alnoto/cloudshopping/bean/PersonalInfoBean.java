/*
 * Holds a user's profile, balance, points and friend flag as mutable fields, next to a table-name
 * string and key strings. Each key constant equals the name of its field, so the constant can
 * stand in wherever that field name is needed as a key. Besides plain accessors, three methods
 * change values in place: rechargeBanlance and reduceBanlance adjust the double balance, and
 * reducePoints subtracts from the boxed points total.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Table name constant; nothing in this class reads it.
	 */
	public static final String PERSONALINFO_TABLE_NAME = "personal";

	/** 好友状态==是好友 */
	public static final int PERSONAL_IS_FRIEND = 1;
	/** 好友状态==不是好友 */
	public static final int PERSONAL_IS_NO_FRIEND = 0;

	private String userPhoto;/** 用戶的頭像URL */
	public static final String USERPHOTO = "userPhoto";

	public static final String USERNAME = "userName";
	private String userName;/** 用戶的昵稱 */

	private int userSex;/** 用戶性別 */

	/**
	 * userWeb, VerifyCode, code, userSex, isUpdate and isFriend have no key constant, unlike the
	 * other fields.
	 */
	private String userWeb;

	private String addr;
	public static final String ADDR = "addr";
	private String sign;/** 個人簽名 */
	public static final String SIGN = "sign";

	public static final String GRADENAME = "gradeName";
	private String gradeName;/** 用戶等級名稱 */

	public static final String USERID = "userID";
	private int userID;/** 用戶編號 */

	private String grade;
	private String VerifyCode;
	/** 用戶等級 */
	public static final String GRADE = "grade";

	private int code;
	private String userLiveAreaName;
	public static final String USERLIVEAREANAME = "userLiveAreaName";
	public static final String USERBIRTHAREANAME = "userBirthAreaName";
	private String userBirthAreaName;
	public static final String POINTS = "points";
	/**
	 * A boxed Long starts as null until set, unlike the primitive fields, which start at zero or
	 * false.
	 */
	private Long points;/** 用戶積分 */
	private double balance;/** 用戶余額 */
	private boolean isUpdate;/**用戶是否有更新*/
	public static final String BALANCE = "balance";
	public static final String DESCNAME = "descName";
	private String descName;/** 用戶體驗值描述 */
	public static final String USEREXPERIENCE = "userExperience";
	private int userExperience;/** 用戶體驗值 */
	private int isFriend;/**是否是我的好友  0:不是，1:是*/

	
	
	
	/**
	 * Static accessor that returns the fixed serialVersionUID value of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddr() {
		return addr;
	}

	public double getBalance() {
		return balance;
	}

	public int getCode() {
		return code;
	}

	public String getDescName() {
		return descName;
	}

	public String getGrade() {
		return grade;
	}

	public String getGradeName() {
		return gradeName;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public Long getPoints() {
		return points;
	}

	public String getSign() {
		return sign;
	}

	public String getUserBirthAreaName() {
		return userBirthAreaName;
	}

	public int getUserExperience() {
		return userExperience;
	}

	public int getUserID() {
		return userID;
	}

	public String getUserLiveAreaName() {
		return userLiveAreaName;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public int getUserSex() {
		return userSex;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public String getVerifyCode() {
		return VerifyCode;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	/**
	 * Adds money to balance with double arithmetic: 10.5 recharged by 2.25 gives 12.75, but
	 * fractional sums such as 0.1 plus 0.2 can carry binary rounding.
	 */
	public void rechargeBanlance(double money) {
		this.balance += money;
	}

	/**
	 * Subtracts with no floor, so 5.0 reduced by 8.0 leaves -3.0.
	 */
	public void reduceBanlance(double money) {
		this.balance -= money;
	}

	/**
	 * Both points and money are unboxed, so a null in either throws NullPointerException; 500
	 * reduced by 120 gives 380, and no check stops the total going below zero.
	 */
	public void reducePoints(Long money) {
		this.points -= money;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDescName(String descName) {
		this.descName = descName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	/**
	 * Accepts any int, while the class constants define only 1 for a friend and 0 for not a
	 * friend.
	 */
	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public void setPoints(Long points) {
		this.points = points;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public void setUserBirthAreaName(String userBirthAreaName) {
		this.userBirthAreaName = userBirthAreaName;
	}

	public void setUserExperience(int userExperience) {
		this.userExperience = userExperience;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setUserLiveAreaName(String userLiveAreaName) {
		this.userLiveAreaName = userLiveAreaName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}

	/**
	 * Prints every field except VerifyCode, and shows null strings and a null points as the text
	 * null.
	 */
	@Override
	public String toString() {
		return "PersonalInfoBean [userID=" + userID + ", code=" + code
				+ ", userWeb=" + userWeb + ", userPhoto=" + userPhoto
				+ ", userName=" + userName + ", descName=" + descName
				+ ", userExperience=" + userExperience + ", grade=" + grade
				+ ", gradeName=" + gradeName + ", addr=" + addr + ", sign="
				+ sign + ", isFriend=" + isFriend + ", userBirthAreaName="
				+ userBirthAreaName + ", points=" + points + ", balance="
				+ balance + ", isUpdate=" + isUpdate + ", userSex=" + userSex
				+ ", userLiveAreaName=" + userLiveAreaName + "]";
	}

	
}
