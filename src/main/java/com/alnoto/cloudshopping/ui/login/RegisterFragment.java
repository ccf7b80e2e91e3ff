/*
 * Handles the phone-number step of registration. The agreement toggle must be ticked to enable
 * Next. A valid number then either starts an SMS code send or, if it matches the number
 * RegisterActivity already holds, goes straight to RegisterVerifyFragment. Send results come back
 * through RegisterFragmentListener into showSendCodeResult, which opens the verify page on success
 * and clears the stored number on failure. sendCodeTask blocks parallel sends and is cancelled in
 * onDestroy.
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.c.a.g;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.SendSmsTask;
import com.alnoto.cloudshopping.task.SmsListener;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.account.AgreementActivity;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 注册
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public static final String TAG = "RegisterFragment";

	/**
	 * Non-null while an SMS send is in progress; RegisterFragmentListener.onFinished sets it back
	 * to null.
	 */
	SendSmsTask sendCodeTask;

	TitleBar titleBar;
	EditText phoneInput;
	ImageView clearButton;
	Button nextButton;

	RelativeLayout agreeLayout;
	ToggleButton agreeToggle;
	TextView agreeText;
	TextView agreementLink;

	/**
	 * Backed by RegisterFragmentHandlerCallback, which turns message 0 into a failure toast and
	 * passes message 1's arg1 to showSendCodeResult.
	 */
	public Handler handler = new Handler(new RegisterFragmentHandlerCallback(this));

	private SmsListener sendCodeListener = new RegisterFragmentListener(this);

	public RegisterFragment() {
	}

	public static RegisterFragment newInstance() {
		RegisterFragment fragment = new RegisterFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_register, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		try {
			titleBar = (TitleBar) view.findViewById(R.id.title_bar);
			titleBar.setRightText(0, "注册");
			titleBar.setLeftIcon(258, this);

			phoneInput = (EditText) view.findViewById(R.id.phone_input);
			clearButton = (ImageView) view.findViewById(R.id.icon_clear);

			nextButton = (Button) view.findViewById(R.id.button_next);
			agreeToggle = (ToggleButton) view.findViewById(R.id.toggle_agree);
			agreeText = (TextView) view.findViewById(R.id.text_agree);
			agreementLink = (TextView) view.findViewById(R.id.text_agreement);
			agreeLayout = (RelativeLayout) view.findViewById(R.id.agreement_layout);

			AppUtils.bindClearButton(phoneInput, clearButton, getString(R.string.input_phone));
			SpannableString agreementSpan = new SpannableString("《1元云购服务协议》");
			ColorSpan colorSpan = new ColorSpan(getActivity().getResources().getColor(R.color.orange_dark));
			// The span covers indices 1 to length-1. The text has 10 characters, so 1..9 colours
			// the 8 characters inside the 《》 brackets and leaves the brackets plain.
			agreementSpan.setSpan(colorSpan, 1, agreementSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementLink.setText(agreementSpan);

			// Ticking the toggle enables Next through onCheckedChanged.
			agreeToggle.setOnCheckedChangeListener(this);
			nextButton.setOnClickListener(this);
			agreementLink.setOnClickListener(this);
			agreeText.setOnClickListener(this);
		} catch (Exception e) {
			// Only exceptions that carry both a message and a cause are reported; others are
			// dropped silently, and the views may stay partly bound.
			if (e != null && e.getMessage() != null && !e.getMessage().equals("") && e.getCause() != null && !e.getCause().equals("")) {
				g.a(GlobalApplication.getInstance(), "RegisterFragment: " + e.getMessage() + "," + e.getCause() + ",getActivity(): "
						+ (getActivity() == null ? "null" : getActivity().toString()));
			}
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.agreement_layout:
		case R.id.text_agree:
			// Flipping the toggle also fires onCheckedChanged, so tapping the text enables or
			// disables Next too.
			if (agreeToggle.isChecked()) {
				agreeToggle.setChecked(false);
			} else {
				agreeToggle.setChecked(true);
			}
			break;
		case R.id.text_agreement:
			Intent intent;
			intent = new Intent(getActivity(), AgreementActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button_next:
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
			String phone = phoneInput.getText().toString();
			if (isValidPhone(phone)) {
				// RegisterActivity.phone holds the number of the last send not reported as failed,
				// so a match opens the verify page without sending another SMS.
				if (phone.equals(((RegisterActivity) getActivity()).phone)) {
					// 号码没有更改，直接跳验证码页
					AppUtils.hideKeyboard(getActivity(), phoneInput);
					Bundle bundle = new Bundle();
					bundle.putString("tel", phone);
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					commitTransaction(transaction.add(android.R.id.content, RegisterVerifyFragment.newInstance(bundle), "RegisterVerifyFragment").addToBackStack(null));
				} else {
					// Only one send at a time; a tap during a send just shows the busy dialog. The
					// number is remembered only when a send for it starts.
					if (sendCodeTask == null) {
						((RegisterActivity) getActivity()).phone = phone;
						sendCodeTask = new SendSmsTask(phone, sendCodeListener);
						sendCodeTask.execute();
					} else {
						showMessageDialog(getResources().getString(R.string.processing_request));
					}
				}
			} else {
				// An invalid number only shakes the field, because isValidPhone has already shown
				// a toast with the reason.
				phoneInput.startAnimation(anim);
			}
			break;
		case R.id.left:
			getActivity().onBackPressed();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Next is enabled only while the agreement toggle is checked.
		if (arg1) {
			nextButton.setTextColor(getActivity().getResources().getColor(R.color.white));
			nextButton.setEnabled(true);
		} else {
			nextButton.setTextColor(getActivity().getResources().getColor(R.color.orange));
			nextButton.setEnabled(false);
		}
	}

	/**
	 * Accepts exactly 11 characters starting with "1", e.g. "13800000000". "1380000000" (10
	 * characters) or "23800000000" fails, and each failure shows its own toast.
	 */
	private boolean isValidPhone(String phone) {
		if ((phone.equals("") || phone == null)) {
			AppUtils.showLongToast(getActivity(), "请输入您的手机号");
			return false;
		}
		if (phone.length() < 11 || phone.length() > 11 || !phone.substring(0, 1).equals("1")) {
			AppUtils.showLongToast(getActivity(), "输入的手机号不正确");
			return false;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		g.a(TAG);
		super.onResume();
	}

	@Override
	public void onPause() {
		g.b(TAG);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (sendCodeTask != null) {
			sendCodeTask.cancel(true);
			sendCodeTask = null;
		}
		super.onDestroy();
	}

	/**
	 * Handles the SMS send's result codes. 0 opens RegisterVerifyFragment with the entered number
	 * as "tel". 3 (number already registered), 2 (too many requests) and any other value show a
	 * toast and clear RegisterActivity.phone, so the next tap with the same number sends again
	 * instead of skipping ahead. Exceptions, e.g. from a detached activity, are swallowed.
	 */
	void showSendCodeResult(int result) {
		try {
			if (result == 3) {
				((RegisterActivity) getActivity()).phone = "";
				AppUtils.showLongToast((Context) getActivity(), "该号码已注册");
			} else if (result == 2) {
				((RegisterActivity) getActivity()).phone = "";
				AppUtils.showLongToast((Context) getActivity(), "该号码请求频繁，请稍后再试");
			} else if (result == 0) {
				AppUtils.hideKeyboard(getActivity(), phoneInput);
				Bundle bundle = new Bundle();
				bundle.putString("tel", phoneInput.getText().toString());
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				// Added over android.R.id.content with a back-stack entry, so Back returns to this
				// page.
				commitTransaction(transaction.add(android.R.id.content, RegisterVerifyFragment.newInstance(bundle), "RegisterVerifyFragment").addToBackStack(null));
			} else {
				((RegisterActivity) getActivity()).phone = "";
				AppUtils.showLongToast((Context) getActivity(), "发送失败");
			}
		} catch (Exception e) {
		}
	}
}
