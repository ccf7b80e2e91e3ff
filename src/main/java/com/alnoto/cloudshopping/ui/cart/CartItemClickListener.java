/*
 * Handles clicks on one cart row, choosing the action by the clicked view's id. The picture opens
 * goods detail, the count views open an EditCartDialog, and the delete button asks for
 * confirmation before CartRemoveClickListener acts. The Cart is looked up once in the constructor;
 * an out-of-range position leaves it null, and the picture and delete actions then show a hint
 * instead.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.EditCartDialog;
import com.alnoto.cloudshopping.view.GlobalDialog;

class CartItemClickListener implements View.OnClickListener {

	final CartAdapter adapter;

	int position;
	Cart cart;

	public CartItemClickListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

		// The position must be below the list size at construction; otherwise cart stays null.
		if (this.adapter.activity.carts != null
				&& this.adapter.activity.carts.size() > 0
				&& position < this.adapter.activity.carts.size()) {
			cart = this.adapter.activity.carts.get(position);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.item_fetch_item:
		case R.id.cart_item_picture:
			if (cart != null) {
				Intent intent = new Intent(adapter.context,
						GoodsDetailActivity.class);
				intent.putExtra("goodsID", cart.getGoodsID());
				intent.putExtra("codeID", cart.getCodeID());
				adapter.context.startActivity(intent);
			} else {
				AppUtils.showLongToast(adapter.activity,
						adapter.activity.getString(R.string.cart_item_op_hint2));
			}
			break;
		case R.id.item_cart_buy_price:
		case R.id.item_cart_quantity:
		case R.id.cart_item_quantity:
		case R.id.cart_item_stock:
			// Editing is refused with a specific toast for state -5, state -6 or zero stock,
			// checked in that order.
			if (cart != null) {
				if (-5 == cart.getCodeState()) {
					AppUtils.showLongToast(
							adapter.activity,
							adapter.activity
									.getString(R.string.cart_notdeal_hint3));
				} else if (-6 == cart.getCodeState()) {
					AppUtils.showLongToast(
							adapter.activity,
							adapter.activity
									.getString(R.string.cart_notdeal_hint4));
				} else if (cart.getSurplus() == 0) {
					AppUtils.showLongToast(
							adapter.activity,
							adapter.activity
									.getString(R.string.cart_notdeal_hint2));
				} else {
					EditCartDialog dialog = new EditCartDialog(adapter.context);

					dialog.setCart(cart);
					dialog.setCanceledOnTouchOutside(false);
					// EditCartDismissListener receives this listener and the dialog so it can act
					// once the edit closes.
					dialog.setOnDismissListener(new EditCartDismissListener(this, dialog));
					dialog.show();
				}
			}
			break;
		case R.id.cart_item_action:
		case R.id.cart_item_button:
		case R.id.cart_item_top:
			// The position is checked again at click time because the list may have shrunk since
			// the row was bound.
			if (cart != null && adapter.activity.carts != null
					&& adapter.activity.carts.size() > 0
					&& position < adapter.activity.carts.size()) {

				GlobalDialog dialog = new GlobalDialog(adapter.context);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				dialog.setTitleText(adapter.context.getString(R.string.surecart));
				// The "giveup" text goes on the positive button, which only closes the dialog; the
				// "sure" text on the negative button performs the removal.
				dialog.setPositiveButton(
						adapter.context.getString(R.string.giveup),
						new DismissDialogListener(this, dialog));
				dialog.setNegativeButton(
						adapter.context.getString(R.string.sure),
						new CartRemoveClickListener(this, dialog));
			} else {
				AppUtils.showLongToast(adapter.activity,
						adapter.activity.getString(R.string.cart_item_op_hint2));
			}
		// A delete click falls through to here, which does nothing more.
		default:
			break;
		}
	}
}
