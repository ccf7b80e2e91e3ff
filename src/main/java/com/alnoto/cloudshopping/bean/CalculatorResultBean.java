/*
 * Serializable holder of five values: an int code, the ints codeRNO and codeQuantity, codeRTime
 * kept as a String and codeRCheckSum kept as a long. Each has a direct getter and setter, and
 * nothing here parses the time text or computes the checksum.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class CalculatorResultBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	int code;
	int codeRNO;
	int codeQuantity;
	String codeRTime;
	long codeRCheckSum;
	
	public int getCode() {
		return code;
	}
	public int getCodeQuantity() {
		return codeQuantity;
	}
	public long getCodeRCheckSum() {
		return codeRCheckSum;
	}
	public int getCodeRNO() {
		return codeRNO;
	}
	public String getCodeRTime() {
		return codeRTime;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setCodeQuantity(int codeQuantity) {
		this.codeQuantity = codeQuantity;
	}
	public void setCodeRCheckSum(long codeRCheckSum) {
		this.codeRCheckSum = codeRCheckSum;
	}
	public void setCodeRNO(int codeRNO) {
		this.codeRNO = codeRNO;
	}
	public void setCodeRTime(String codeRTime) {
		this.codeRTime = codeRTime;
	}


}
