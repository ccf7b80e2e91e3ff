/*
 * Holds one remembered account with its password as plain text; both fields have getters only and
 * stay null until filled.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

/**
 * A remembered login account, as kept in the SQLite table loginUser.
 */
public class LoginUser implements Serializable {

	private static final long serialVersionUID = 1L;

	String account;
	String password;

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}
}
