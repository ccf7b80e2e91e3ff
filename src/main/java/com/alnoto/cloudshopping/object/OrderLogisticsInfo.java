/*
 * Carries one logistics step of an order as a Serializable value: a step ID, step time, handler
 * and description, a numeric time difference, and a separate time, place and remark triple. It has
 * only getters and setters, so it holds whatever values its caller or a parser puts into it.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 物流详情Json类
 * 
 */
public class OrderLogisticsInfo implements Serializable {
	/**
	 * With the UID fixed, Java serialization still reads streams written before fields were added,
	 * giving the new fields their default values.
	 */
	private static final long serialVersionUID = 1L;
	int stepID; /* 物流步骤ID */
	/**
	 * Kept as a long while the other time fields are strings; this code fixes no unit for it.
	 */
	long spanTime; /* 时差数值 */
	String stepTime; /* 物流步骤时间 */
	String stepExecutant; /* 物流步骤管理员 */
	String stepDescription; /* 物流步骤描述 */
	String ac_time; /* 时间 */
	String ac_address; /* 地点 */
	String ac_remark; /* 备注 */

	public String getAc_address() {
		return this.ac_address;
	}

	public String getAc_remark() {
		return this.ac_remark;
	}

	public String getAc_time() {
		return this.ac_time;
	}

	public long getSpanTime() {
		return this.spanTime;
	}

	public String getStepDescription() {
		return this.stepDescription;
	}

	public String getStepExecutant() {
		return this.stepExecutant;
	}

	public int getStepID() {
		return this.stepID;
	}

	public String getStepTime() {
		return this.stepTime;
	}

	public void setAc_address(String ac_address) {
		this.ac_address = ac_address;
	}

	public void setAc_remark(String ac_remark) {
		this.ac_remark = ac_remark;
	}

	public void setAc_time(String ac_time) {
		this.ac_time = ac_time;
	}

	public void setSpanTime(long spanTime) {
		this.spanTime = spanTime;
	}

	public void setStepDescription(String stepDescription) {
		this.stepDescription = stepDescription;
	}

	public void setStepExecutant(String stepExecutant) {
		this.stepExecutant = stepExecutant;
	}

	public void setStepID(int stepID) {
		this.stepID = stepID;
	}

	public void setStepTime(String stepTime) {
		this.stepTime = stepTime;
	}

}
