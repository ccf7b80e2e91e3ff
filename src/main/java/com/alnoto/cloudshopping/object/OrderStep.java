/*
 * Serializable holder for one order step with ID, time, handler and description. It repeats four
 * fields of OrderLogisticsInfo but shares no base type with it.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * 订单步骤实体类
 * 
 */
public class OrderStep implements Serializable {
	private static final long serialVersionUID = 1L;
	int stepID; /* 物流步骤ID */
	/**
	 * A string, so any date parsing or ordering is left to callers.
	 */
	String stepTime; /* 物流步骤时间 */
	String stepExecutant; /* 物流步骤管理员 */
	String stepDescription; /* 物流步骤描述 */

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
