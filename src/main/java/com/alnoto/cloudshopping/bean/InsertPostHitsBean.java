/*
 * Carries only the numeric code returned for a post-hit request; left unset, it reads 0.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * Code of a post/insertPostHits request.
 */
public class InsertPostHitsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	public int getCode() {
		return code;
	}

}
