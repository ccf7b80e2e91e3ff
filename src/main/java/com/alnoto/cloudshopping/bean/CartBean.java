/*
 * Pairs a reply code with the cart rows it lists; getRows returns the held list itself, which is
 * null when no rows were set.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.Cart;

import java.io.Serializable;
import java.util.List;

/**
 * Code plus cart rows (shopCart/getCartListByUserID and shopCart/submitCartNum).
 */
public class CartBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	List<Cart> Rows;
	public int getCode() {
		return code;
	}
	public List<Cart> getRows() {
		return Rows;
	}

}
