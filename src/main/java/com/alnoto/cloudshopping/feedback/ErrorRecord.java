/*
 * Holds one queued log entry: a key, a millisecond timestamp and any Serializable payload, filled
 * by ConfigStore.enqueueLog.
 */
package com.alnoto.cloudshopping.feedback;

import java.io.Serializable;

public class ErrorRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key;
	private long timestamp;
	private Serializable payload;

	
	
	public String getKey() {
		return key;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setPayload(Serializable payload) {
		this.payload = payload;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public Serializable getPayload() {
		return payload;
	}
}
