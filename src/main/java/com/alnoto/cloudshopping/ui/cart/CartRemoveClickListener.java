/*
 * Confirm handler for removing one cart item. It deletes the item from the local store by its code
 * ID and asks the main tab screen to refresh. It then drops the row from the list the adapter
 * shows, recomputes the total and closes the dialog.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class CartRemoveClickListener implements View.OnClickListener {

	private final GlobalDialog dialog;
	final CartItemClickListener owner;

	CartRemoveClickListener(CartItemClickListener caItemClickListener,
                                       GlobalDialog dia) {
		owner = caItemClickListener;
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		ShoppingDao.getInstance().deleteCart(owner.cart.getCodeID());
		MainTabActivity aa = (MainTabActivity) GlobalApplication.getTempActivity("MainTabActivity");
		if (aa != null) {
			// Message 12 goes to MainTabActivity's handler; it is skipped when that activity is
			// not registered.
			aa.handler.sendEmptyMessage(12);
		}
		if(owner.adapter.activity.carts!=null&&owner.adapter.activity.carts.size()>0){
			try{
				// Uses the row position captured by the owning item listener; an out-of-range
				// index throws, and the exception is swallowed so the steps below still run.
				owner.adapter.activity.carts.remove(owner.position);
			}catch(Exception e){
				
			}
			
			owner.adapter.notifyDataSetChanged();
		}
		// Runs even when the list was null or empty, so the total matches whatever the list now
		// holds.
		owner.adapter.activity.updateTotal();
		dialog.dismiss();
	}

}
