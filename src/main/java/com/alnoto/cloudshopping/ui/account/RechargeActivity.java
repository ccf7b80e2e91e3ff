/*
 * Runs an account recharge screen: it shows the current balance, lets the user pick a preset or
 * typed amount and one of ten payment options, and starts a PayTask once both are set. The shared
 * state is selectedAmount and payType. Click, touch, text-change and check-change callbacks all
 * write them, and the click, text-change and check-change ones recompute whether the recharge
 * button is enabled. The option checkboxes act as a single-choice group through onCheckedChanged
 * and uncheckOthers. Payment outcomes return through onActivityResult, where success adds the
 * amount to the shared account, refreshes the balance line and finishes the activity. onCreate
 * registers this instance in GlobalApplication and registers a broadcast receiver that only
 * finish() unregisters.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.OrderListener;
import com.alnoto.cloudshopping.task.OrderQueryTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.TitleBar;

import java.text.DecimalFormat;

/**
 * One instance is the click, touch and checked-change listener for every widget, so each callback
 * dispatches on the view id.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Key under which onCreate stores this instance in GlobalApplication and onDestroy removes it.
	 */
	private String activityTag = "RechargeActivity";
	
	/**
	 * onActivityResult treats these three request codes as one group and reads an int "pay_result"
	 * extra for them. Results under any other request code are read as a string "pay_result"
	 * instead.
	 */
	static final int PAY_REQUEST_1 = 100;
	static final int PAY_REQUEST_2 = 101;
	static final int PAY_REQUEST_3 = 102;
	
	/**
	 * PAY_TYPE_n is stored in payType when option_checkbox_n becomes checked, so the numbers
	 * follow the checkbox ids, not the order of the options on screen.
	 */
	private static final int PAY_TYPE_1 = 1;
	private static final int PAY_TYPE_2 = 2;
	private static final int PAY_TYPE_3 = 3;
	private static final int PAY_TYPE_4 = 4;
	private static final int PAY_TYPE_5 = 5;
	private static final int PAY_TYPE_6 = 6;
	private static final int PAY_TYPE_7 = 7;
	private static final int PAY_TYPE_8 = 8;
	private static final int PAY_TYPE_9 = 9;
	private static final int PAY_TYPE_10 = 10;
	
	/**
	 * 0 before any option event, 1 to 10 while a box is checked, -1 after every box has been
	 * unchecked. The recharge click requires > 0, and onCheckedChanged enables the button on >= 0.
	 */
	int payType;
	TitleBar titleBar;
	ScrollView scrollView;
	TextView amount50Text, amount100Text, amount200Text, amount500Text, amount1000Text;
	TextView customAmountText;
	TextView balanceText;
	EditText amountEdit;
	Button rechargeButton;
	RelativeLayout customAmountLayout;
	private CheckBox optionCheckBox1,optionCheckBox2,optionCheckBox3,optionCheckBox4,optionCheckBox5,optionCheckBox6,optionCheckBox7,optionCheckBox8,optionCheckBox9,optionCheckBox10;
	RelativeLayout optionLayout1,optionLayout2,optionLayout3,optionLayout4,optionLayout5,optionLayout6,optionLayout7,optionLayout8,optionLayout9,optionLayout10;
	
	
	private PayResultReceiver resultReceiver;
	/**
	 * Package-visible flag read in onResume. It is cleared only when the progress dialog is still
	 * showing at that point; otherwise it stays set for a later resume.
	 */
	boolean cancelPending = false;
	
	/**
	 * Two decimals and no grouping separator: 1234.5 formats as "1234.50" and 0 as "0.00".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("##0.00");
	/**
	 * Keeps its last value when the shared account is null, so it reads 0.0 until an account has
	 * been seen.
	 */
	double balance;	// 帐户余额
	/**
	 * Presets set 50 to 1000; typed text can make it 0 or negative.
	 */
	int selectedAmount;	// 选择的充值金额
	String tradeInfo, signInfo, notifyUrl, orderId;
	
	/**
	 * Order matters: the receiver and default amount are set before initViews, which auto-checks
	 * an option and so depends on selectedAmount already being 50.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_2);
        
		// onDestroy removes this same key.
		GlobalApplication.putActivity(activityTag, this);
		
		// Listens for the "com.alnoto.cloudshopping.wxapi.WXPayEntryActivity" action. It is
		// unregistered in finish(), not in onDestroy.
		resultReceiver = new PayResultReceiver(RechargeActivity.this);
        IntentFilter filter = new IntentFilter("com.alnoto.cloudshopping.wxapi.WXPayEntryActivity");
        registerReceiver(resultReceiver, filter);
        
		// Must precede initViews: checking the first visible option there runs onCheckedChanged,
		// which enables the button only when selectedAmount > 0.
		selectedAmount = 50;

		initViews();

		// When the shared account is already loaded, initViews has shown its balance directly.
		// Only when it is null does a LoadBalanceTask start behind a progress dialog whose cancel
		// callback holds this activity.
		if (AccountActivity.userAccount == null) {
			showProgressDialog(getResources().getString(R.string.loading_wait),
					false, true, new CancelCallback(RechargeActivity.this));

			final LoadBalanceTask task = new LoadBalanceTask(
					RechargeActivity.this);
			task.start();
		}

		// Started on every create, whether or not the balance load runs. It reports through
		// orderListener, which already exists because field initializers run before onCreate.
		new OrderQueryTask(RechargeActivity.this, orderListener).start();
    }
	
	@Override
	protected void onDestroy() {
		// Leaves the receiver alone; only finish() unregisters it.
		GlobalApplication.removeActivity(activityTag);
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		// Exceptions are swallowed because unregisterReceiver throws IllegalArgumentException for
		// a receiver that is no longer registered, which happens if finish runs a second time.
		try {
			if (resultReceiver != null)
				this.unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			
		}
		super.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A pending cancel is shown and cleared only if the dialog is still up; if it is already
		// gone, cancelPending stays true.
		if (cancelPending) {
			if (getProgressDialog() != null && getProgressDialog().isShowing()) {
				AppUtils.showTextToastOnMainThread(RechargeActivity.this, "用户取消");
				dismissProgressDialog();
				cancelPending = false;
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Initialized at construction, before onCreate passes it to OrderQueryTask, and it holds a
	 * reference to this activity.
	 */
	private OrderListener orderListener = new PayStatusListener(RechargeActivity.this);
	
	/**
	 * Looks up every view, wires the listeners, and ends with updateLayoutBackgrounds. That call
	 * must come after the checkbox listeners are attached, because the option it checks only
	 * updates payType and the button through onCheckedChanged.
	 */
	private void initViews() {
		
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		
		titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleText(0, "账户充值");
        // The back and details buttons report to onClick, which finishes on btn_backs and opens
        // ConsumeDetailActivity on btn_consume_detail.
        titleBar.setLeftButton(0, R.drawable.ic_menu_back, this);
        titleBar.setRightButton(0, "账户明细", this);
        titleBar.setLineVisible(false);
        
        balanceText = (TextView) findViewById(R.id.balance);
        amount50Text = (TextView) findViewById(R.id.amount_50);
        amount100Text = (TextView) findViewById(R.id.amount_100);
        amount200Text = (TextView) findViewById(R.id.amount_200);
        amount500Text = (TextView) findViewById(R.id.amount_500);
        amount1000Text = (TextView) findViewById(R.id.amount_1000);
        amountEdit = (EditText) findViewById(R.id.amount_edit);
        rechargeButton = (Button) findViewById(R.id.recharge_button);
        customAmountLayout = (RelativeLayout) findViewById(R.id.custom_amount_layout);
        customAmountText = (TextView) findViewById(R.id.custom_amount_text);
        //选项
        optionLayout3 = (RelativeLayout) findViewById(R.id.option_layout_3);
        optionCheckBox3 = (CheckBox) findViewById(R.id.option_checkbox_3);        
        optionLayout2 = (RelativeLayout) findViewById(R.id.option_layout_2);
        optionCheckBox2 = (CheckBox) findViewById(R.id.option_checkbox_2);
        optionLayout1 = (RelativeLayout) findViewById(R.id.option_layout_1);
        optionCheckBox1 = (CheckBox) findViewById(R.id.option_checkbox_1);
        optionLayout10 = (RelativeLayout) findViewById(R.id.option_layout_10);
        optionCheckBox10 = (CheckBox) findViewById(R.id.option_checkbox_10);
        optionLayout4 = (RelativeLayout) findViewById(R.id.option_layout_4);
        optionCheckBox4 = (CheckBox) findViewById(R.id.option_checkbox_4);
        optionLayout5 = (RelativeLayout) findViewById(R.id.option_layout_5);
        optionCheckBox5 = (CheckBox) findViewById(R.id.option_checkbox_5);
        optionLayout6 = (RelativeLayout) findViewById(R.id.option_layout_6);
        optionCheckBox6 = (CheckBox) findViewById(R.id.option_checkbox_6);
        optionLayout7 = (RelativeLayout) findViewById(R.id.option_layout_7);
        optionCheckBox7 = (CheckBox) findViewById(R.id.option_checkbox_7);
        optionLayout8 = (RelativeLayout) findViewById(R.id.option_layout_8);
        optionCheckBox8 = (CheckBox) findViewById(R.id.option_checkbox_8);
        optionLayout9 = (RelativeLayout) findViewById(R.id.option_layout_9);
        optionCheckBox9 = (CheckBox) findViewById(R.id.option_checkbox_9);
        
        // Runs before any balance load, so it shows the shared account's balance or the field
        // default of 0.00.
        updateBalanceText();
        
        // Fixed labels; onClick sets the matching selectedAmount for each preset id.
        amount50Text.setText("50元");
        amount100Text.setText("100元");
        amount200Text.setText("200元");
        amount500Text.setText("500元");
        amount1000Text.setText("1000元");
        
        amount50Text.setOnClickListener(this);
        amount100Text.setOnClickListener(this);
        amount200Text.setOnClickListener(this);
        amount500Text.setOnClickListener(this);
        amount1000Text.setOnClickListener(this);
        // A touch listener rather than a click listener, so the custom field is marked selected on
        // the first touch, before any text changes.
        amountEdit.setOnTouchListener(this);
        rechargeButton.setOnClickListener(this);
        
        // Stays disabled until both an amount and a payment option are set. onClick,
        // onCheckedChanged and the amount watcher recompute it.
        rechargeButton.setEnabled(false);
        
        // Falls to onClick's default case, so tapping it only reruns the button-state check and
        // clears the edit field's focus.
        customAmountLayout.setOnClickListener(this);
        amountEdit.addTextChangedListener(amountWatcher);
        // Each of the ten option rows toggles its own checkbox in onClick, which then goes through
        // onCheckedChanged.
        optionLayout3.setOnClickListener(this);
        optionLayout1.setOnClickListener(this);
        optionLayout10.setOnClickListener(this);
        optionLayout2.setOnClickListener(this);
        optionLayout4.setOnClickListener(this);
        optionLayout5.setOnClickListener(this);
        optionLayout6.setOnClickListener(this);
        optionLayout7.setOnClickListener(this);
        optionLayout8.setOnClickListener(this);
        optionLayout9.setOnClickListener(this);
        
        //设置OnCheckedChange
        optionCheckBox1.setOnCheckedChangeListener(this);
        optionCheckBox2.setOnCheckedChangeListener(this);
        optionCheckBox10.setOnCheckedChangeListener(this);
        optionCheckBox4.setOnCheckedChangeListener(this);
        optionCheckBox5.setOnCheckedChangeListener(this);        
        optionCheckBox6.setOnCheckedChangeListener(this);
        optionCheckBox7.setOnCheckedChangeListener(this);
        optionCheckBox8.setOnCheckedChangeListener(this);
        optionCheckBox9.setOnCheckedChangeListener(this);
        optionCheckBox3.setOnCheckedChangeListener(this);
       
        // Styles and pre-selects the first visible option; this usually overrides the disabled
        // state set just above.
        updateLayoutBackgrounds();
        
	}
	
	/**
	 * Created at construction and attached to amountEdit in initViews.
	 */
	TextWatcher amountWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable editable) {

		}

		@Override
		public void beforeTextChanged(final CharSequence s, final int start,
				final int count, final int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty, non-numeric or out-of-int-range text becomes 0. A negative number parses as
			// typed. The recharge checks require selectedAmount > 0. The button's enabled state is
			// recomputed here as well as in onClick and onCheckedChanged.
			int amount = 0;
			try {
				amount = Integer.parseInt(amountEdit.getText().toString());
			} catch (NumberFormatException e) {
				
			}
			
			selectedAmount = amount;
			rechargeButton.setEnabled(selectedAmount > 0 && payType > 0);
			
			// Any text change marks the custom field as the selected choice, with the same styling
			// onTouch applies. Picking a preset does not clear the typed text, so editing it again
			// moves the selection back to the custom field.
			amount50Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount100Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount200Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount500Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount1000Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amountEdit.setBackgroundResource(R.drawable.cloud_recharge_amount_selected_btn);
            
            amount50Text.setTextColor(getResources().getColor(R.color.black));
			amount100Text.setTextColor(getResources().getColor(R.color.black));
            amount200Text.setTextColor(getResources().getColor(R.color.black));
            amount500Text.setTextColor(getResources().getColor(R.color.black));
            amount1000Text.setTextColor(getResources().getColor(R.color.black));
            amountEdit.setTextColor(getResources().getColor(R.color.red));
		}
	};
	
	/**
	 * Shows the balance with the number in red, for example "您当前的余额为：50.00 元". Called from
	 * initViews and after a successful payment result.
	 */
	final void updateBalanceText() {
		if (AccountActivity.userAccount != null)
			balance = AccountActivity.userAccount.getBalance();
		
    	SpannableString text = new SpannableString("您当前的余额为："
                + moneyFormat.format(balance) + " 元");
        // The prefix is 8 characters and " 元" is 2, so the span covers only the number: for
        // "50.00" the text is 15 long and the span is [8, 13).
        text.setSpan(new ColorSpan(getResources().getColor(R.color.red)), 8,
	        	text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceText.setText(text);
	}
	
	/**
	 * 将其它CheckBox设置为未选中
	 * @param checkBoxId 当前不用设置的CheckBox的id
	 */
	private void uncheckOthers(int checkBoxId) {
		// Holds all ten boxes. Unchecking a checked one fires onCheckedChanged with payType
		// unchanged, which calls back in with the same id; that nested pass changes nothing, since
		// setChecked only notifies when the state actually changes.
		CheckBox[] checkBoxArray = new CheckBox[] {optionCheckBox3, optionCheckBox2, optionCheckBox1, optionCheckBox10,optionCheckBox4,optionCheckBox5,optionCheckBox6,optionCheckBox7,optionCheckBox8,optionCheckBox9};
		for (int i = 0; i < checkBoxArray.length; i++) {
			CheckBox cb = checkBoxArray[i];

			// Compares view ids, so it relies on the ten checkboxes having distinct ids.
			if (cb.getId() != checkBoxId) {
				cb.setChecked(false);
			}
		}
	}
	
	/**
	 * Styles only five of the ten option rows, in the order 1, 2, 10, 3, 6; rows 4, 5, 7, 8 and 9
	 * keep their layout backgrounds. It also checks the first visible row's box, which makes that
	 * option the default payType.
	 */
	final void updateLayoutBackgrounds() {
		// 第一个背景标记为linearlayout_bg_top
		// 第二至倒数第二背景标记为linearlayout_bg_middle
		// 最后一个背景标记为linearlayout_bg_bottom
		RelativeLayout[] layout = new RelativeLayout[] {optionLayout1, optionLayout2, optionLayout10, optionLayout3, optionLayout6};
		CheckBox[] cb = new CheckBox[] {optionCheckBox1, optionCheckBox2, optionCheckBox10, optionCheckBox3, optionCheckBox6};
		int curVisible = 0;	// 最后一个可见的layout
		boolean first = false;
		
		int i;
		for (i = 0; i < layout.length; i++) {
			// Hidden or gone rows are skipped and do not affect the top, middle and bottom
			// sequence.
			if (layout[i] == null || layout[i].getVisibility() != View.VISIBLE)
				continue;
			
			if (!first) {
				((LinearLayout.LayoutParams) layout[i].getLayoutParams()).setMargins(0, 0, 0, 0);
				layout[i].setBackgroundResource(R.drawable.linearlayout_bg_top);
				
				// If the checkbox is null, first stays false, so the next visible row also gets
				// the top style and zero margin.
				if (cb[i] != null) {
					// Fires onCheckedChanged: payType becomes this option, the other boxes are
					// unchecked and the button is enabled because selectedAmount is already 50.
					cb[i].setChecked(true);
					first = true;
				}
				
				curVisible = i;
			} else {
				// Index 4 (optionLayout6) gets the bottom style here. Any earlier last-visible row
				// is switched to bottom after the loop.
				if (i != layout.length - 1) {
					((LinearLayout.LayoutParams) layout[i].getLayoutParams()).setMargins(0, 1, 0, 0);
					layout[i].setBackgroundResource(R.drawable.linearlayout_bg_middle);
				} else {
					((LinearLayout.LayoutParams) layout[i].getLayoutParams()).setMargins(0, 1, 0, 0);
					layout[i].setBackgroundResource(R.drawable.linearlayout_bg_bottom);
				}
				curVisible = i;
			}
		}
		
		// Example: with only rows 1, 2 and 10 visible, they get top, middle and middle, curVisible
		// ends at 2, and row 10 is restyled as bottom. With a single visible row, its top style is
		// replaced by bottom and margin 1.
		if (curVisible < layout.length - 1) {
			if (layout[curVisible] != null) {
				((LinearLayout.LayoutParams) layout[curVisible].getLayoutParams()).setMargins(0, 1, 0, 0);
				layout[curVisible].setBackgroundResource(R.drawable.linearlayout_bg_bottom);
			}
		}
		
	}
	
	/**
	 * Runs for every touch event on the field (down, move, up). It re-parses the text like the
	 * watcher does but leaves the button's enabled state as it was.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int amount = 0;
		try {
			amount = Integer.parseInt(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			
		}
		selectedAmount = amount;
		
		amount50Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
        amount100Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
        amount200Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
        amount500Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
        amount1000Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
        amountEdit.setBackgroundResource(R.drawable.cloud_recharge_amount_selected_btn);
        
        amount50Text.setTextColor(getResources().getColor(R.color.black));
		amount100Text.setTextColor(getResources().getColor(R.color.black));
        amount200Text.setTextColor(getResources().getColor(R.color.black));
        amount500Text.setTextColor(getResources().getColor(R.color.black));
        amount1000Text.setTextColor(getResources().getColor(R.color.black));
        amountEdit.setTextColor(getResources().getColor(R.color.red));
        
		// Returning false lets the EditText handle the touch itself, so it still gets focus, a
		// cursor and the keyboard.
		return false;
	}
	

	@Override
	public void onClick(View v) {
		// Every branch falls through to the button-state check and focus clearing at the end,
		// including ids with no case of their own.
		switch (v.getId()) {
		// Each option row only flips its box; payType and the single-choice rule are handled in
		// onCheckedChanged. Tapping the selected row unchecks it, which resets payType to -1 and
		// disables the button.
		case R.id.option_layout_3:
			if (optionCheckBox3.isChecked()) {
				optionCheckBox3.setChecked(false);
			} else {
				optionCheckBox3.setChecked(true);
			}
			break;	
        case R.id.option_layout_2:
			if (optionCheckBox2.isChecked()) {
				optionCheckBox2.setChecked(false);
			} else {
				optionCheckBox2.setChecked(true);
			}
			break;
        case R.id.option_layout_1:
			if (optionCheckBox1.isChecked()) {
				optionCheckBox1.setChecked(false);
			} else {
				optionCheckBox1.setChecked(true);
			}
			break;
        case R.id.option_layout_10:
			if (optionCheckBox10.isChecked()) {
				optionCheckBox10.setChecked(false);
			} else {
				optionCheckBox10.setChecked(true);
			}
			break;
        case R.id.option_layout_4:
        	if (optionCheckBox4.isChecked()) {
				optionCheckBox4.setChecked(false);
			} else {
				optionCheckBox4.setChecked(true);
			}
			break;
        case R.id.option_layout_5:
        	if (optionCheckBox5.isChecked()) {
				optionCheckBox5.setChecked(false);
			} else {
				optionCheckBox5.setChecked(true);
			}
        	break;	
        case R.id.option_layout_6:
        	if (optionCheckBox6.isChecked()) {
				optionCheckBox6.setChecked(false);
			} else {
				optionCheckBox6.setChecked(true);
			}
        	break;	
        case R.id.option_layout_7:
        	if (optionCheckBox7.isChecked()) {
				optionCheckBox7.setChecked(false);
			} else {
				optionCheckBox7.setChecked(true);
			}
        	break;	
        case R.id.option_layout_8:
        	if (optionCheckBox8.isChecked()) {
				optionCheckBox8.setChecked(false);
			} else {
				optionCheckBox8.setChecked(true);
			}
        	break;	
        case R.id.option_layout_9:
        	if (optionCheckBox9.isChecked()) {
				optionCheckBox9.setChecked(false);
			} else {
				optionCheckBox9.setChecked(true);
			}
        	break;	        	
		// Each preset sets a fixed amount, highlights only its own label, restyles the custom
		// field as unselected and hides the keyboard. The typed text stays in the field.
		case R.id.amount_50:
			selectedAmount = 50;
			amount50Text.setBackgroundResource(R.drawable.cloud_recharge_amount_selected_btn);
            amount100Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount200Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount500Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount1000Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amountEdit.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            
            amount50Text.setTextColor(getResources().getColor(R.color.red));
			amount100Text.setTextColor(getResources().getColor(R.color.black));
            amount200Text.setTextColor(getResources().getColor(R.color.black));
            amount500Text.setTextColor(getResources().getColor(R.color.black));
            amount1000Text.setTextColor(getResources().getColor(R.color.black));
            amountEdit.setTextColor(getResources().getColor(R.color.black));
            AppUtils.hideKeyboard(RechargeActivity.this, amountEdit);
			break;
		case R.id.amount_100:
			selectedAmount = 100;
			amount50Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount100Text.setBackgroundResource(R.drawable.cloud_recharge_amount_selected_btn);
            amount200Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount500Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount1000Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amountEdit.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            
            amount50Text.setTextColor(getResources().getColor(R.color.black));
			amount100Text.setTextColor(getResources().getColor(R.color.red));
            amount200Text.setTextColor(getResources().getColor(R.color.black));
            amount500Text.setTextColor(getResources().getColor(R.color.black));
            amount1000Text.setTextColor(getResources().getColor(R.color.black));
            amountEdit.setTextColor(getResources().getColor(R.color.black));
            AppUtils.hideKeyboard(RechargeActivity.this, amountEdit);
			break;
		case R.id.amount_200:
			selectedAmount = 200;
			amount50Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount100Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount200Text.setBackgroundResource(R.drawable.cloud_recharge_amount_selected_btn);
            amount500Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount1000Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amountEdit.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            
            amount50Text.setTextColor(getResources().getColor(R.color.black));
			amount100Text.setTextColor(getResources().getColor(R.color.black));
            amount200Text.setTextColor(getResources().getColor(R.color.red));
            amount500Text.setTextColor(getResources().getColor(R.color.black));
            amount1000Text.setTextColor(getResources().getColor(R.color.black));
            amountEdit.setTextColor(getResources().getColor(R.color.black));
            AppUtils.hideKeyboard(RechargeActivity.this, amountEdit);
			break;
		case R.id.amount_500:
			selectedAmount = 500;
			amount50Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount100Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount200Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount500Text.setBackgroundResource(R.drawable.cloud_recharge_amount_selected_btn);
            amount1000Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amountEdit.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            
            amount50Text.setTextColor(getResources().getColor(R.color.black));
			amount100Text.setTextColor(getResources().getColor(R.color.black));
            amount200Text.setTextColor(getResources().getColor(R.color.black));
            amount500Text.setTextColor(getResources().getColor(R.color.red));
            amount1000Text.setTextColor(getResources().getColor(R.color.black));
            amountEdit.setTextColor(getResources().getColor(R.color.black));
            AppUtils.hideKeyboard(RechargeActivity.this, amountEdit);
			break;
		case R.id.amount_1000:
			selectedAmount = 1000;
			amount50Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount100Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount200Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount500Text.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            amount1000Text.setBackgroundResource(R.drawable.cloud_recharge_amount_selected_btn);
            amountEdit.setBackgroundResource(R.drawable.cloud_recharge_amount_default_btn);
            
            amount50Text.setTextColor(getResources().getColor(R.color.black));
			amount100Text.setTextColor(getResources().getColor(R.color.black));
            amount200Text.setTextColor(getResources().getColor(R.color.black));
            amount500Text.setTextColor(getResources().getColor(R.color.black));
            amount1000Text.setTextColor(getResources().getColor(R.color.red));
            amountEdit.setTextColor(getResources().getColor(R.color.black));
            AppUtils.hideKeyboard(RechargeActivity.this, amountEdit);
			break;
		// Opens the account details screen on top; this activity stays in place.
		case R.id.btn_consume_detail:// 账户明细
	    	Intent intent = new Intent(this, ConsumeDetailActivity.class);
	    	startActivity(intent);
			break;
        // Goes through the overridden finish, so the payment receiver is unregistered.
        case R.id.btn_backs:				// 左侧返回按钮
        	finish();
			break;
		case R.id.recharge_button:
			// Repeats the enabled rule as explicit checks, with a toast for whichever part is
			// missing.
			if (payType > 0) {
				if (selectedAmount > 0) {
					// Every value from 1 to 10 starts the same new PayTask with this activity;
					// only other values reach the error toast.
					switch (payType) {
	                    case PAY_TYPE_1:
	                        new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_2:
	                        new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_3:
	                        new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_4:
	                        new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_5:
	                        new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_6:
	                    	new PayTask(RechargeActivity.this).start();
	                    	break;
	                    case PAY_TYPE_7:
	                        new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_8:
	                    	new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_9:
	                    	new PayTask(RechargeActivity.this).start();
	                        break;
	                    case PAY_TYPE_10:
	                    	new PayTask(RechargeActivity.this).start();
	                    	break;
	                    default:
	                    		AppUtils.showTextToastOnMainThread(this, "支付方式错误，请重新选择支付方式");
	                        break;
					}
				} else {
					AppUtils.showTextToastOnMainThread(this, "请输入金额");
				}
			} else {
				AppUtils.showTextToastOnMainThread(this, "请选择支付方式");
			}
			break;	

        default:
            break;
        }
		
		// Recomputed after every click, so the button follows the current amount and option even
		// after clicks that changed neither.
		if (selectedAmount > 0 && payType > 0) {
            rechargeButton.setEnabled(true);
        } else {
            rechargeButton.setEnabled(false);
        }
		// Drops focus from the custom field after any click.
		amountEdit.setSelected(false);
		amountEdit.clearFocus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for the three PAY_REQUEST codes use the int-extra protocol; every other request
		// code goes to the string branch below.
		if (requestCode == PAY_REQUEST_1 || requestCode == PAY_REQUEST_2
				|| requestCode == PAY_REQUEST_3) {
			
			// 处理返回数据
			switch (resultCode) {
			// RESULT_OK equals -1, which is why the separate -3 case does not collide with it.
			case RESULT_OK:
                if (data != null) {
                    // A missing extra defaults to -1 and is reported as a failure.
                    int result = data.getIntExtra("pay_result", -1);
                    
                    switch (result) {
                        case 0:
                        	AppUtils.showLongToast(RechargeActivity.this, "交易成功");
				            if (AccountActivity.userAccount != null)
				            	AccountActivity.userAccount.rechargeBanlance(selectedAmount);
				            updateBalanceText();
				            // Leaves the screen after success; finish also unregisters the payment
				            // receiver.
				            finish();
                            break;
                        case -1:
                        	AppUtils.showLongToast(RechargeActivity.this, "交易失败");
                            break;
                        default:
                        	AppUtils.showLongToast(RechargeActivity.this, "交易取消");
        					GlobalApplication.getInstance().setFlagP(false);
                            break;
                    }
                } else {
                	AppUtils.showLongToast(RechargeActivity.this, "交易异常");
                }
				break;
			// A failure signalled through resultCode itself, with no extras read.
			case -3:
				AppUtils.showLongToast(RechargeActivity.this, "交易失败");
				break;
			// RESULT_CANCELED and any other resultCode count as a cancel and clear the
			// GlobalApplication flag, as in the int-extra cancel case.
			default:
				AppUtils.showLongToast(RechargeActivity.this, "交易取消");
				GlobalApplication.getInstance().setFlagP(false);
				break;
			}

		} else {
			// Reads the extras bundle's "pay_result" string; when data is null, nothing is shown.
			if (data != null) {
				Bundle bundle = data.getExtras();
				String result = bundle.getString("pay_result");
				if (result == null || result.equals("")) {
					AppUtils.showLongToast(RechargeActivity.this, "交易异常");
				} else if (result.equalsIgnoreCase("success")) {
					AppUtils.showLongToast(RechargeActivity.this, "交易成功");
					if (AccountActivity.userAccount != null)
						AccountActivity.userAccount.rechargeBanlance(selectedAmount);
					updateBalanceText();
					finish();
				} else if (result.equalsIgnoreCase("fail")) {
					AppUtils.showLongToast(RechargeActivity.this, "交易失败");
				} else if (result.equalsIgnoreCase("cancel")) {
					AppUtils.showLongToast(RechargeActivity.this, "交易取消");
					GlobalApplication.getInstance().setFlagP(false);
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checked events change payType; an uncheck leaves the previous value in place for
		// the steps below.
		switch (buttonView.getId()) {
        case R.id.option_checkbox_1:
            if (isChecked) {
                payType = PAY_TYPE_1;
            }
            break;
        case R.id.option_checkbox_2:
            if (isChecked) {
                payType = PAY_TYPE_2;
            }
            break;
        case R.id.option_checkbox_3:
            if (isChecked) {
                payType = PAY_TYPE_3;
            }
            break;   
        case R.id.option_checkbox_4:
            if (isChecked) {
                payType = PAY_TYPE_4;
            }
            break;   
        case R.id.option_checkbox_5:
            if (isChecked) {
                payType = PAY_TYPE_5;
            }
            break;  
        case R.id.option_checkbox_7:
            if (isChecked) {
                payType = PAY_TYPE_7;
            }
            break;   
        case R.id.option_checkbox_10:
            if (isChecked) {
                payType = PAY_TYPE_10;
            }
            break; 
        case R.id.option_checkbox_6:
            if (isChecked) {
                payType = PAY_TYPE_6;
            }
            break;            
        case R.id.option_checkbox_8:
            if (isChecked) {
                payType = PAY_TYPE_8;
            }
            break; 
        case R.id.option_checkbox_9:
            if (isChecked) {
                payType = PAY_TYPE_9;
            }
            break; 
        default:
            break;
        }
		
		// Makes the current payType's box the only checked one. After an uncheck event, payType
		// still names the old choice; if that was the box just unchecked, nothing else changes.
		if (payType == PAY_TYPE_3) {
			uncheckOthers(optionCheckBox3.getId());
		} else if (payType == PAY_TYPE_2) {
		    uncheckOthers(optionCheckBox2.getId());
        } else if (payType == PAY_TYPE_1) {
        	uncheckOthers(optionCheckBox1.getId());
	    } else if (payType == PAY_TYPE_10) {
	    	uncheckOthers(optionCheckBox10.getId());

        } else if (payType == PAY_TYPE_4) {
        	uncheckOthers(optionCheckBox4.getId());
	    } else if (payType == PAY_TYPE_5) {
	        uncheckOthers(optionCheckBox5.getId());
        } else if (payType == PAY_TYPE_6) {
	    	uncheckOthers(optionCheckBox6.getId());
	    } else if (payType == PAY_TYPE_7) {
	    	uncheckOthers(optionCheckBox7.getId());
	    } else if (payType == PAY_TYPE_8) {
	        uncheckOthers(optionCheckBox8.getId());
        } else if (payType == PAY_TYPE_9) {
        	uncheckOthers(optionCheckBox9.getId());
        }
		
		// 没有选中任何按钮，将`payType`设置为无效值
		if (!optionCheckBox3.isChecked() && !optionCheckBox2.isChecked() && !optionCheckBox10.isChecked() && !optionCheckBox1.isChecked() && !optionCheckBox4.isChecked() && !optionCheckBox5.isChecked() && !optionCheckBox6.isChecked() && !optionCheckBox7.isChecked() && !optionCheckBox8.isChecked() && !optionCheckBox9.isChecked()) {
			payType = -1;
		}
		
		// payType is -1 here whenever no box is checked, so the button is enabled only with a
		// checked option and a positive amount.
		if (selectedAmount > 0 && payType >= 0) {
            rechargeButton.setEnabled(true);
        } else {
            rechargeButton.setEnabled(false);
        }
	}
}
