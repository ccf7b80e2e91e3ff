/*
 * Receives the cart list after GoodsNextInfoTask refreshes it, with updated true only when the
 * server returned code 0.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.object.Cart;

import java.util.List;

public interface GoodsNextInfoListener {

	void onStart();

	void onResult(boolean updated, List<Cart> cartList);

	void onError(int code);

}
