/*
 * Lets the user type the SMS code sent to the number in the "phone" argument, and starts the tasks
 * that check that code or send a new one. In onCreate it passes its handler to the host
 * BindPhoneActivity's countdown. BindPhoneVerifyHandler then rewrites countdownText and toggles
 * resendButton from those messages. The confirm button starts BindPhoneTask and the resend button
 * starts SendSmsTask. Both tasks read codeInput or phone from this fragment and close the waiting
 * dialog shown here when they finish.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class BindPhoneVerifyFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "BindPhoneVerifyFragment";

	private TitleBar titleBar;
	@SuppressLint("HandlerLeak")
	public Handler handler = new BindPhoneVerifyHandler(this);

	TextView countdownText;
	EditText codeInput;
	private Button confirmButton;
	Button resendButton;

	String phone;

	/**
	 * True only between onResume and onPause; BindPhoneVerifyHandler ignores countdown messages
	 * while it is false.
	 */
	boolean resumed;
	
	private void registerHandler() {
		((BindPhoneActivity) getActivity()).startCountdown(handler);
	}

	public void initViews(View rootView) {
		titleBar = (TitleBar) rootView.findViewById(R.id.sign_title_bar);
		titleBar.setRightText(0, "验证绑定");
		titleBar.setLeftIcon(258, this);
		countdownText = (TextView) rootView.findViewById(R.id.verify_code_notice_text);
		codeInput = (EditText) rootView.findViewById(R.id.bind_phone_verify_code_input);
		confirmButton = (Button) rootView.findViewById(R.id.bind_phone_verify_confirm);
		resendButton = (Button) rootView.findViewById(R.id.bind_phone_resend_button);
		// Resend starts disabled; the handler enables it once a countdown message carries an arg1
		// below zero.
		resendButton.setEnabled(false);
		confirmButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			((BaseFragmentActivity) getActivity()).onBackPressed();
			break;
		case R.id.bind_phone_verify_confirm:
			// An input that checkVerifyCode rejects does nothing: no message is shown and no task
			// starts.
			if (StringUtils.checkVerifyCode(codeInput.getText().toString())) {
				showMessageDialog(getResources().getString(R.string.hint_bind_wating));
				new BindPhoneTask(this).execute();
			}
			break;
		case R.id.bind_phone_resend_button:
			if (phone != null && !phone.trim().equals("")) {
				showMessageDialog(getResources().getString(R.string.hint_bind_wating));
				new SendSmsTask(this).execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedState) {
		// getActivity is already set when onCreate runs, so the handler reaches BindPhoneActivity
		// before the views exist. Messages that arrive that early are skipped by the handler's
		// null check on resendButton.
		registerHandler();
		super.onCreate(savedState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bind_phone_verify, container, false);
		phone = getArguments().getString("phone");
		initViews(rootView);
		return rootView;
	}
	
	@Override
	public void onPause() {
		resumed = false;
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	public void onResume() {
		resumed = true;
		com.c.a.g.a(TAG);
		super.onResume();
	}
}
