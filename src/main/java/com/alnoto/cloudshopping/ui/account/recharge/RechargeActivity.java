/*
 * Shows a recharge screen with two tabs, online payment and card recharge, switched by a radio
 * group that shows one fragment and hides the other. Both fragments are shared instances that
 * receive this activity's handler. Through it the card tab asks for a balance redraw and the
 * online tab reports the amount being paid. The balance comes from AccountActivity's shared
 * userInfo, which is loaded here when absent. A successful payment result in onActivityResult adds
 * that amount and closes the screen.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.PayStateCallback;
import com.alnoto.cloudshopping.task.PayStateTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.account.ConsumeDetailActivity;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.view.TitleBar;

import java.text.DecimalFormat;

public class RechargeActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private static final String TAG = "RechargeActivity";

	private RadioGroup payTypeGroup;

	TextView balanceText;
	/**
	 * Holds the last known balance; it is kept when userInfo is null, so it starts at zero.
	 */
	double balance;

	public static final int TAB_FIRST = 0;
	public static final int TAB_SECOND = 1;

	WebRechargeFragment onlineFragment;
	private CardRechargeFragment cardFragment;
	FragmentManager fragmentManager2;

	/**
	 * Formats with two decimals and at least one integer digit, so 5 becomes "5.00" and 1234.5
	 * becomes "1234.50"; CardRechargeFragment uses it too.
	 */
	public static DecimalFormat MONEY_FORMAT = new DecimalFormat("##0.00");

	TitleBar titleBar;

	private Handler handler = new Handler(new MessageCallback(this));
	private PayStateCallback payTypeCallback = new PayTypeCallback(this);
	/**
	 * Holds the amount set through handler message 1; it is added to the balance when an online
	 * payment reports success.
	 */
	int amount;

	/**
	 * 初始化视图
	 */
	private void initPageViews() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setRightText(0, "");
		titleBar.setLeftIcon(258, this);
		titleBar.setTitleText(0, "", this);
		titleBar.setArrowVisible(false);

		payTypeGroup = (RadioGroup) findViewById(R.id.recharge_tab_group);

		balanceText = (TextView) findViewById(R.id.recharge_balance);
		// Needs balanceText, which is found just above.
		updateBalance();

		payTypeGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	/**
	 * Reads the balance from the shared user info when it is present and shows it after a fixed
	 * prefix; the colour span starts at index 8, the length of that prefix.
	 */
	final void updateBalance() {
		if (AccountActivity.userInfo != null) {
			balance = AccountActivity.userInfo.getBalance();
		}
		SpannableString bs = new SpannableString("您当前的余额为："
				+ MONEY_FORMAT.format(balance) + "");
		bs.setSpan(new ColorSpan(getResources().getColor(R.color.black_text)),
				8, bs.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		balanceText.setText(bs);
	}

	/**
	 * Builds one transaction per switch. A fragment not yet added is put into the container,
	 * otherwise it is shown, and the other tab's fragment is hidden if it was added. The first tab
	 * animates only when it is shown again, while the second sets its animation before any add or
	 * show.
	 */
	public void switchTab(int position) {
		FragmentTransaction transaction = fragmentManager2.beginTransaction();
		switch (position) {
		case TAB_FIRST:
			if (onlineFragment.isAdded()) {
				transaction.setCustomAnimations(R.anim.fragment_left_in,
						R.anim.fragment_right_out);
				transaction.show(onlineFragment);
			} else {
				transaction.add(R.id.recharge_container, onlineFragment);
			}
			if (cardFragment.isAdded()) {
				transaction.hide(cardFragment);
			}
			break;
		case TAB_SECOND:
			transaction.setCustomAnimations(R.anim.fragment_right_in,
					R.anim.fragment_left_out);
			if (onlineFragment.isAdded()) {
				transaction.hide(onlineFragment);
			}
			if (cardFragment.isAdded()) {
				transaction.show(cardFragment);
			} else {
				transaction.add(R.id.recharge_container, cardFragment);
			}
		default:
			break;
		}
		commitOrDefer(transaction);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		// 加入管理队列
		GlobalApplication.putActivity(TAG, this);
		// The fragment manager and both fragments must be ready before switchTab(TAB_FIRST) uses
		// them.
		fragmentManager2 = getSupportFragmentManager();
		onlineFragment = WebRechargeFragment.getInstance();
		// Both shared fragments get this activity's handler, replacing any handler set by an
		// earlier launch.
		onlineFragment.setHandler(handler);
		cardFragment = CardRechargeFragment.getInstance();
		cardFragment.setResultHandler(handler);
		initPageViews();
		switchTab(TAB_FIRST);
		// Without cached user info a cancelable wait dialog is shown. Cancelling it finishes the
		// activity through CancelCallback, and LoadUserInfoTask fills in the balance when it
		// returns.
		if (AccountActivity.userInfo == null) {
			// 显示加载对话框
			showCancelableDialog(
					getResources().getString(R.string.alert_dialog_load_wait),
					false, true, new CancelCallback(this));
			new LoadUserInfoTask(this).execute();
		}
		// 查询网厅充值支付方式
		new PayStateTask(this, payTypeCallback).execute();
	}

	@Override
	protected void onDestroy() {
		// 移除管理队列
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 请求码100至102不在此处理
		if (requestCode != 100 && requestCode != 101 && requestCode != 102) {
			// Only a pay_result of success, fail or cancel is acted on; an empty result shows a
			// toast, and any other value does nothing.
			if (data != null) {
				// 获得返回的支付结果
				String result = data.getExtras().getString("pay_result");
				if (result != null && !result.equals("")) {
					if (result.equalsIgnoreCase("success")) {
						AppUtils.showTextToastOnMainThread(this, "");
						// Credits the amount received through message 1 to the cached user info
						// before the balance is redrawn and the screen closes.
						if (AccountActivity.userInfo != null) {
							AccountActivity.userInfo.rechargeBanlance(amount);
						}
						updateBalance();
						finish();
					} else if (result.equalsIgnoreCase("fail")) {
						AppUtils.showTextToastOnMainThread(this, "");
					} else if (result.equalsIgnoreCase("cancel")) {
						AppUtils.showTextToastOnMainThread(this, "");
						GlobalApplication.getInstance().setFlagP(false);
					}
				} else {
					AppUtils.showTextToastOnMainThread(this, "");
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen, and the right title button opens the consume detail list.
		switch (v.getId()) {
		case R.id.titlebar_back_btn:
			finish();
			break;
		case R.id.titlebar_right_btn:
			startActivity(new Intent(this, ConsumeDetailActivity.class));
		default:
			break;
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

}
