/*
 * Carries the server's reply to an error report: Gson maps the JSON keys a, b, c and d onto
 * status, isOpen, swiTimespan and reqTimespan. A missing key leaves its field at 0, and
 * ErrorReportTask stores the last three values only when status is 0.
 */
package com.alnoto.cloudshopping.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBackConfig implements Serializable{
	private static final long serialVersionUID = 1L;
	@SerializedName("a")
	private int status;
	@SerializedName("b")
	private int isOpen;
	@SerializedName("c")
	private int swiTimespan;
	@SerializedName("d")
	private int reqTimespan;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}
	public int getSwiTimespan() {
		return swiTimespan;
	}
	public void setSwiTimespan(int swiTimespan) {
		this.swiTimespan = swiTimespan;
	}
	public int getReqTimespan() {
		return reqTimespan;
	}
	public void setReqTimespan(int reqTimespan) {
		this.reqTimespan = reqTimespan;
	}
	
	
}
