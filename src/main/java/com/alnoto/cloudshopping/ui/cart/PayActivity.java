/*
 * Runs the cart checkout screen: it sums the cart lines passed in the Intent, lets the user offset
 * the total with points and account balance, and sends any remainder to the online payment picked
 * in the WebPayLayout. The deduction fields (pointsDeduct, balanceDeduct, onlineAmount) are shared
 * state: refreshPriceView sets their first values, onCheckedChanged recomputes them on every
 * checkbox toggle, and onClick checks them again before paying. Payment goes either through a
 * password query task (when points or balance are used) or straight to submitPayment. A successful
 * result, whether from onActivityResult or the broadcast receiver, leads to onPaySuccess. That
 * method clears the paid carts, swaps to the waiting layout and starts result polling, and
 * showPayResult finally swaps to the result layout.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.PayedGoodsAdapter;
import com.alnoto.cloudshopping.bean.PayResultBean;
import com.alnoto.cloudshopping.bean.SubmitPaymentBean;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.PayedGoods;
import com.alnoto.cloudshopping.task.BalanceTask;
import com.alnoto.cloudshopping.task.PayPasswordCheckCallback;
import com.alnoto.cloudshopping.task.PayPasswordCheckTask;
import com.alnoto.cloudshopping.task.PayPasswordQueryCallback;
import com.alnoto.cloudshopping.task.PayPasswordQueryTask;
import com.alnoto.cloudshopping.task.PayStateCallback;
import com.alnoto.cloudshopping.task.PayStateTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.MyRecordActivity;
import com.alnoto.cloudshopping.ui.account.SafeCenterActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.ViewLayoutUtils;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.PasswordPopupWindow;
import com.alnoto.cloudshopping.view.TitleBar;
import com.alnoto.cloudshopping.view.WebPayLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车结算支付页面
 */
