/*
 * Holds one page of consumption or recharge records: a code, a record count, the total money as a
 * double, the message shown when the list is empty, and the rows themselves. Fields the reply
 * leaves out read 0 or null.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Consume;

import java.io.Serializable;
import java.util.List;

/**
 * Code, count, total money, an empty-list message and consume/recharge rows
 * (Member/getMemberCenterUserConsumptions, getMemberCenterUserRecharges, getMemberCenterUserRaffleCount).
 */
public class ConsumeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int count;
	double money;
	String msg;
	List<Consume> Rows;
	public int getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public double getMoney() {
		return money;
	}
	public String getMsg() {
		return msg;
	}
	public List<Consume> getRows() {
		return Rows;
	}

}
