/*
 * Serializable holder of an int code, a balance stored as a double and an int points value; each
 * setter overwrites its field directly with no rounding or range check.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class BanlanceBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	double balance;
	int points;
	public int getCode() {
		return code;
	}
	public double getBalance() {
		return balance;
	}
	public int getPoints() {
		return points;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	
}