@SuppressLint("InflateParams")
public class PayActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Request codes A to C mark online payment screens whose result carries an int "pay_result"; D
	 * only triggers a balance reload in onActivityResult.
	 */
	static final int REQUEST_CODE_PAY_A = 100;
	static final int REQUEST_CODE_PAY_B = 101;
	static final int REQUEST_CODE_PAY_C = 102;
	static final int REQUEST_CODE_PAY_D = 103;
	private static final String TAG = "PayActivity";
	
	private static final int MSG_UNUSED_A = 124;
	/**
	 * Sent by stopPolling when polling ends before any success or failure list has arrived;
	 * PayResultHandlerCallback handles it.
	 */
	private static final int MSG_CHECK_RESULT = 125;
	private static final int MSG_TIMEOUT = 126;

	private TitleBar titleBar;
	EmptyView emptyView;
	private ScrollView scrollView;

	private RelativeLayout payLayout;
	private LinearLayout cartContainer;
	private FrameLayout cartMoreLayout;
	private ImageView cartMoreImage;
	private TextView totalAmountText;

	private RelativeLayout pointsLayout;
	private TextView pointsTitle;
	private TextView pointsAmountText;
	private TextView pointsCutText;
	private CheckBox pointsCheckBox;

	private RelativeLayout balanceLayout;
	private TextView balanceTitle;
	private TextView balanceAmountText;
	private TextView balanceCutText;
	private CheckBox balanceCheckBox;

	private TextView onlinePayTitle;
	WebPayLayout webPayLayout;
	
	private LinearLayout buyLayout;
	private Button payButton;

	private RelativeLayout resultWaitLayout;
	private LinearLayout resultLayout;
	private LinearLayout payAccountLayout;
	private TextView resultTitle;
	private TextView resultCountText;
	private Button checkOrderButton;
	private Button homeButton;
	private ListView successListView;
	private LinearLayout failedGoodsLayout;
	private LinearLayout successGoodsLayout;
	private ListView failedListView;
	private PayedGoodsAdapter successAdapter;
	private PayedGoodsAdapter failAdapter;
	private List<PayedGoods> successGoods;
	private List<PayedGoods> failGoods;

	/**
	 * Cart lines received through the Intent; never null after loadData, which replaces a missing
	 * extra with an empty list.
	 */
	private ArrayList<Cart> cartList;

	/**
	 * Read from the "EXTRA_BUY_NEXT" extra in loadData.
	 */
	public int buyNext;
	/** 用户的总福分数 */
	public int points;
	/** 用户的总余额 */
	public double balance;
	/**
	 * Total in currency units: loadData adds up each cart line's shopNum, so every unit counts as
	 * 1, and the deductions below are compared against it.
	 */
	int selectedCount = 0;
	/** 总数 */
	double totalAmount = 0;

	/** 福分可抵消的数量 */
	public int pointsDeduct = 0;
	/** 余额可抵消的数量 */
	public int balanceDeduct = 0;
	/** 网银需要支付的数量 */
	public int onlineAmount = 0;
    /*总数量减去余额和福分抵扣后的剩余数量*/
    private int remainingAmount = 0;

	/**
	 * Set from outside this listing; the code here only declares them.
	 */
	String orderNo;
	String payType;
	SubmitPaymentBean submitPaymentBean;
	PayResultBean payResultBean;

	/** 支付结果广播接收器 */
	private PayResultReceiver resultReceiver;
	/** 支付成功后查询结果的任务 */
	ShopResultTask queryTask;
	/** 支付密码弹窗 */
	PasswordPopupWindow popupWindow;

	/** 网银支付限额 */
	int limitAmount;



	/**
	 * Password query started by the pay button when points or balance are used; its result comes
	 * back through payCallback.
	 */
	PayPasswordQueryTask payTask;

	PayPasswordCheckTask queryCallback;

	GlobalDialog loadingDialog2;
	GlobalDialog confirmDialog;

	/**
	 * Id of the selected online payment method from webPayLayout; 0 means none is selected, and
	 * only method 2 is checked against limitAmount.
	 */
	int onlinePayMethod = 0;
	/**
	 * Always two decimals with at least one integer digit, e.g. 5 gives "5.00" and 0.5 gives
	 * "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("##0.00");

	/**
	 * Posts the dialog task only when loadingDialog2 is still null, so repeated calls do not queue
	 * it twice.
	 */
	final void showLoadingDialog() {
		if (loadingDialog2 == null) {
			runOnUiThread(new ShowRetryDialogTask(this));
		}
	}

	/**
	 * Only read in onResume, where it turns a still-visible loading dialog into a cancel toast and
	 * then clears itself.
	 */
	private boolean cancelPending = false;
	/** 是否处于支付成功的状态 */
	boolean paySucceeded = false;

	/**
	 * 是否允许回退操作
	 */
	boolean allowExit = true;

	/**
	 * 关闭确认对话框，在主线程显示退出对话框
	 */
	private void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
		// The exit dialog task is posted even when no confirm dialog was open; runOnUiThread makes
		// this safe to call from a worker thread.
		runOnUiThread(new ShowExitDialogTask(this));
	}

	/**
	 * 检查网银支付限额，超出时弹出提示
	 * 
	 * @return 是否超出限额
	 */
	private boolean checkAmountLimit() {
		boolean flag = false;
		// All three conditions must hold; e.g. with limitAmount 500, method 2 and onlineAmount
		// 800, the dialog appears and the caller skips the payment.
		if (limitAmount > 0 && onlinePayMethod == 2 && onlineAmount > limitAmount) {
			flag = true;
			GlobalDialog dialog = new GlobalDialog(this);
			dialog.show();
			dialog.setMessageText(PayActivity.this.getResources().getString(
					R.string.limit_title));
			dialog.setTitleText(PayActivity.this.getResources().getString(
					R.string.limit_message, limitAmount));
			dialog.setPositiveButton(PayActivity.this.getResources().getString(
					R.string.button_cancel), new DialogDismissClickListener(
					this, dialog));
			// Hides any spinner the caller started, since no request will follow that could hide
			// it.
			hideLoading();
		}

		return flag;
	}

	/**
	 * 刷新支付金额界面
	 *
	 * @param mode
	 *            1 显示支付信息，0 显示空页面
	 */
	void refreshPriceView(int mode) {
		if (mode == 1) {
			// Shows the raw points and balance the user owns, not the amounts deducted.
			pointsAmountText.setText("(\u60a8\u7684\u798f\u5206:" + points + ")");
			balanceAmountText.setText("(\u60a8\u7684\u4f59\u989d: \u00a5" + priceFormat.format(balance) + ")");

			// --最新的点数可抵消的数量
			pointsDeduct = points / 100 < totalAmount ? points / 100
					: (int) totalAmount;
			// More than 99 points means at least 100, the least amount that gives a deduction of 1
			// under the division above.
			if (points > 99) {
				pointsTitle.setTextColor(getResources().getColor(R.color.black_gray));
				pointsCheckBox.setVisibility(View.VISIBLE);
				if (pointsDeduct > 0) {
					SpannableString ss = new SpannableString("\u798f\u5206\u62b5\u6263 \u00a5 "
							+ pointsDeduct);
					ColorSpan span2 = new ColorSpan(getResources().getColor(
							R.color.orange));
					// Colors from index 7 to the end orange so that only the amount after the
					// fixed label stands out; the index must follow that label's length if the
					// text changes.
					ss.setSpan(span2, 7, ss.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					pointsTitle.setText(ss);
					// If the checked-change listener is already attached, this call runs
					// onCheckedChanged, which recomputes all deductions and relabels the rows.
					pointsCheckBox.setChecked(true);
				} else {
					pointsTitle.setText("\u798f\u5206\u62b5\u6263");
					pointsCheckBox.setChecked(false);
				}
			} else {
				pointsTitle.setTextColor(getResources().getColor(R.color.text_gray));
				// Below 100 points the checkbox is disabled rather than hidden, so the row still
				// explains the shortfall.
				pointsCheckBox.setEnabled(false);
				pointsTitle.setText("\u60a8\u7684\u798f\u5206\u4e0d\u8db3");
			}

			// --最新的余额可抵消的数量
			balanceDeduct = totalAmount - pointsDeduct < balance ? (int) (totalAmount - pointsDeduct)
					: (int) balance;
			if (balance > 0) {
				balanceTitle.setTextColor(getResources().getColor(R.color.black_gray));
				balanceCheckBox.setVisibility(View.VISIBLE);
				if (balanceDeduct > 0) {
					SpannableString ss = new SpannableString("\u4f59\u989d\u652f\u4ed8 \u00a5 "
							+ balanceDeduct);
					ColorSpan span2 = new ColorSpan(getResources().getColor(
							R.color.orange));
					ss.setSpan(span2, 7, ss.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					balanceTitle.setText(ss);
					balanceCheckBox.setChecked(true);
				} else {
					balanceTitle.setText("\u4f59\u989d\u652f\u4ed8");
					balanceCheckBox.setChecked(false);
				}
			} else {
				balanceTitle.setTextColor(getResources().getColor(R.color.text_gray));
				balanceCheckBox.setEnabled(false);
				balanceTitle.setText("\u53ef\u4f7f\u7528\u4f59\u989d\u4e0d\u8db3");
			}

			// Whatever points and balance do not cover goes to online payment; continuing the
			// example, 10 - 3 - 5 leaves 2.
			onlineAmount = (int) (totalAmount - balanceDeduct - pointsDeduct);

            // The label is set the same way in both branches; only a positive amount also shows
            // the picker and reads back the selected method.
            if (onlineAmount > 0) {
                SpannableString ss = new SpannableString("\u9700\u7f51\u94f6\u652f\u4ed8: \u00a5" + priceFormat.format(onlineAmount));
                ColorSpan span2 = new ColorSpan(
                        getResources().getColor(R.color.orange));
                ss.setSpan(span2, 7, ss.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                onlinePayTitle.setText(ss);
                webPayLayout.setVisibility(View.VISIBLE);
                onlinePayMethod = webPayLayout.getCheckedId();
            } else {
                SpannableString ss = new SpannableString("\u9700\u7f51\u94f6\u652f\u4ed8: \u00a5" + priceFormat.format(onlineAmount));
                ColorSpan span2 = new ColorSpan(
                        getResources().getColor(R.color.orange));
                ss.setSpan(span2, 7, ss.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                onlinePayTitle.setText(ss);
            }

			// The button is enabled when the three parts add up to the total and either some
			// deduction is used or an online method is chosen for an online-only payment.
			if (onlineAmount + balanceDeduct + pointsDeduct == totalAmount) {
				// --可抵扣数量等于总数
                if (onlineAmount > 0 && (balanceDeduct + pointsDeduct == 0) && onlinePayMethod > 0) {
                    payButton.setEnabled(true);
                } else if(balanceDeduct + pointsDeduct > 0) {
                    payButton.setEnabled(true);
                } else {
                    payButton.setEnabled(false);
                }
			} else {
				// --还有未抵扣的数量
				payButton.setEnabled(false);
			}

			scrollView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			buyLayout.setVisibility(View.VISIBLE);
		} else if (mode == 0) {
			// Mode 0 shows the empty view; tapping its container calls loadPayData through onClick
			// to fetch the data again.
			scrollView.setVisibility(View.GONE);
			buyLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setContainerClickListener(this);
			emptyView.setTitleVisibility(View.VISIBLE);
			emptyView.setSubtitleVisibility(View.GONE);
			emptyView.setIconResource(R.drawable.icon_network_none);
		}
		// Runs in both modes so a loading indicator never stays on screen after the view is
		// refreshed.
		hideLoading();
	}

	/**
	 * 检查限额后提交支付，已有提交任务时提示正在请求
	 *
	 * @param SN 提交支付时传入的参数
	 */
	synchronized void submitPayment(String SN) {
		if (!checkAmountLimit()) {
			// While an earlier submitTask is still referenced, a toast reports that the request is
			// already running and nothing else happens.
			if (submitTask == null) {

				submitTask = new PayOrderTask(PayActivity.this, SN);
				submitTask.execute();

			} else {
				AppUtils.showLongToast(PayActivity.this,
						getString(R.string.req_on_going));
			}
		}
	}

	/**
	 * 提交支付任务
	 */
	PayOrderTask submitTask;

	/**
	 * 加载支付余额和支付状态
	 */
	private void loadPayData() {
		// The balance and the payment-state tasks run independently; each reports through its own
		// callback.
		new BalanceTask(this, new PayDataListener(this)).execute();
		new PayStateTask(this, balanceCallback).execute();
	}

	/**
	 * 支付成功回调后执行方法<br>
	 * 首先设置按钮隐藏和显示<br>
	 * 将已支付的商品从购物车中删除<br>
	 * 启动结果查询任务
	 * 
	 */
	final void onPaySuccess() {
		// Paid carts are removed from local storage before the view switches, so the cart will not
		// show them again.
		titleBar.setRightText(0, "\u4e91\u8d2d\u7ed3\u679c");
		paySucceeded = true;

		for (int i = 0; i < cartList.size(); i++) {
			ShoppingDao.getInstance().deleteCart(cartList.get(i).getCodeID());
		}

		payLayout.setVisibility(View.GONE);
		buyLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		resultWaitLayout.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.VISIBLE);

		// The query task starts only once; stopPolling and onDestroy cancel it.
		if (queryTask == null) {
			queryTask = new ShopResultTask(this);
			queryTask.execute();
		}

		// After 40 seconds PayActivityTask runs on the handler, whether or not the query has
		// returned.
		handler.postDelayed(new PayActivityTask(this), 40000L);
	}

	/**
	 * 处理handler的消息
	 */
	public Handler handler = new Handler(new PayResultHandlerCallback(this));

	/**
	 * Rebuilds the cart preview from the first displayCont lines; callers must remove the old
	 * views first, because this method only appends.
	 */
	private final void bindCartView(int displayCont) {
		// Reset here and counted up in the loop, so it always equals the number of rows currently
		// shown, which the expand or collapse toggle in onClick reads.
		displayedCount = 0;
		AppLog.logInfo(TAG, "bindCartView: mList.size()=" + cartList.size()
				+ ", size=" + displayCont);

		for (int i = 0; i < cartList.size() && i < displayCont; i++) {
			AppLog.logInfo(TAG, "bindCartView:" + cartList.get(i).getGoodsName());
			View view = LayoutInflater.from(this).inflate(
					R.layout.layout_cart_item, null);
			TextView text1 = (TextView) view
					.findViewById(R.id.good_name);
			TextView text2 = (TextView) view
					.findViewById(R.id.good_price);
			TextView time = (TextView) view
					.findViewById(R.id.good_bonus);
			RoundedImageView img = (RoundedImageView) view
					.findViewById(R.id.goods_icon);
			View invalidTag = view.findViewById(R.id.layout_cart_item);

			ImageLoaderHelper.displayImage(img,
					1, cartList.get(i)
							.getGoodsPic());
			text1.setText("(\u7b2c" + cartList.get(i).getCodePeriod() + "\u4e91"
					+ ")" + cartList.get(i).getGoodsName());
			// Code type 3 is the only case that shows the good_bonus view.
			if (cartList.get(i).getCodeType() == 3) {
				time.setVisibility(View.VISIBLE);
			} else {
				time.setVisibility(View.GONE);
			}

			// A positive shopNum marks a payable line. A zero or negative one greys the row out
			// and shows the invalid tag with one of two labels.
			if (cartList.get(i).getShopNum() > 0) {
				invalidTag.setVisibility(View.INVISIBLE);
				text1.setTextColor(getResources().getColor(R.color.black_gray));
				text2.setTextColor(getResources().getColor(R.color.text_gray));
				String shopNumStr = String.valueOf(cartList.get(i).getShopNum());
				// The price shown is shopNum itself formatted, matching the way loadData adds
				// shopNum to the total.
				String priceStr = shopNumStr + "\u4eba\u6b21/\u00a5 " + priceFormat.format(cartList.get(i).getShopNum());
				SpannableString ss = new SpannableString(priceStr);
				ColorSpan span2 = new ColorSpan(getResources().getColor(
						R.color.orange));
				// The orange span skips the count plus the three characters after it. E.g. shopNum
				// 12 starts the span at index 5.
				ss.setSpan(span2, shopNumStr.length() + 3, ss.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text2.setText(ss);
			} else {
				invalidTag.setVisibility(View.VISIBLE);
				text1.setTextColor(getResources().getColor(R.color.gray));
				text2.setTextColor(getResources().getColor(R.color.gray));
				// Code state -6 picks a different label from every other unavailable state.
				if (-6 == cartList.get(i).getCodeState()) {
					text2.setText("\u5df2\u8fbe\u4e0a\u9650");
				}else {
					text2.setText("\u5df2\u6ee1\u5458");
				}
			}
			cartContainer.addView(view);

			// A 1-pixel divider follows every row, so the container holds two children per cart
			// line.
			View lineView = new View(this);
			lineView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
			lineView.setBackgroundColor(getResources().getColor(
					R.color.brightly_gray));
			cartContainer.addView(lineView);
			displayedCount++;
		}

		// The expand control depends on the whole list size, not on displayCont, so it stays
		// visible after the list is expanded.
		if (cartList.size() > 3) {
			cartMoreLayout.setVisibility(View.VISIBLE);
		} else {
			cartMoreLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Number of cart rows shown right now; more than 3 means the list is expanded.
	 */
	private int displayedCount = 0;
	
    /**
     * Callback shared by the PayStateTask runs started from initAdapter and loadPayData.
     */
    private PayStateCallback balanceCallback = new PayTypeCallback(this);

	/**
	 * 支付密码查询回调
	 */
	private PayPasswordQueryCallback payCallback = new PayCodeCallback2(this);

	/**
	 * 支付密码校验回调
	 */
	PayPasswordCheckCallback dataCallback = new PayResultCallback(this);

	/**
	 * 显示支付密码弹窗
	 */
	final void showPopup() {
		// Dismisses any earlier popup before making a new one, so only one password window is ever
		// open.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		popupWindow = new PasswordPopupWindow(this);
		// Touches outside the popup do not close it; it closes through the dismiss listener or the
		// password callback.
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(ViewLayoutUtils.getContentView(this),
				Gravity.TOP | Gravity.CENTER, 0, 0);
		popupWindow.setPasswordListener(new PayCodeCallback(this));
		popupWindow.setOnDismissListener(new PayPopupDismissListener(this));
	}

	/**
	 * 显示支付结果，隐藏支付相关内容
	 */
	final void showPayResult() {
		if (payResultBean != null) {
			// Only state 0 fills in the result lists; any other state or a null bean still
			// switches to the result layout but leaves it unfilled.
			if (payResultBean.getState() == 0) {
				// 未绑定手机号时显示账户安全入口
				if (!GlobalApplication.hasVerifyCode()
						|| GlobalApplication.getPersonalInfo() == null
						|| GlobalApplication.getPersonalInfo().getDescName() == null
						|| "".equals(GlobalApplication.getPersonalInfo().getDescName())
						|| !StringUtils.isMobileNumber(GlobalApplication.getPersonalInfo().getDescName().toString())) {
					payAccountLayout.setVisibility(View.VISIBLE);
				}
				successGoods = payResultBean.getData();
				failGoods = payResultBean.getFaildata();
				// A non-empty success list means success, with failures counted next to it. An
				// empty or missing list means failure, and the failure list is still shown if
				// present.
				if (successGoods != null && successGoods.size() > 0) {
					resultTitle.setText("\u652f\u4ed8\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u63ed\u6653\uff01");
					resultTitle.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.icon_ok, 0, 0, 0);
					
					int successcount = successGoods.size();
					successAdapter = new PayedGoodsAdapter(this, successGoods, 0);
					successListView.setAdapter(successAdapter);
					AppUtils.setListViewHeight(successListView);
					successGoodsLayout.setVisibility(View.VISIBLE);
					
					// The failure count stays 0 when failGoods is null or empty, and then the
					// failed section is hidden.
					int failcount = 0;
					if (failGoods != null && failGoods.size() > 0) {
						failcount = failGoods.size();
					}
					if (failcount == 0) {
						resultCountText.setText("\u6210\u529f\u652f\u4ed8" + successcount + "\u4e2a\u5546\u54c1\uff01");
						failedGoodsLayout.setVisibility(View.GONE);
						
					}else {
						resultCountText.setText("\u6210\u529f\u652f\u4ed8" + successcount + "\u4e2a\u5546\u54c1\uff0c" + failcount + "\u4e2a\u5931\u8d25\uff01");
						failAdapter = new PayedGoodsAdapter(this, failGoods, 1);
						failedListView.setAdapter(failAdapter);
						AppUtils.setListViewHeight(failedListView);
						failedGoodsLayout.setVisibility(View.VISIBLE);
					}
					resultCountText.setVisibility(View.VISIBLE);
				}else {
					// On total failure the account entry is hidden again even if the check above
					// showed it.
					payAccountLayout.setVisibility(View.GONE);
					resultTitle.setText("\u652f\u4ed8\u5931\u8d25\uff01");
					resultTitle.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.icon_fault, 0, 0, 0);
					resultCountText.setVisibility(View.INVISIBLE);
					successGoodsLayout.setVisibility(View.GONE);
					if (failGoods != null && failGoods.size() > 0) {
						failAdapter = new PayedGoodsAdapter(this, failGoods, 1);
						failedListView.setAdapter(failAdapter);
						AppUtils.setListViewHeight(failedListView);
						failedGoodsLayout.setVisibility(View.VISIBLE);
					}else {
						failedGoodsLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		// These layout switches run in every case, so calling this always leaves the waiting
		// layout for the result layout.
		payLayout.setVisibility(View.GONE);
		buyLayout.setVisibility(View.GONE);
		resultWaitLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 停止结果查询任务，尚无结果时发送消息
	 */
	final void stopPolling() {
		// Cancels with interruption and drops the reference, so a later onPaySuccess may start a
		// new query.
		if (queryTask != null) {
			queryTask.cancel(true);
			queryTask = null;
		}

		// Both lists are null only if showPayResult has not yet stored a state-0 result, so the
		// message asks for one more check.
		if (successGoods == null && failGoods == null) {
			handler.sendEmptyMessage(MSG_CHECK_RESULT);
		}
	}

	/**
	 * 获取TAG
	 * 
	 * @return TAG
	 */
	@Override
	public String getLogTag() {
		return TAG;
	}

	/**
	 * 初始化VIEW
	 * 
	 */
	@Override
	public void initViews() {
		super.initViews();
		emptyView = (EmptyView) findViewById(R.id.pay_contain);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		
		webPayLayout = (WebPayLayout) findViewById(R.id.web_pay_layout);

		payLayout = (RelativeLayout) findViewById(R.id.layout_no_pay);
		totalAmountText = (TextView) findViewById(R.id.payment_title);
		pointsLayout = (RelativeLayout) findViewById(R.id.layout_points);
		pointsTitle = (TextView) findViewById(R.id.points_title);
		pointsAmountText = (TextView) findViewById(R.id.points_amount);
		pointsCutText = (TextView) findViewById(R.id.points_amount_cut);
		pointsCheckBox = (CheckBox) findViewById(R.id.use_points);
		balanceLayout = (RelativeLayout) findViewById(R.id.layout_balance);
		balanceTitle = (TextView) findViewById(R.id.balance_title);
		balanceAmountText = (TextView) findViewById(R.id.balance_amount);
		balanceCutText = (TextView) findViewById(R.id.balance_amount_cut);
		balanceCheckBox = (CheckBox) findViewById(R.id.use_balance);
		onlinePayTitle = (TextView) findViewById(R.id.layout_more_title);
		buyLayout = (LinearLayout) findViewById(R.id.layout_buy);
		payButton = (Button) findViewById(R.id.btn_exchange_now);
		cartContainer = (LinearLayout) findViewById(R.id.layout_cart_contain);
		cartMoreLayout = (FrameLayout) findViewById(R.id.layout_cart_more);
		cartMoreImage = (ImageView) findViewById(R.id.img_cart_more);
		resultWaitLayout = (RelativeLayout) findViewById(R.id.layout_succeed);
		// The waiting and result layouts start hidden and the pay layout visible; onPaySuccess and
		// showPayResult switch them later.
		resultWaitLayout.setVisibility(View.GONE);
		resultLayout = (LinearLayout) findViewById(R.id.layout_failed);
		payAccountLayout = (LinearLayout) findViewById(R.id.layout_pay_account);
		resultTitle = (TextView) findViewById(R.id.title_succeed);
		resultCountText = (TextView) findViewById(R.id.title_result);
		checkOrderButton = (Button) findViewById(R.id.btn_check_order);
		homeButton = (Button) findViewById(R.id.btn_home);
		successListView = (ListView) findViewById(R.id.lv_goods_succeed);
		successGoodsLayout = (LinearLayout) findViewById(R.id.layout_success_goods);
		failedGoodsLayout = (LinearLayout) findViewById(R.id.layout_failed_goods);
		failedListView = (ListView) findViewById(R.id.lv_goods_failed);
		
		successListView.setCacheColorHint(0);
		failedListView.setCacheColorHint(0);

		resultLayout.setVisibility(View.GONE);
		payLayout.setVisibility(View.VISIBLE);

		// The scroll area stays hidden until refreshPriceView decides between the price view and
		// the empty view.
		scrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		buyLayout.setVisibility(View.GONE);
	}

	/**
	 * 读取传入的参数并计算总金额
	 * 
	 */
	@Override
	public void loadData() {
		super.loadData();
		Intent intent = getIntent();
		buyNext = intent.getIntExtra("EXTRA_BUY_NEXT", 0);
		// -1 is the "not supplied" marker for points and balance; onCreate checks it to choose
		// refreshPriceView mode 0 or 1.
		points = intent.getIntExtra("EXTRA_POINTS", -1);
		balance = intent.getDoubleExtra("EXTRA_BALANCE", -1f);
		cartList = getIntent().getParcelableArrayListExtra(
				"EXTRA_CART_LIST");
		// A missing list becomes empty, so the total stays 0 and the cart loops below run zero
		// times.
		if (cartList == null) {
			cartList = new ArrayList<Cart>();
		}
		// Adds onto the field without resetting it, so a second call would double the total.
		for (int i = 0; i < cartList.size(); i++) {
			totalAmount += cartList.get(i).getShopNum();
		}
	}

	/**
	 * 注销结果接收器
	 * 
	 */
	@Override
	public void finish() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException; the
		// catch swallows it and any other exception so finish always goes on to super.finish().
		try {
			if (resultReceiver != null) {
				unregisterReceiver(resultReceiver);
			}
		} catch (Exception sue) {
		}
		super.finish();
	}

	/**
	 * 加载监听
	 */
	@Override
	public void initListeners() {
		super.initListeners();
		emptyView.setContainerClickListener(this);
		pointsLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		cartMoreLayout.setOnClickListener(this);
		checkOrderButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		pointsCheckBox.setOnCheckedChangeListener(this);
		balanceCheckBox.setOnCheckedChangeListener(this);
		// The web pay picker shares the same onCheckedChanged as the two checkboxes; its ids fall
		// to the default branch and still run the recalculation after the switch.
		webPayLayout.setOnCheckedChangeListener(this);
		payAccountLayout.setOnClickListener(this);
	}

	/**
	 * 仅初始化一次的数据
	 */
	@Override
	public void initAdapter() {
		super.initAdapter();
		titleBar.setRightText(0, "\u7ed3\u7b97\u652f\u4ed8");
		// 258 is passed to TitleBar as is; left-button clicks come back to onClick as R.id.left.
		titleBar.setLeftIcon(258, this);
		// The preview starts collapsed at three lines; the cart-more toggle expands it.
		bindCartView(3);

		SpannableString ss = new SpannableString("\u603b\u9700\u652f\u4ed8\u91d1\u989d: \u00a5"
                + priceFormat.format(totalAmount));
		ColorSpan span2 = new ColorSpan(
				getResources().getColor(R.color.orange));
		// Index 8 skips the fixed "total" label so only the amount is orange.
		ss.setSpan(span2, 8, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalAmountText.setText(ss);
        // Only the payment-state task runs here; the balance task runs only through loadPayData
        // from the empty view.
        new PayStateTask(this, balanceCallback).execute();
	}

	/**
	 * 处理支付结果
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PAY_A
				|| requestCode == REQUEST_CODE_PAY_B
				|| requestCode == REQUEST_CODE_PAY_C) {
			// Any result code other than RESULT_OK on these requests is reported as cancelled.
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					// Status 1 is success and -1 is failure; any other value, including an extra
					// that is present but unexpected, counts as cancelled.
					int status = data.getIntExtra("pay_result", -1);
					switch (status) {
					case 1:
						onPaySuccess();// 支付成功
						break;
					case -1:
						AppUtils.showTextToastOnMainThread(PayActivity.this,
								"\u4ea4\u6613\u5931\u8d25");// 支付失败
						break;
					default:
						AppUtils.showTextToastOnMainThread(PayActivity.this,
								"\u4ea4\u6613\u53d6\u6d88");// 支付取消
						break;
					}
				} else {
					AppUtils.showTextToastOnMainThread(PayActivity.this,
							"\u4ea4\u6613\u5f02\u5e38");
				}
				break;
			default:
				AppUtils.showTextToastOnMainThread(PayActivity.this, "\u4ea4\u6613\u53d6\u6d88");
				break;
			}
		} else if (requestCode == REQUEST_CODE_PAY_D) {
            // Returning from request D only reloads the balance through LoadBalanceTask; the price
            // view is not rebuilt here.
            new LoadBalanceTask(this).execute();
		}else if (requestCode != 87 && data != null) {
			String dl = data.getExtras().getString("pay_result");

			if (dl != null && !dl.equals("")) {
				// The comparison ignores case, and any value other than success, fail or cancel is
				// dropped without a toast.
				if (dl.equalsIgnoreCase("success")) {
					onPaySuccess();
				} else if (dl.equalsIgnoreCase("fail")) {
					AppUtils.showTextToastOnMainThread(PayActivity.this,
							"\u4ea4\u6613\u5931\u8d25");// 支付失败
				} else if (dl.equalsIgnoreCase("cancel")) {
					AppUtils.showTextToastOnMainThread(PayActivity.this,
							"\u4ea4\u6613\u53d6\u6d88");// 支付取消
				}
			} else {
				// 支付异常
				AppUtils.showTextToastOnMainThread(PayActivity.this,
						"\u4ea4\u6613\u5f02\u5e38");
			}
		}
	}

	/**
	 * 切换福分或余额抵扣后重新计算各项金额
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each branch first recomputes the toggled source and then recomputes the other one
		// against what is left, so that points plus balance never exceed the total.
		switch (buttonView.getId()) {
		case R.id.use_points:
			if (isChecked) {
				// E.g. total 10 with 350 points gives 3; if the balance box is checked, balance is
				// then recomputed as min(10 - 3, balance).
				pointsDeduct = points / 100 < totalAmount ? points / 100
						: (int) totalAmount;
			} else {
				pointsDeduct = 0;
			}
			if (balanceCheckBox.isChecked()) {
				balanceDeduct = totalAmount - pointsDeduct < balance ? (int) (totalAmount - pointsDeduct)
						: (int) balance;
			} else {
				balanceDeduct = 0;
			}
			break;
		case R.id.use_balance:
			if (isChecked) {
				// When points alone can cover the total, balance takes the whole total first. E.g.
				// total 10, 1500 points, balance 20: balance becomes 10 and points then drop to 0
				// below.
				if (points / 100 < totalAmount) {
					balanceDeduct = totalAmount - pointsDeduct < balance ? (int) (totalAmount - pointsDeduct)
							: (int) balance;
				} else {
					balanceDeduct = totalAmount < balance ? (int) totalAmount
							: (int) balance;
				}
			} else {
				balanceDeduct = 0;
			}
			if (pointsCheckBox.isChecked()) {
				// Points are capped at what balance left. E.g. total 10, 350 points, balance 7:
				// points become min(3, 3) = 3.
				pointsDeduct = points / 100 < totalAmount - balanceDeduct ? points / 100
						: (int) (totalAmount - balanceDeduct);
			} else {
				pointsDeduct = 0;
			}
			break;
		default:
			break;
		}
		
		
		// The shortfall after deductions; it is always shown in the online label, even when no
		// method is chosen.
		remainingAmount = (int) (totalAmount - balanceDeduct - pointsDeduct);
        if (remainingAmount > 0) {
            // A remaining amount needs a method, so a picker with nothing selected falls back to
            // the default id.
            if (webPayLayout.getCheckedId() < 1) {
                webPayLayout.setCheckedId(WebPayLayout.getDefaultCheckedId());
            }
            // With no method, onlineAmount stays 0, the sum check below fails and the pay button
            // stays disabled.
            onlinePayMethod = webPayLayout.getCheckedId();
            if (onlinePayMethod > 0) {
                onlineAmount = remainingAmount;
            } else {
                onlineAmount = 0;
            }
            onlinePayTitle.setVisibility(View.VISIBLE);
            webPayLayout.setVisibility(View.VISIBLE);
        } else {
            // Fully covered by deductions, so the online section is hidden and the method is reset
            // to none.
            onlineAmount = 0;
            onlinePayTitle.setVisibility(View.GONE);
            webPayLayout.setVisibility(View.GONE);
            onlinePayMethod = 0;
        }

		if (onlineAmount > 0) {
            SpannableString ss = new SpannableString("\u9700\u7f51\u94f6\u652f\u4ed8: \u00a5" + priceFormat.format(remainingAmount));
            ColorSpan span2 = new ColorSpan(
                    getResources().getColor(R.color.orange));
            ss.setSpan(span2, 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            onlinePayTitle.setText(ss);
		} else {
            SpannableString ss = new SpannableString("\u9700\u7f51\u94f6\u652f\u4ed8: \u00a5" + priceFormat.format(remainingAmount));
            ColorSpan span2 = new ColorSpan(
                    getResources().getColor(R.color.orange));
            ss.setSpan(span2, 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            onlinePayTitle.setText(ss);
		}

		// The balance row shows the new deduction with a fixed ".00", since deductions are whole
		// units.
		if (balanceDeduct > 0) {
			balanceTitle.setText("\u53ef\u4f7f\u7528\u4f59\u989d\u652f\u4ed8\u00a5" + balanceDeduct + ".00");
			balanceCutText.setText("- \u00a5" + balanceDeduct + ".00");
			// The listener is removed around setChecked so that syncing the box does not call this
			// method again and recompute the amounts with a half-updated state.
			balanceCheckBox.setOnCheckedChangeListener(null);
			balanceCheckBox.setChecked(true);
			balanceCheckBox.setOnCheckedChangeListener(this);
		} else {
			if (balance > 0) {
				balanceTitle.setText("\u4f59\u989d\u652f\u4ed8");
			} else {
				balanceTitle.setText("\u4f59\u989d\u4e0d\u8db3");
			}
			balanceCutText.setText("");
			balanceCheckBox.setOnCheckedChangeListener(null);
			balanceCheckBox.setChecked(false);
			balanceCheckBox.setOnCheckedChangeListener(this);
		}

		if (pointsDeduct > 0) {
			// Displays the points used as pointsDeduct * 100. E.g. a deduction of 3 shows 300
			// points.
			pointsTitle.setText("\u53ef\u4f7f\u7528" + pointsDeduct * 100 + "\u798f\u5206\u62b5\u6263\u00a5" + pointsDeduct
					+ ".00");
			pointsCutText.setText("- \u00a5" + pointsDeduct + ".00");
			pointsCheckBox.setOnCheckedChangeListener(null);
			pointsCheckBox.setChecked(true);
			pointsCheckBox.setOnCheckedChangeListener(this);
		} else {
			if (points > 99) {
				pointsTitle.setText("\u798f\u5206\u62b5\u6263");
			} else {
				pointsTitle.setText("\u798f\u5206\u4e0d\u8db3");
			}
			pointsCutText.setText("");
			pointsCheckBox.setOnCheckedChangeListener(null);
			pointsCheckBox.setChecked(false);
			pointsCheckBox.setOnCheckedChangeListener(this);
		}

		// Same enable rule as refreshPriceView: the parts must match the total, and then either a
		// deduction or an online method must be present.
		if (onlineAmount + balanceDeduct + pointsDeduct == totalAmount) {
			payButton.setEnabled(true);
            if((onlineAmount > 0) && (balanceDeduct + pointsDeduct == 0) && onlinePayMethod > 0) {
                payButton.setEnabled(true);
            } else if(balanceDeduct + pointsDeduct > 0) {
                payButton.setEnabled(true);
            } else {
                payButton.setEnabled(false);
            }
		} else {
			payButton.setEnabled(false);
		}
	}

    @Override
	public void onClick(View v) {
		// May be null if the main tab activity is not registered; every use below checks it first.
		MainTabActivity mainTab = (MainTabActivity) GlobalApplication
				.getTempActivity("MainTabActivity");
		switch (v.getId()) {
		case R.id.left:
			// After a success the first back press opens the exit dialog; once allowExit is false,
			// later presses take the normal exit.
			if (allowExit && paySucceeded) {
				allowExit = false;
				this.dismissConfirmDialog();
			} else {
				// A visible pay layout means no payment has gone through yet, so the activity just
				// closes; otherwise it switches the main tab to the cart before closing.
				if (payLayout.getVisibility() != View.GONE) {
					finish();
				} else {
					if (mainTab != null) {
						mainTab.selectTab("cart");
					}
					finish();
				}
			}
			break;
		case R.id.empty_container:
			loadPayData();
			break;
		case R.id.layout_cart_more:
			// Acts as a toggle: an expanded list collapses to three lines, otherwise all lines are
			// shown, and the arrow icon changes to match.
			if (displayedCount > 3 && cartList.size() > 3) {
				cartContainer.removeAllViews();
				bindCartView(3);
				cartMoreImage.setImageResource(R.drawable.arrow_down_gray);
			} else {
				cartContainer.removeAllViews();
				bindCartView(cartList.size());
				cartMoreImage.setImageResource(R.drawable.arrow_up_gray);
			}

			break;
		case R.id.layout_points:
			// Tapping the row flips the checkbox, which runs onCheckedChanged; below 100 points a
			// dialog appears instead.
			if (points > 99) {
				if (pointsCheckBox.isChecked()) {
					pointsCheckBox.setChecked(false);
				} else {
					pointsCheckBox.setChecked(true);
				}
			} else {
				GlobalDialog dialog = new GlobalDialog(this);
				dialog.show();
				dialog.setTitleText("\u60a8\u7684\u798f\u5206\u4e0d\u8db3\uff0c\u52a0\u6cb9\u8d5a\u53d6\u798f\u5206\u5427");
				dialog.setNegativeButton("\u786e\u5b9a", new PayDialogDismissListener(
						this, dialog));
			}
			break;
		case R.id.layout_balance:
			// Any positive balance makes the row usable; with none, the dialog offers a way to top
			// up through PayDialogRechargeListener.
			if (balance > 0) {
				if (balanceCheckBox.isChecked()) {
					balanceCheckBox.setChecked(false);
				} else {
					balanceCheckBox.setChecked(true);
				}
			} else {
				GlobalDialog dialog = new GlobalDialog(this);
				dialog.show();
				dialog.setTitleText("\u60a8\u7684\u4f59\u989d\u4e0d\u8db3\u5feb\u53bb\u5145\u503c\u5427");
				dialog.setPositiveButton("\u53d6\u6d88", new PayDialogCancelListener(
						this, dialog));
				dialog.setNegativeButton("\u53bb\u5145\u503c",
						new PayDialogRechargeListener(this, dialog));
			}
			break;
		case R.id.btn_exchange_now:
			// The amounts are checked again before paying, since the button state may lag behind
			// them.
			if (totalAmount == pointsDeduct + balanceDeduct + onlineAmount) {

				if (!checkAmountLimit()) {
					// Any use of points or balance goes through the password query first, passing
					// points as pointsDeduct * 100, a flag for balance use and the whole total.
					if (pointsDeduct > 0 || balanceDeduct > 0) {
						payTask = new PayPasswordQueryTask(PayActivity.this,
								pointsDeduct * 100,
								balanceDeduct > 0 ? true : false,
								(int) totalAmount, payCallback);
						payTask.execute();
					} else {
						// An online-only payment is submitted with an empty SN; without a method
						// the user is asked to choose one.
						if (onlinePayMethod > 0) {
							submitPayment("");
						} else {
							AppUtils.showLongToast(this, "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
						}
					}
				}
			} else {
				AppUtils.showLongToast(this, "\u652f\u4ed8\u91d1\u989d\u4e0d\u8db3");
			}
			break;
		case R.id.layout_pay_account:
			Intent intent = new Intent(PayActivity.this, SafeCenterActivity.class);
			// The "frompay" extra tells SafeCenterActivity it was opened from this screen.
			intent.putExtra("frompay", true);
			startActivity(intent);
			break;
		case R.id.btn_check_order:
			Intent intent2 = new Intent(PayActivity.this, MyRecordActivity.class);
			startActivity(intent2);
			break;
		case R.id.btn_home:
			if (mainTab != null) {
				mainTab.selectTab("home");
			}
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart_pay);
		GlobalApplication.putActivity(TAG, this);
		// Both values must differ from the -1 markers set in loadData for the price view to show;
		// otherwise the empty view offers a reload.
		if (points != -1 && balance != -1f) {
			refreshPriceView(1);
		} else {
			refreshPriceView(0);
		}

		resultReceiver = new PayResultReceiver(this);
		// The receiver listens for this action string and passes results to PayResultReceiver;
		// finish unregisters it.
		IntentFilter filter = new IntentFilter("com.alnoto.cloudshopping.wxapi.WXPayEntryActivity");
		registerReceiver(resultReceiver, filter);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any result query still running so it cannot touch views after the activity is
		// gone.
		if (queryTask != null) {
			queryTask.cancel(true);
		}

		// Undoes the putActivity made in onCreate under the same TAG key.
		GlobalApplication.removeActivity(TAG);

	}

	@Override
	protected void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(TAG);
		if (cancelPending && getLoadingDialog() != null
				&& getLoadingDialog().isShowing()) {
			AppUtils.showLongToast(this, "\u7528\u6237\u53d6\u6d88");
			hideLoading();
			cancelPending = false;
		}
		
		// The same phone-binding rule as showPayResult, checked on every resume so the entry hides
		// after the user binds a number in SafeCenterActivity.
		if (GlobalApplication.hasVerifyCode()
				&& GlobalApplication.getPersonalInfo() != null
				&& GlobalApplication.getPersonalInfo().getDescName() != null
				&& !"".equals(GlobalApplication.getPersonalInfo().getDescName())
				&& StringUtils.isMobileNumber(GlobalApplication.getPersonalInfo().getDescName().toString())) {
			payAccountLayout.setVisibility(View.GONE);
		}else {
			payAccountLayout.setVisibility(View.VISIBLE);
		}

		super.onResume();
	}

}
