/*
 * Hosts the order screens for one MyObtainedGoods read from the goodsInfo extra. State 1 shows
 * OrderConfirmFragment and any other state shows OrderProgressFragment. Each is added to
 * android.R.id.content under its own tag and back-stack name, or shown again if that tag already
 * exists. onBackPressed checks in order: hold back a press while IdentifyUploadFragment is
 * visible, remove a visible AttrDescribeFragment, pop the back stack, or finish. All transactions
 * go through commitOrDefer.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderConfirmActivity extends BaseFragmentActivity {
	int requestCode;
	int resultCode;
	MyObtainedGoods goods;

	public static final String TAG = "OrderConfirmActivity";

	/**
	 * Counts presses over the activity's life; lastBackPressTime starts at 0, meaning no press
	 * recorded yet.
	 */
	private AtomicInteger backPressCount = new AtomicInteger();
	long lastBackPressTime;

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onBackPressed() {
		Fragment identify = getSupportFragmentManager().findFragmentByTag(
				"IdentifyUploadFragment");
		if (identify != null && identify.isVisible()
				&& identify instanceof IdentifyUploadFragment) {
			// A press needs confirming only when the upload screen reports a checked item;
			// otherwise it falls through.
			boolean canClose = ((IdentifyUploadFragment) identify)
					.hasAnyChecked();
			if (canClose) {
				if (lastBackPressTime <= 0) {
					lastBackPressTime = System.currentTimeMillis();
				}

				// Example: a first press at t sets the time to t, so diff is 0 and count is 1, and
				// it toasts and returns with the time reset to t. A press at t+1500 has count 2
				// and diff 1500, so it falls through. A press at t+2500 would instead toast again
				// and restart the window.
				long diff = System.currentTimeMillis() - lastBackPressTime;
				diff = Math.abs(diff);
				// a second press within two seconds closes the screen
				if (backPressCount.incrementAndGet() > 1 && diff < 2000) {
				} else {
					AppUtils.showToastRes(this,
							R.string.identify_close_notify);
					lastBackPressTime = System.currentTimeMillis();
					return;
				}
			}
		}
		Fragment attrFragment = getSupportFragmentManager()
				.findFragmentByTag(AttrDescribeFragment.TAG);
		if (attrFragment != null && attrFragment.isVisible()
				&& attrFragment instanceof AttrDescribeFragment) {
			FragmentManager fm = getSupportFragmentManager();
			// Removed alone, without popping the back stack, so the fragment beneath it stays in
			// place.
			commitOrDefer(fm.beginTransaction().setCustomAnimations(
					R.anim.show, R.anim.hide)
					.remove(attrFragment));
		} else {
			// With one entry left, popping would empty android.R.id.content, so the activity
			// finishes instead.
			if (getSupportFragmentManager() != null
					&& getSupportFragmentManager().getBackStackEntryCount() > 1) {
				getSupportFragmentManager().popBackStack();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Colour 0 is fully transparent, so the window draws no background of its own.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		GlobalApplication.putActivity(getLogTag(), this);

		if (getIntent() != null) {
			Intent intent = getIntent();

			Serializable serializable = intent
					.getSerializableExtra("goodsInfo");
			if (serializable != null) {
				goods = (MyObtainedGoods) serializable;
			}

			AppLog.logInfo(TAG, "state: " + goods.getOrderState());
			// State 1 leads to the confirm screen; every other state shares the progress screen.
			switch (goods.getOrderState()) {
			case 1:
				showConfirmFragment();

				break;
			default:
				FragmentManager fm = getSupportFragmentManager();

				Fragment fragment = fm
						.findFragmentByTag("OrderProgressFragment");
				if (fragment != null) {
					commitOrDefer(fm.beginTransaction().show(fragment));
				} else {
					commitOrDefer(fm
							.beginTransaction()
							.add(android.R.id.content,
									OrderProgressFragment.newInstance(goods),
									"OrderProgressFragment")
							.addToBackStack("OrderProgressFragment"));
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Does nothing when goods is null, and an existing fragment under the tag is shown rather than
	 * added a second time.
	 */
	private void showConfirmFragment() {
		if (goods != null) {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fragment = fm
					.findFragmentByTag("OrderConfirmFragment");

			if (fragment != null) {
				commitOrDefer(fm.beginTransaction().show(fragment));
				return;
			}
			fragment = OrderConfirmFragment.newInstance(goods);
			
			commitOrDefer(fm.beginTransaction()
					.add(android.R.id.content, fragment, "OrderConfirmFragment")
					.addToBackStack("OrderConfirmFragment"));
		}
	}
}
