/*
 * Screen for verifying the current phone number with an SMS code. It shows the number from its
 * arguments, highlighted in a hint. It lets the user request a code with FindSmsCodeTask and
 * submit the typed code with VerifyPhoneSnTask; both tasks read this fragment's fields and
 * arguments. After a code is sent, bindHandler hands CountdownHandler to the BindPhoneActivity
 * countdown, which updates the resend button only while resumed is true.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class AlterPhoneFragment extends BaseFragment implements TextWatcher,
		View.OnClickListener {

	private static final String TAG = "AlterPhoneFragment";

	private TitleBar titleBar;
	private TextView hintText;
	/**
	 * Package-private so CountdownHandler can change its label and enabled state.
	 */
	Button resendButton;
	EditText codeEdit;
	private Button nextButton;

	/**
	 * Set in onResume and cleared in onPause; CountdownHandler skips button updates while it is
	 * false.
	 */
	boolean resumed;

	@SuppressLint("HandlerLeak")
	public Handler handler = new CountdownHandler(this);

	/**
	 * Called by FindSmsCodeTask after a successful send; the host must be a BindPhoneActivity or
	 * the cast fails.
	 */
	final void bindHandler() {
		((BindPhoneActivity) getActivity()).startCountdown(handler);
	}

	public void initViews(View root, final Bundle data) {
		titleBar = (TitleBar) root.findViewById(R.id.titleBar_alterphone);
		titleBar.setRightText(0, "验证手机");
		titleBar.setLeftIcon(
				258, this);
		hintText = (TextView) root.findViewById(R.id.txt_alterphone_hint);
		resendButton = (Button) root.findViewById(R.id.btn_alterphone_resend);
		codeEdit = (EditText) root.findViewById(R.id.edt_alterphone_identity);
		nextButton = (Button) root.findViewById(R.id.btn_bind_phone_submit);
		SpannableString ss = new SpannableString(
				getActivity().getResources().getString(
						2131362267)
						+ data.getString("phone"));
		// Both spans cover the last 11 characters, which is the phone number when it has 11
		// digits; for example, an 8-character prefix plus 11 digits gives the span 8 to 19.
		ss.setSpan(new ColorSpan(2131165211),
				ss.length() - 11, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 着重高亮手机号码
		ss.setSpan(new AbsoluteSizeSpan(15, true), ss.length() - 11, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 着重高亮手机号码
		hintText.setText(ss);
		resendButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		codeEdit.addTextChangedListener(this);
		// Next starts disabled and is enabled by onTextChanged once text is typed.
		nextButton.setEnabled(false);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_alterphone_resend:
			// Resending runs no local check, because the number comes from the arguments and not
			// from an input field.
			showMessageDialog(getResources().getString(2131361876));
			new FindSmsCodeTask(this).execute();
			break;
		case R.id.btn_bind_phone_submit:
			// Only a code that passes checkVerifyCode is sent to the server.
			if (StringUtils.checkVerifyCode(codeEdit.getText().toString())) {
				showMessageDialog(getResources().getString(2131361876));
				new VerifyPhoneSnTask(this).execute();
			}
			break;
		case R.id.left:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(2130903123, container, false);
		initViews(layout, getArguments());
		return layout;
	}

	@Override
	public void onPause() {
		PageTracker.pageEnd(TAG);
		resumed = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		PageTracker.pageStart(TAG);
		resumed = true;
		super.onResume();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// count is the number of characters inserted by this edit, so an edit that only deletes
		// gives 0.
		if (count > 0) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}
}
