/*
 * Recharge screen: the user picks one of five preset amounts or types an amount, chooses a pay
 * type in a WebPayLayout, and submits. Its package-private fields are the state shared with
 * AmountTextWatcher, PaymentTask and PayResultReceiver, which read and write payType,
 * rechargeAmount, the order identifiers and paymentTask directly. A submit click starts a
 * PaymentTask. The outcome comes back either through onActivityResult for the web-page flows or
 * through the registered PayResultReceiver. On success the balance of AccountActivity.userInfo is
 * raised, the handler gets message 0 and the activity finishes.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckPayTypeBean;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.WebPayLayout;

public class WebRechargeFragment extends BaseFragment implements
		View.OnClickListener, View.OnTouchListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Lazily created by getInstance; the public constructor still allows other instances.
	 */
	public static WebRechargeFragment instance;

	/**
	 * Request codes that PaymentTask passes to startActivityForResult and that onActivityResult
	 * matches.
	 */
	public static final int REQUEST_CODE_WEB_PAY = 100;
	public static final int REQUEST_CODE_WANGYIN = 101;
	public static final int REQUEST_CODE_CMB = 102;

	/**
	 * Supplied by setHandler. It receives what 1 with the amount in arg1 from sendAmountMessage,
	 * and what 0 from notifyPaymentDone.
	 */
	private Handler handler;

	private PayResultReceiver payResultReceiver;

	ScrollView scrollView;

	TextView amountView50;
	TextView amountView100;
	TextView amountView200;
	TextView amountView500;
	TextView amountView1000;
	EditText amountInput;

	Button submitButton;

	RelativeLayout amountLayout;
	TextView tipText;

	WebPayLayout payTypeLayout;
	private View rootView;

	public static final String TAG = "WebRechargeFragment";
	private boolean payPending = false;

	/**
	 * 0 means no pay type is chosen. The submit button stays disabled until both payType and
	 * rechargeAmount are above 0.
	 */
	int payType = 0;
	/**
	 * Set to 50 in onCreate, then follows preset clicks, the text watcher and touches on the
	 * input.
	 */
	int rechargeAmount;

	String tradeNo;
	String cartId;
	String payOrderId;

	// 微信限额设置变量
	private int weiXinUpLimit;
	/**
	 * Static, so the last pay-type info outlives this instance; onResume reapplies it to
	 * payTypeLayout and weiXinUpLimit.
	 */
	private static CheckPayTypeBean payTypeBean;
	
	String payKey;
	/**
	 * Non-null while a payment request is running; PaymentTask sets it back to null when it
	 * finishes.
	 */
	PaymentTask paymentTask;

	public static WebRechargeFragment getInstance() {
		if (instance == null) {
			instance = new WebRechargeFragment();
		}
		return instance;
	}

	public WebRechargeFragment() {
		super();
	}

	
	/**
	 * This field initializer runs at construction, before any views exist; the watcher is attached
	 * in initListeners.
	 */
	TextWatcher amountWatcher = new AmountTextWatcher(this);
	
	private void sendAmountMessage() {
		// handler is used without a null check, so setHandler must be called before any click that
		// reaches this with a positive amount and pay type.
		Message message = handler.obtainMessage();
		message.arg1 = rechargeAmount;
		message.what = 1;
		handler.sendMessage(message);
	}

	/**
	 * Called after a successful payment by PayResultReceiver and by onActivityResult; it does
	 * nothing when no handler is set.
	 */
	final void notifyPaymentDone() {
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * The method is synchronized, and the null check on paymentTask allows only one request at a
	 * time. A second tap while one is running only shows the fast-click toast.
	 */
	private synchronized void startPayment() {
		if (paymentTask == null) {
			paymentTask = new PaymentTask(this);
			paymentTask.execute();
		} else {
			AppUtils.showLongToast(getActivity(),
					getString(R.string.tip_protect_fast_click));
		}
	}

	/**
	 * 微信充值金额超过单笔上限时弹出提示框，返回是否超限
	 */
	private boolean checkLimitExceeded() {

		// A limit of 0 or less turns the check off. With a limit of 500, pay type 2 and an amount
		// of 1000, the dialog is shown and true is returned. An amount of exactly 500 passes,
		// because the test is strict.
		if (weiXinUpLimit > 0) {
			if (2 == payType && rechargeAmount > weiXinUpLimit) {

				// The dialog is built only while the fragment is attached, but true is still
				// returned, so the submit click stops either way.
				if (getActivity() != null) {
					final GlobalDialog dialog = new GlobalDialog(getActivity());
					dialog.show();
					dialog.setTitleText(getResources().getString(
							R.string.title_prompt_default));
					dialog.setMessageText(getResources().getString(
							R.string.tip_prompt_weixin_limit, weiXinUpLimit));
					dialog.setPositiveButton(getResources().getString(R.string.btn_confirm),
							new DismissClickListener(this, dialog));
				}

				dismissAllDialogs();
				return true;
			}
		}
		return false;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	};

	// 设置支付方式信息
	public void setPayTypeInfo(CheckPayTypeBean checkPayTypeBean) {

		// The info is stored only once initViews has found payTypeLayout; a call made earlier is
		// dropped rather than kept for onResume.
		if (payTypeLayout != null) {
			WebRechargeFragment.payTypeBean = checkPayTypeBean;
			payTypeLayout.setPayTypeBean(payTypeBean);
			weiXinUpLimit = payTypeBean.getWeiXinUp();
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		// rootView comes from onCreateView, so this must run after the view is inflated.
		scrollView = (ScrollView) rootView.findViewById(R.id.account_recharge_scrollview);
		amountView50 = (TextView) rootView.findViewById(R.id.recharge_amount_50);
		amountView100 = (TextView) rootView.findViewById(R.id.recharge_amount_100);
		amountView200 = (TextView) rootView.findViewById(R.id.recharge_amount_200);
		amountView500 = (TextView) rootView.findViewById(R.id.recharge_amount_500);
		amountView1000 = (TextView) rootView.findViewById(R.id.recharge_amount_1000);
		amountInput = (EditText) rootView.findViewById(R.id.recharge_amount_other);
		submitButton = (Button) rootView.findViewById(R.id.submit_recharge_button);
		amountLayout = (RelativeLayout) rootView.findViewById(R.id.recharge_other_amount_layout);
		tipText = (TextView) rootView.findViewById(R.id.input_mount_tips);
		payTypeLayout = (WebPayLayout) rootView.findViewById(R.id.recharge_pay_layout);
		super.initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void initListeners() {
		amountView50.setOnClickListener(this);
		amountView100.setOnClickListener(this);
		amountView200.setOnClickListener(this);
		amountView500.setOnClickListener(this);
		amountView1000.setOnClickListener(this);
		// The input gets a touch listener rather than a click listener, so onTouch can apply the
		// highlight while the EditText still handles the touch.
		amountInput.setOnTouchListener(this);

		payTypeLayout.setOnCheckedChangeListener(this);

		submitButton.setOnClickListener(this);

		amountLayout.setOnClickListener(this);

		amountInput.addTextChangedListener(amountWatcher);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		// Reads the pay type already checked in the layout, so the button state is right before
		// any change event arrives; the preset labels' text is reset below.
		payType = payTypeLayout.getCheckedId();
		if (rechargeAmount > 0 && payType > 0) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}

		amountView50.setText("");
		amountView100.setText("");
		amountView200.setText("");
		amountView500.setText("");
		amountView1000.setText("");
		super.initAdapter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the three web-payment request codes are handled here; other results go straight to
		// the superclass.
		if (requestCode == REQUEST_CODE_WEB_PAY
				|| requestCode == REQUEST_CODE_WANGYIN
				|| requestCode == REQUEST_CODE_CMB) {
			switch (resultCode) {
			case -3:// 没安装
				AppUtils.showTextToastOnMainThread(getActivity(), "");
				break;
			// Activity.RESULT_OK is -1, so it does not clash with the -3 case. The page's own
			// outcome is then read from the pay_result extra, where a missing extra also counts as
			// -1.
			case Activity.RESULT_OK:
				if (data != null) {
					int payCode = data.getIntExtra("pay_result", -1);
					switch (payCode) {
					case -1:
						AppUtils.showTextToastOnMainThread(getActivity(), "");
						break;
					// Success is handled as in PayResultReceiver: credit rechargeAmount to
					// userInfo, notify the handler, then finish the activity.
					case 0:
						AppUtils.showTextToastOnMainThread(getActivity(), "");
						if (AccountActivity.userInfo != null) {
							AccountActivity.userInfo
									.rechargeBanlance(rechargeAmount);
						}
						notifyPaymentDone();
						getActivity().finish();
						break;
					default:
						AppUtils.showTextToastOnMainThread(getActivity(), "");
						// Failed or unknown outcomes clear the application flag that PaymentTask
						// set in onPreExecute.
						GlobalApplication.getInstance().setFlagP(false);
						break;
					}
				} else {
					AppUtils.showTextToastOnMainThread(getActivity(), "");
				}
				break;
			// Any other result code, including Activity.RESULT_CANCELED, counts as a failure.
			default:
				AppUtils.showTextToastOnMainThread(getActivity(), "");
				GlobalApplication.getInstance().setFlagP(false);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The current id is read from the layout instead of from buttonView, so any check change
		// brings payType back in step.
		payType = payTypeLayout.getCheckedId();

		AppLog.logInfo("payType", "rechargeTypeID=" + payType
				+ ",rechargeBalance=" + rechargeAmount);
		if (rechargeAmount > 0 && payType > 0) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each preset case sets a fixed amount, highlights its own view, returns the other presets
		// and the input to the normal look, and hides the keyboard. Text already typed in the
		// input is left as it is.
		case R.id.recharge_amount_50:
			rechargeAmount = 50;
			amountView50
					.setBackgroundResource(R.drawable.bg_recharge_amount_selector);
			amountView100
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView200
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView500
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView1000
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountInput
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);

			amountView50.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title_pressed));
			amountView100.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView200.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView500.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView1000.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountInput.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));

			AppUtils.hideKeyboard(getActivity(), amountInput);
			break;
		case R.id.recharge_amount_100:
			rechargeAmount = 100;
			amountView50
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView100
					.setBackgroundResource(R.drawable.bg_recharge_amount_selector);
			amountView200
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView500
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView1000
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountInput
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);

			amountView50.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView100.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title_pressed));
			amountView200.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView500.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView1000.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountInput.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));

			AppUtils.hideKeyboard(getActivity(), amountInput);
			break;
		case R.id.recharge_amount_200:
			rechargeAmount = 200;
			amountView50
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView100
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView200
					.setBackgroundResource(R.drawable.bg_recharge_amount_selector);
			amountView500
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView1000
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountInput
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);

			amountView50.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView100.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView200.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title_pressed));
			amountView500.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView1000.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountInput.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));

			AppUtils.hideKeyboard(getActivity(), amountInput);
			break;
		case R.id.recharge_amount_500:
			rechargeAmount = 500;
			amountView50
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView100
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView200
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView500
					.setBackgroundResource(R.drawable.bg_recharge_amount_selector);
			amountView1000
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountInput
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);

			amountView50.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView100.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView200.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView500.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title_pressed));
			amountView1000.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountInput.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));

			AppUtils.hideKeyboard(getActivity(), amountInput);
			break;
		case R.id.recharge_amount_1000:
			rechargeAmount = 1000;
			amountView50
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView100
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView200
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView500
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
			amountView1000
					.setBackgroundResource(R.drawable.bg_recharge_amount_selector);
			amountInput
					.setBackgroundResource(R.drawable.bg_recharge_amount_normal);

			amountView50.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView100.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView200.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView500.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));
			amountView1000.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title_pressed));
			amountInput.setTextColor(getResources().getColor(
					R.color.text_recharge_amount_title));

			AppUtils.hideKeyboard(getActivity(), amountInput);
			break;
		case R.id.submit_recharge_button:
			// 判断支付方式
			if (payType > 0) {
				if (rechargeAmount > 0) {
					switch (payType) {
					case 1: // 财付通
					case 4:
					case 5:
					case 7:
					case 8:
					case 9:
					case 6: // 招商
					case 10:// 网银+
					case 3:
						startPayment();
						break;

					case 2:// 微信
						// When the limit is exceeded the method returns here, skipping the button
						// update, the amount message and the focus clearing below.
						if (!checkLimitExceeded()) {
							startPayment();
							break;
						}
						return;
					// Positive pay types outside 1 to 10 are refused with a toast.
					default:
						AppUtils.showLongToast(getActivity(), "支付方式错误，请重新选择支付方式");
						break;
					}
				} else {
					AppUtils.showLongToast(getActivity(), "");
				}
			} else {
				AppUtils.showLongToast(getActivity(), "请选择支付方式");
			}
			break;
		default:
			break;
		}
		// Runs after every click that does not return early. For example, tapping 200 with pay
		// type 3 selected enables submit and sends what 1 with arg1 200.
		if (rechargeAmount > 0 && payType > 0) {
			submitButton.setEnabled(true);
			sendAmountMessage();
		} else {
			submitButton.setEnabled(false);
		}
		amountInput.setSelected(false);
		amountInput.clearFocus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The receiver is registered before super.onCreate and unregistered in onDestroy. It
		// listens for the action named after WXPayEntryActivity.
		payResultReceiver = new PayResultReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.alnoto.cloudshopping.wxapi.WXPayEntryActivity");
		AppUtils.registerReceiverNotExported(getActivity(), payResultReceiver, filter);
		// The default amount of 50 matches the first preset, so submit can be enabled as soon as a
		// pay type is chosen.
		rechargeAmount = 50;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_web_recharge, container,
				false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Any exception from unregistering, for example when the activity is already gone, is
		// swallowed so that super.onDestroy still runs.
		try {
			if (payResultReceiver != null) {
				getActivity().unregisterReceiver(payResultReceiver);
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	public void onResume() {
		com.c.a.g.a(TAG);
		// Closes a loading dialog left over from a pending payment and shows a toast; payPending
		// is reset so this happens only once.
		if (payPending && getLoadingDialog() != null
				&& getLoadingDialog().isShowing()) {
			AppUtils.showLongToast(getActivity(), "");
			dismissAllDialogs();
			payPending = false;
		}

		// Reapplies the static pay-type info so that a recreated view and the limit check see the
		// latest values.
		if (payTypeBean != null) {
			payTypeLayout.setPayTypeBean(payTypeBean);
			weiXinUpLimit = payTypeBean.getWeiXinUp();
		}
		super.onResume();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Parses the input the same way AmountTextWatcher does. Touching an input that holds 120
		// selects 120, and empty or non-numeric text selects 0.
		int amount;
		try {
			amount = Integer.parseInt(amountInput.getText().toString()
					.replaceAll(" ", ""));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		rechargeAmount = amount;
		amountView50
				.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
		amountView100
				.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
		amountView200
				.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
		amountView500
				.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
		amountView1000
				.setBackgroundResource(R.drawable.bg_recharge_amount_normal);
		amountInput
				.setBackgroundResource(R.drawable.bg_recharge_amount_selector);

		amountView50.setTextColor(getResources().getColor(
				R.color.text_recharge_amount_title));
		amountView100.setTextColor(getResources().getColor(
				R.color.text_recharge_amount_title));
		amountView200.setTextColor(getResources().getColor(
				R.color.text_recharge_amount_title));
		amountView500.setTextColor(getResources().getColor(
				R.color.text_recharge_amount_title));
		amountView1000.setTextColor(getResources().getColor(
				R.color.text_recharge_amount_title));
		amountInput.setTextColor(getResources().getColor(
				R.color.text_recharge_amount_title_pressed));

		if (rechargeAmount > 0 && payType > 0) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}

		// Returning false leaves the touch unconsumed, so the EditText still takes focus and
		// places the cursor.
		return false;
	}
}
