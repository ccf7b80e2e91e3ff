/*
 * First screen of the WeChat binding flow. The user enters a phone number, ticks the agreement
 * toggle and taps next, which sends the number and the argument key in a RegisterWeixinUserTask.
 * RegisterCallbackImpl receives the result. It pushes BindingLoginFragment for an existing
 * account, or WxBindingVerifyFragment after an SMS is sent, and reads the number back from
 * phoneInput. registerTask is set while a request runs and is cleared by the callback's
 * onTaskFinished, which blocks duplicate submits. onDestroy cancels any request still pending.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.account.AgreementActivity;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.login.wx.task.RegisterCallback;
import com.alnoto.cloudshopping.ui.login.wx.task.RegisterWeixinUserTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 微信绑定手机界面绑定
 * 
 */
public class BindingPhoneFragment extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public static final String TAG = "WxBindingFragment";

	/**
	 * Key passed by WxBindingActivity under BindingLoginFragment.EXTRA_KEY. Without it the next
	 * button only shows a warning.
	 */
	String key;

	TitleBar titleBar;
	EditText phoneInput;
	ImageView clearButton;
	Button nextButton;
	ToggleButton agreeToggle;
	TextView agreeText;
	TextView agreementLink;

	RegisterWeixinUserTask registerTask;

	public static BindingPhoneFragment newInstance(Bundle args) {
		BindingPhoneFragment fragment = new BindingPhoneFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Accepts only an 11-character string whose first character is '1'. Digits are not checked, so
	 * "1abcdefghij" passes. On failure it shows a toast and returns false, and the caller then
	 * shakes the input field.
	 */
	private boolean isValidPhone(String phoneNumber) {
		if (phoneNumber.equals("") || phoneNumber == null) {
			AppUtils.showLongToast(getActivity(), "请输入您的手机号");
			return false;
		}
		if (phoneNumber.length() < 11 || phoneNumber.length() > 11 || !phoneNumber.substring(0, 1).equals("1")) {
			AppUtils.showLongToast(getActivity(), "输入的手机号不正确");
			return false;
		}
		return true;
	}

	/**
	 * 接口回调
	 */
	private RegisterCallback registerCallback = new RegisterCallbackImpl(this);

	@Override
	public String getLogTag() {
		return TAG;
	}

	/**
	 * The next button is enabled only while the agreement toggle is checked, and its text color is
	 * switched to match that state.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			nextButton.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			nextButton.setEnabled(true);
		} else {
			nextButton.setTextColor(getActivity().getResources().getColor(
					R.color.eight_cc));
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			getActivity().onBackPressed();
			break;
		case R.id.btn_next:
			// The key is checked again here because onCreate only warns and does not stop the
			// screen from opening.
			if (key == null || key.equals("")) {
				AppUtils.showToastRes(getActivity(),
						R.string.getvericode_warn3);
				return;
			}
			Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.shake);
			String strTel = phoneInput.getText().toString();
			if (isValidPhone(strTel)) {
				// Only one registration request runs at a time; a tap during a request just shows
				// the wait dialog.
				if (registerTask == null) {
					registerTask = new RegisterWeixinUserTask(strTel, key,registerCallback);
					registerTask.execute();
				} else {
					showMessageDialog(getResources().getString(
							R.string.processing_hold_on));
				}
			} else {
				phoneInput.startAnimation(shakeAnim);
			}
			break;

		// Tapping the agreement text flips the toggle, which fires onCheckedChanged and updates
		// the next button.
		case R.id.tv_agree:
			if (agreeToggle.isChecked()) {
				agreeToggle.setChecked(false);
			} else {
				agreeToggle.setChecked(true);
			}
			break;
		case R.id.tv_link:
			Intent intent = new Intent(getActivity(), AgreementActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			key = getArguments().getString(BindingLoginFragment.EXTRA_KEY);
		}
		// A missing key only produces a toast; the fragment still opens.
		if (key == null || key.equals("")) {
			AppUtils.showToastRes(getActivity(), R.string.getvericode_warn3);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bind_phone, container,
				false);
		initViews(view);
		return view;
	}


	private void initViews(View v) {
		titleBar = (TitleBar) v.findViewById(R.id.title_bar);
		titleBar.setRightText(0, "绑定手机");
		titleBar.setLeftIcon(258, this);
		phoneInput = (EditText) v.findViewById(R.id.et_phone_num);
		clearButton = (ImageView) v.findViewById(R.id.iv_clear);
		nextButton = (Button) v.findViewById(R.id.btn_next);
		agreeToggle = (ToggleButton) v.findViewById(R.id.toggle_agree);
		agreeText = (TextView) v.findViewById(R.id.tv_agree);
		agreementLink = (TextView) v.findViewById(R.id.tv_link);

		nextButton.setOnClickListener(this);
		AppUtils.bindClearButton(phoneInput, clearButton, getString(R.string.getvericode_warn2));
		// The span runs from index 1 to length minus 1, so the brackets at both ends keep their
		// normal color.
		SpannableString spanString = new SpannableString("《1元云购服务协议》");
		spanString.setSpan(
				new ColorSpan(getResources().getColor(R.color.orange)), 1,
				spanString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementLink.setText(spanString);

		// The agreement text and the link both route their taps through onClick.
		agreeToggle.setOnCheckedChangeListener(this);
		agreementLink.setOnClickListener(this);
		agreeText.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// Cancelling and nulling the task keeps a late result from reaching a destroyed fragment
		// through the callback.
		if (registerTask != null) {
			registerTask.cancel(true);
			registerTask = null;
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
		super.onResume();
	}

}
