/*
 * Handles taps on one goods item in a GoodsRowAdapter row: the buy icon, the cart label, or
 * anything else on the item. Before adding to the cart it may start a LimitBuyCheckTask;
 * LimitBuyCallback then updates the goods and replays onClick with the view saved in pendingView.
 * Otherwise it refuses once the user's count reaches the per-user limit. If the limit is not
 * reached, it builds a one-unit Cart and either broadcasts it for the fly-to-cart animation, or
 * adds it directly and switches to the cart tab. Any other tap opens the goods detail screen.
 */
package com.alnoto.cloudshopping.adapter;

import android.app.Activity;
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
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 商品项的点击监听器
 * 
 */
class GoodsClickListener implements View.OnClickListener {
	private LimitBuyCheckCallback callback;

	final GoodsRowAdapter adapter;
	/**
	 * The tapped view, kept while a limit check runs so the callback can replay the click;
	 * LimitBuyCallback.onFinish clears it.
	 */
	View pendingView;
	LimitBuyCheckTask checkCallbackTask;
	Goods goods;
	/**
	 * Start point of the buy animation, which may differ from the tapped view.
	 */
	ImageView imageView;


	public GoodsClickListener(GoodsRowAdapter adapter, Goods goods, ImageView imageView) {
		this.adapter = adapter;
		this.callback = new LimitBuyCallback(this);
		this.goods = goods;
		this.imageView = imageView;
	}

	  private void addToCart(Goods goods) {
			Cart cart = new Cart();
			cart.setCodeID(goods.getCodeID());
			cart.setGoodsID(goods.getGoodsID());
			cart.setCodePeriod(goods.getCodePeriod());
			cart.setGoodsName(goods.getGoodsSName());
			cart.setGoodsPic(goods.getGoodsPic());
			cart.setShopNum(1);
			// Surplus is what remains to sell: quantity 100 with 37 sold gives 63.
			cart.setSurplus(goods.getCodeQuantity()-goods.getCodeSales());
			cart.setCodeType(3);
			cart.setCodeLimitBuy(goods.getCodeLimitBuy());
			AppUtils.addCartAndNotify(cart);
			// Counts this purchase locally, so isBuyLimitReached sees it on the next tap without
			// another server check.
			goods.setCodeUserSum(goods.getCodeUserSum() + 1);
			
		}
	
 	
    /**
     * Unlike addToCart, this makes no AppUtils.addCartAndNotify call. The Cart travels only in the
     * action_anim_to_cart broadcast, together with the start view's window position and size.
     */
    private void addToCartWithAnimation(Goods goods, ImageView startView) {
    	Cart cart = new Cart();
		cart.setCodeID(goods.getCodeID());
		cart.setGoodsID(goods.getGoodsID());
		cart.setCodePeriod(goods.getCodePeriod());
		cart.setGoodsName(goods.getGoodsSName());
		cart.setGoodsPic(goods.getGoodsPic());
		cart.setShopNum(1);
		cart.setSurplus(goods.getCodeQuantity()-goods.getCodeSales());
		cart.setCodeType(3);
		cart.setCodeLimitBuy(goods.getCodeLimitBuy());
		
        int[] location = new int[2];
        startView.getLocationInWindow(location); //获取点击View在窗口中的位置坐标
        
        Intent intent = new Intent("action_anim_to_cart");
        intent.putExtra("x", location[0]);
        intent.putExtra("y", location[1]);
        intent.putExtra("height",startView.getHeight());
        intent.putExtra("width", startView.getWidth());
        intent.putExtra("cart", (Parcelable) cart);
        adapter.context.sendBroadcast(intent);
        goods.setCodeUserSum(goods.getCodeUserSum()+1);
    }

	private boolean checkLimitBuy(Goods goods) {
		boolean triggered = false;
		// 检测限购资格
		if (GlobalApplication.hasVerifyCode() && !goods.isCheck()) {
			checkCallbackTask = new LimitBuyCheckTask(adapter.context, goods.getCodeID(), callback);
			checkCallbackTask.execute();
			triggered = true;
		}
		return triggered;
	}

	private boolean isBuyLimitReached(Goods goods) {
		boolean reached = false;
		// Example: a limit of 3 with 2 prior buys passes; after the local +1, the next tap finds 3
		// >= 3, shows the toast and stops.
		if (goods.getCodeUserSum() >= goods.getCodeLimitBuy()) {
			AppUtils.showLongToast(adapter.context, (CharSequence) adapter.context.getString(2131361919));
			reached = true;
		}
		return reached;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_purchase:
			// While a check is pending, the click ends here; the callback calls onClick again with
			// the saved view.
			if (checkLimitBuy(goods)) {
				pendingView = v;
				break;
			} else if (isBuyLimitReached(goods)) {
				v.setEnabled(false);
				adapter.notifyDataSetChanged();
				return;
			}
			
			addToCartWithAnimation(goods, imageView);
			
			break;
			
		case R.id.tv_cart:
			if (checkLimitBuy(goods)) {
				pendingView = v;
				break;
			} else if (isBuyLimitReached(goods)) {
				v.setEnabled(false);
				adapter.notifyDataSetChanged();
				return;
			}
			
			addToCart(goods);
			// The cart tab is selected only if MainTabActivity has an instance. Then every
			// activity registered with GlobalApplication is finished and the transition is
			// overridden; the cast needs adapter.context to be an Activity.
			if (MainTabActivity.getInstance() != null) {
				MainTabActivity.getInstance().selectTab("cart");

			}
			GlobalApplication.finishAllActivities();
			Activity activity = (Activity) adapter.context;
			activity.overridePendingTransition(2130968592, 2130968598);
			break;
		default:
			// Any other view id opens the detail screen for this goods by codeID and goodsID.
			Intent it = new Intent(adapter.context, GoodsDetailActivity.class);
			it.putExtra("codeID", goods.getCodeID());
			it.putExtra("goodsID", goods.getGoodsID());
			adapter.context.startActivity(it);
			break;
		}
	}
}
