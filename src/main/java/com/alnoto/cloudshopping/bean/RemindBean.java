/*
 * Serializable holder for two ints, a result code and a timespan. Each starts at 0 and is exposed
 * only through plain getters and setters.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

public class RemindBean implements Serializable {
	private static final long serialVersionUID = 1L;
	int code;
	int timespan;

	public int getCode() {
		return code;
	}

	public int getTimespan() {
		return timespan;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setTimespan(int timespan) {
		this.timespan = timespan;
	}
}
