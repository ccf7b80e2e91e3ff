/*
 * Handles taps on a goods cell: the cell body opens the detail screen for a result, and the cart
 * button adds one unit to the cart. For goods that need a per-user limit check, an unchecked item
 * first starts a LimitBuyCheckTask, whose callback marks the item checked and calls addToCart
 * again. Checked items are refused when sold out or at the user's limit. A successful add counts
 * the purchase on the goods, snapshots its picture, and broadcasts a cart animation with the
 * icon's window position.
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
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.task.LimitBuyCheckTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * Listener for each sub view's click
 * 
 *
 */
class GoodsClickListener5 implements View.OnClickListener {
	final GoodsAdapter3 adapter;
	ImageView icon;
	Goods goods;
	private LimitBuyCheckCallback limitBuyCallback;

	public GoodsClickListener5(GoodsAdapter3 adapter, Goods goods, ImageView icon) {
		this.adapter = adapter;
		// The callback keeps a reference to this listener, so a check result comes back to this
		// listener's addToCart.
		this.limitBuyCallback = new LimitBuyCallback3(GoodsClickListener5.this);
		this.goods = goods;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_cell_root:
			Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
			intent.putExtra("goodsID", goods.getGoodsID());
			intent.putExtra("codeID", goods.getCodeID());
			((BaseActivity) adapter.context).startActivityForResult(intent, 0);
			break;
		case R.id.goods_addToCart:
			if (!adapter.cartAnimating) {
				addToCart(goods);
			}
			break;
		default:
			break;
		}
	}

	final void addToCart(Goods good) {
		// The limit checks apply only when hasVerifyCode holds and the code type is 3; all other
		// goods go straight to the cart.
		if (GlobalApplication.hasVerifyCode() && 3 == good.getCodeType()) {
			if (!good.isCheck()) {
				if (adapter.context instanceof AllGoodsActivity) {
					((AllGoodsActivity) adapter.context).showToast(adapter.context.getString(R.string.is_checking_goods_limit_buy_for_user));
				}
				adapter.limitBuyTask = new LimitBuyCheckTask(adapter.context, good.getCodeID(), limitBuyCallback);
				adapter.limitBuyTask.execute();
				return;
			}
			// Quantity 100 with sales 100 is sold out, and limit 5 with user sum 5 is at the
			// limit.
			if (good.getCodeQuantity() <= good.getCodeSales()) {
				// show sell out toast
				AppUtils.showLongToast(adapter.context, (CharSequence) adapter.context.getString(R.string.sell_out));
				return;
			} else if (good.getCodeLimitBuy() <= good.getCodeUserSum()) {
				AppUtils.showLongToast(adapter.context, (CharSequence) adapter.context.getString(R.string.reach_limit_by_goods));
				return;
			}
		}
		Cart cart = new Cart();
		cart.setCodeID(good.getCodeID());
		cart.setGoodsID(good.getGoodsID());
		cart.setCodePeriod(good.getCodePeriod());
		cart.setGoodsName(good.getGoodsSName());
		cart.setGoodsPic(good.getGoodsPic());
		cart.setShopNum(1);
		// Surplus is the unsold count: quantity 100 minus sales 60 gives 40.
		int remaining = good.getCodeQuantity() - good.getCodeSales();
		cart.setSurplus(remaining);
		cart.setCodeType(good.getCodeType());
		cart.setCodeLimitBuy(good.getCodeLimitBuy());
		// Counting the purchase here means the next tap tests the raised user sum against the
		// limit without another check.
		good.setCodeUserSum(good.getCodeUserSum() + 1);
		
		adapter.cacheItemImage(icon);
		/*
		 * for animation of drop into cart
		 */
		int[] icon_loc = new int[2]; // Get the drop position
		icon.getLocationInWindow(icon_loc);
		int itemX = icon_loc[0];
		int itemY = icon_loc[1];

		Intent intent = new Intent("com.alnoto.cloudshopping.action.CART_ANIMATION");
		intent.putExtra("ANIMATION_GOODS_CART", (Parcelable) cart);
		intent.putExtra("CART_GOODS_X", itemX);
		intent.putExtra("CART_GOODS_Y", itemY);
		adapter.context.sendBroadcast(intent);
		adapter.cartAnimating = true;
	}
}
