/*
 * Carries only the numeric code of an add-to-cart reply; left unset, it reads 0.
 */
package com.alnoto.cloudshopping.bean;

import java.io.Serializable;

/**
 * Code of an add-to-cart request.
 */
public class AddCartBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	public int getCode() {
		return code;
	}

}
