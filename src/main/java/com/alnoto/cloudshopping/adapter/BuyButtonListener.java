/*
 * Handles clicks inside one participation-record row. The publisher name opens a personal page,
 * the row opens the record detail, and the "more" button adds the record's goods to the cart.
 * Adding runs an optional limited-purchase check first, then a fly-to-cart animation of a copy of
 * the goods image toward the title bar's extra layout. The cart write happens when that animation
 * ends, or at once if no snapshot can be taken. The adapter's expanded flag blocks repeat adds
 * until then. The adapter's limitBuy, loader and headerView fields are shared with
 * LimitBuyCallback2.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.MyRecord;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.task.LimitBuyCheckTask;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.account.MyRecordActivity;
import com.alnoto.cloudshopping.ui.account.MyRecordDetailActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;

class BuyButtonListener implements View.OnClickListener {
	MyRecord record;
	final ParticipationRecordAdapter adapter;
	ImageView imageView;
	/**
	 * One callback per listener, handed to every check task this listener starts; it replays this
	 * listener's onClick when the check allows a purchase.
	 */
	private LimitBuyCheckCallback limitCallback;
	
	/**
	 * 商品参与记录Button监听构造函数
	 * 
	 * @param adapter
	 *            父对象
	 * @param record
	 *            商品参与记录
	 * @param imageView
	 *            商品图片
	 */
	public BuyButtonListener(ParticipationRecordAdapter adapter, MyRecord record, ImageView imageView) {
		this.adapter = adapter;
		this.limitCallback = new LimitBuyCallback2(this);
		this.record = record;
		this.imageView = imageView;
	}

	/** 商品图片飞入购物车的动画 */
	private void getShowStatus() {
		// The status bar height defaults to 0 when it was never stored. It is subtracted from both
		// Y positions below, so 0 means the path is not shifted.
		SharedPreferences sp = adapter.context.getSharedPreferences("WINDOW_COORDINATES", 0);
		int navigationBarH = sp.getInt("STATUS_BAR_HEIGHT", 0);
		View v1 = imageView;
		int[] start_location = new int[2];
		v1.getLocationInWindow(start_location);
		final int startX = start_location[0];
		final int startY = start_location[1];
		int[] end_location = new int[2];
		View v2 = adapter.titleBar.extraLayout;
		v2.getLocationInWindow(end_location);
		int endX = end_location[0];
		int endY = end_location[1];
		// The cached bitmap is copied before the cache is disabled, because disabling the cache
		// can free the cached bitmap; the copy outlives it.
		v1.setDrawingCacheEnabled(true);
		Bitmap drawingCache = v1.getDrawingCache();
		Bitmap cache = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;
		v1.setDrawingCacheEnabled(false);
		if (cache != null) {
			ImageView v = new ImageView(adapter.context);
			adapter.container.addView(v);
			v.setImageBitmap(cache);
			// The target size is divided by the image size, for example a 60x40 target and a
			// 120x120 image give 0.5 and about 0.33. With the pivot at 0,0 of the view, it shrinks
			// toward its top-left corner.
			float xScale = (float) v2.getWidth() / (float) v1.getWidth();
			float yScale = (float) v2.getHeight() / (float) v1.getHeight();
			Animation scaleAnimation = new ScaleAnimation(1.0f, xScale, 1.0f, yScale, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			// Translation values are offsets from the new view's own layout position in the
			// container. Here they are the raw window positions of the image and of the cart area.
			Animation translateAnimation = new TranslateAnimation(startX, endX, startY - navigationBarH, endY
					- navigationBarH);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
			// Passing true makes the set apply its own decelerate interpolator to all three parts,
			// which run together for 500 ms.
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(scaleAnimation);
			set.addAnimation(translateAnimation);
			set.addAnimation(alphaAnimation);
			set.setInterpolator(adapter.context, android.R.anim.decelerate_interpolator);
			set.setAnimationListener(new FlyAnimationListener(this, v));
			set.setDuration(500);
			v.startAnimation(set);
		} else {
			// Without a snapshot there is no animation to wait for, so the add and the release of
			// the expanded flag happen here, as onAnimationEnd would do them.
			addToCart();
			adapter.expanded = false;
		}

	}

	/** 限购商品检查，返回true表示本次点击已被拦截 */
	private boolean checkLimitBuy(View v) {
		// Only codeType 3 records are checked. With no limit result and no running task, a check
		// starts and the clicked view is saved in headerView, and the click is swallowed until the
		// callback replays it. With a task already running, false is returned and the click
		// proceeds. With a result, limit 5 and 5 already bought gives 5 <= 5, so a tip is shown
		// and the click is blocked.
		if (record.getCodeType() == 3) {
			if (adapter.limitBuy == null) {
				if (adapter.loader == null) {
					if (adapter.context instanceof MyRecordActivity) {
						((MyRecordActivity) adapter.context).showToast(adapter.context.getString(R.string.txt_checkc_limitbuy_num_ing));
					}
					adapter.loader = new LimitBuyCheckTask(adapter.context, record.getCodeID(), limitCallback);
					adapter.loader.execute(new Void[0]);
					adapter.headerView = v;
					return true;
				}
			} else {
				if (adapter.limitBuy.getCodeLimitBuy() <= adapter.limitBuy.getBuyNum()) {
					AppUtils.showLongToast((Context) adapter.context, (CharSequence) adapter.context.getString(R.string.txt_stock_limit_buy_tip));
					return true;
				}
			}
		}
		return false;
	}

	/** 向购物车中添加一条商品购物车记录 */
	final void addToCart() {
		// A null record adds nothing. The remaining stock is quantity minus sales, so 100 and 37
		// give 63. Each add is for one unit.
		if (record != null) {
			Cart cart = new Cart();
			cart.setCodeID(record.getCodeID());
			cart.setGoodsID(record.getGoodsID());
			cart.setCodePeriod(record.getCodePeriod());
			cart.setGoodsName(StringUtils.normalizePunctuation(record.getGoodsSName()));
			cart.setGoodsPic(record.getGoodsPic());
			cart.setShopNum(1);
			cart.setSurplus(record.getCodeQuantity() - record.getCodeSales());
			cart.setCodeType(record.getCodeType());
			cart.setCodeLimitBuy(record.getCodeLimitBuy());
			AppUtils.addCartAndNotify(cart);
			updateCartBadge();
		}
	}

	private void updateCartBadge() {
		// The badge reads the stored cart count after the add. INVISIBLE rather than GONE keeps
		// the badge's space in the title bar when the count is 0.
		int num = ShoppingDao.getInstance().getCartCount();
		adapter.titleBar.extraText.setText(String.valueOf(num));
		if (num > 0) {
			adapter.titleBar.extraText.setVisibility(View.VISIBLE);
		} else {
			adapter.titleBar.extraText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.list_item_participation_record_publish_name:
			intent = new Intent(adapter.context, PersonalPageActivity.class);
			intent.putExtra("userWeb", record.getUserWeb());
			adapter.context.startActivity(intent);
			break;
		case R.id.list_item_participation_more:
			// While expanded is true an add is still in flight, so further taps are ignored until
			// the animation ends or the fallback runs.
			if (!adapter.expanded) {
				// The limit check runs only when GlobalApplication reports a verify code. An
				// intercepted click is only logged here, because the callback or the tip handles
				// it.
				if (GlobalApplication.hasVerifyCode() && checkLimitBuy(v)) {
					AppLog.logError("lgb", "shi");
				} else {
					// Counts this add against the cached limit. With limit 4 and 3 bought, this
					// tap makes it 4, and the next tap is blocked by checkLimitBuy.
					if (adapter.limitBuy != null) {
						adapter.limitBuy.setBuyNum(adapter.limitBuy.getBuyNum() + 1);
					}
					adapter.expanded = true;
					getShowStatus();
				}
			}
			break;
		case R.id.list_item_participation_record_container:
			intent = new Intent(adapter.context, MyRecordDetailActivity.class);
			intent.putExtra("codeID", record.getCodeID());
			intent.putExtra("userWeb", record.getUserWeb());
			adapter.context.startActivity(intent);
			break;
		}
	}
}
