/*
 * Provides the card-and-password recharge screen, kept as one shared instance from getInstance.
 * Typing a card number triggers a lookup through CardNumberWatcher and CardQueryCallback, which
 * show the card value and enable submit. SubmitClickListener then starts the recharge, and
 * RechargeResultCallback reports the outcome. On success the fragment sends message 0 to the
 * handler set by the activity, so the balance is redrawn. The task fields hold the running lookup
 * and recharge so that they can be cancelled or kept from starting twice.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.RechargeCardCallback;
import com.alnoto.cloudshopping.task.RechargeCardTask;
import com.alnoto.cloudshopping.task.UpdateCardWasteTask;
import com.alnoto.cloudshopping.task.CardWasteCallback;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.ui.base.BaseFragment;

/**
 * <p>
 * 卡密充值Fragment
 * </p>
 * 
 */
public class CardRechargeFragment extends BaseFragment {
	public static final String TAG = "CardRechargeFragment";
	private View rootView;

	EditText cardNumberInput;
	EditText cardPasswordInput;
	private TextView wasteMoneyText;
	Button submitButton;

	/**
	 * Holds the value of the last verified card, or zero when there is none; it is set only
	 * through showAmount.
	 */
	int amount;
	/**
	 * Holds the running lookup task, or null once its callback hides loading.
	 */
	RechargeCardTask cardQueryTask;
	RechargeCardCallback queryListener = new CardQueryCallback(this);

	/**
	 * Is non-null while a recharge is in flight; SubmitClickListener starts no new one until it is
	 * cleared.
	 */
	UpdateCardWasteTask rechargeTask;
	CardWasteCallback rechargeListener = new RechargeResultCallback(this);

	@Override
	public void initViews() {
		cardNumberInput = (EditText) rootView
				.findViewById(R.id.recharge_card_number_input);
		cardPasswordInput = (EditText) rootView
				.findViewById(R.id.recharge_card_password_input);
		wasteMoneyText = (TextView) rootView
				.findViewById(R.id.recharge_card_amount_text);
		submitButton = (Button) rootView.findViewById(R.id.recharge_submit_btn);

		super.initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void initListeners() {
		submitButton.setOnClickListener(new SubmitClickListener(this));

		cardNumberInput.addTextChangedListener(new CardNumberWatcher(this));

		super.initListeners();
	}

	@Override
	public void initAdapter() {
		// Hides the amount text until a card has been verified.
		showAmount(0);
		super.initAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_recharge_card, container,
				false);
		return rootView;
	}

	@Override
	public void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	public void onResume() {
		com.c.a.g.a(TAG);
		super.onResume();
	}

	/**
	 * Zero hides the text. Otherwise the label prefix is followed by the amount with two decimals,
	 * so 50 gives the prefix plus "50.00", coloured from the prefix's last character to the end.
	 */
	void showAmount(int amount) {
		this.amount = amount;
		if (amount == 0) {
			wasteMoneyText.setVisibility(View.INVISIBLE);
		} else {
			wasteMoneyText.setVisibility(View.VISIBLE);
			String pre = getString(R.string.hint_amount);
			SpannableString tips = new SpannableString(pre
					+ RechargeActivity.MONEY_FORMAT.format(amount));
			tips.setSpan(new ColorSpan(getResources().getColor(
					R.color.red_money)), pre.length() - 1, tips.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			wasteMoneyText.setText(tips);
		}
	}

	public static CardRechargeFragment instance;

	/**
	 * Returns the same fragment on every call once it exists, so the activity reuses it across
	 * launches and resets its handler each time.
	 */
	public static CardRechargeFragment getInstance() {
		if (instance == null) {
			instance = new CardRechargeFragment();
		}
		return instance;
	}

	public Handler resultHandler;

	/**
	 * Posts an empty message 0, which the activity's handler answers by redrawing the balance. It
	 * does nothing if no handler has been set.
	 */
	final void notifyResult() {
		if (resultHandler != null) {
			resultHandler.sendEmptyMessage(0);
		}
	}

	public void setResultHandler(Handler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

}
