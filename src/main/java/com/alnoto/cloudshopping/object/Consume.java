/*
 * Serializable record of one money log entry: an amount, a time kept as text, a numeric type with
 * its display name, and a row ID, all stored and returned as given.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class Consume implements Serializable {

	private static final long serialVersionUID = 1L;

	double logMoney;
	String logTime;
	/**
	 * Set apart from typeName, so nothing here keeps the code and the name in step.
	 */
	int    logType;
	int    rowID;
	String typeName;     // 名称

	public double getLogMoney() {
		return logMoney;
	}

	public String getLogTime() {
		return logTime;
	}

	public int getLogType() {
		return logType;
	}

	public int getRowID() {
		return rowID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setLogMoney(double logMoney) {
		this.logMoney = logMoney;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public void setLogType(int logType) {
		this.logType = logType;
	}

	public void setRowID(int rowID) {
		this.rowID = rowID;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
