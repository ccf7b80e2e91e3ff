/*
 * Handles taps on a GoodsAdapter2 cell. A tap on the cell root opens GoodsDetailActivity with the
 * goods ID, code ID, isSale and showRaffle set to false. A tap on the cart button builds a
 * one-unit Cart from the goods and broadcasts it, together with the picture's window position, for
 * a cart animation. Cart taps are dropped while the adapter's cartPending flag is set. For code
 * type 3, when GlobalApplication.hasVerifyCode() holds and the user has reached the purchase
 * limit, a toast is shown instead.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class GoodsClickListener4 implements View.OnClickListener {
	final GoodsAdapter2 adapter;
	Goods goods;
	ImageView image;

	public GoodsClickListener4(GoodsAdapter2 adapter, Goods goods, ImageView image) {
		this.adapter = adapter;
		this.goods = goods;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		// Views other than the cell root and the cart button fall to default and are ignored.
		switch (v.getId()) {
		case R.id.layout_root:
			Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
			intent.putExtra("goodsID", goods.getGoodsID());
			intent.putExtra("codeID", goods.getCodeID());
			intent.putExtra("isSale", goods.getIsSale());
			intent.putExtra("showRaffle", false);
			adapter.context.startActivity(intent);
			break;
		case R.id.image_add_to_cart:

			if (GlobalApplication.hasVerifyCode() && (3 == goods.getCodeType())) {

				// The check blocks once the user's count reaches the limit: with a limit of 5, a
				// sum of 5 shows the toast, while a sum of 4 goes on to the cart step.
				if (goods.getCodeLimitBuy() <= goods.getCodeUserSum()) {
					// 不允许再购买了
					AppUtils.showLongToast(adapter.context,
							adapter.context.getString(R.string.you_have_bought_max_user_buy));
					break;
				}
			}

			// The flag is set before the broadcast and stays set, so repeated taps cannot send a
			// second cart.
			if (!adapter.cartPending) {
				adapter.cartPending = true;
				Cart cart = new Cart();
				cart.setCodeID(goods.getCodeID());
				cart.setGoodsID(goods.getGoodsID());
				cart.setCodePeriod(goods.getCodePeriod());
				cart.setGoodsName(goods.getGoodsSName());
				cart.setGoodsPic(goods.getGoodsPic());
				cart.setShopNum(1);
				// Surplus is the number of units left, for example quantity 100 minus sales 37
				// gives 63.
				cart.setSurplus(goods.getCodeQuantity() - goods.getCodeSales());
				cart.setCodeType(goods.getCodeType());
				cart.setCodeLimitBuy(goods.getCodeLimitBuy());
				sendCartAnimation(cart);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Caches the picture first so that getCachedBitmap returns this item's image to whatever draws
	 * the animation. getLocationInWindow fills pos with the picture's top-left x and y in window
	 * coordinates.
	 */
	private void sendCartAnimation(Cart cart) {
		adapter.cacheView(image);
		int[] pos = new int[2];
		image.getLocationInWindow(pos);
		int left = pos[0];
		int top = pos[1];
		Intent i = new Intent("com.alnoto.cloudshopping.action.CART_ANIMATION");
		// The cast requires Cart to implement Parcelable; otherwise this line throws
		// ClassCastException.
		i.putExtra("ANIMATION_GOODS_CART", (Parcelable) cart);

		i.putExtra("CART_GOODS_X", left);
		i.putExtra("CART_GOODS_Y", top);
		adapter.context.sendBroadcast(i);

	}

}
