/*
 * First screen for binding a phone. It validates the entered number, shows a message dialog and
 * runs BindPhoneSmsTask, which reads phoneEdit and reports the server's code back through
 * handleVerifyResult. Code 0 moves on to BindPhoneVerifyFragment with the number, and other codes
 * show a toast.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {

	static final String TAG = "BindPhoneFragment";

	private TitleBar titleBar;
	private Button submitButton;
	/**
	 * Package-private so BindPhoneSmsTask can read the entered number.
	 */
	EditText phoneEdit;

	/**
	 * Maps the status code from BindPhoneSmsTask: 3 means the number is already registered, 2
	 * means requests are too frequent, and 0 continues. Every other code, negatives included,
	 * shows a generic send-failure toast.
	 */
	void handleVerifyResult(int code) {
		if (code == 3) {
			AppUtils.showLongToast(getActivity(), "该号码已注册");
		} else if (code == 2) {
			AppUtils
					.showLongToast(getActivity(), "该号码请求频繁，请稍后再试");
			
		} else if (code == 0) {
			// The keyboard is hidden through phoneEdit before the fragment is switched.
			AppUtils.hideKeyboard(getActivity(), phoneEdit);
			Bundle data = new Bundle();
			// Only the number is passed on here, with no key, unlike AlterPhoneBindingTask's
			// switch to the same fragment.
			data.putString("phone", phoneEdit.getText().toString());
			((BaseFragmentActivity) getActivity()).switchFragment(
					"BindPhoneVerifyFragment", BindPhoneVerifyFragment.class,
					data);
		} else {
			AppUtils.showLongToast(getActivity(), "发送失败");
		}
	}

	public void initViews(View root) {
		titleBar = (TitleBar) root.findViewById(R.id.titleBar_alterphone);
		titleBar.setLeftIcon(
				258, this);
		titleBar.setRightText(0, "验证手机");
		phoneEdit = (EditText) root
				.findViewById(R.id.edt_bind_phone_set_bind_phone);
		submitButton = (Button) root
				.findViewById(R.id.btn_bind_phone_submit);
		submitButton.setOnClickListener(this);
		phoneEdit.setFocusable(true);
		phoneEdit.setFocusableInTouchMode(true);
		phoneEdit.requestFocus();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_bind_phone_submit:
			if (StringUtils.checkMobileNumber(getActivity(), phoneEdit.getText()
					.toString())) {
				showMessageDialog(getResources().getString(2131361876));
				new BindPhoneSmsTask(this).execute();
			}
			break;
		case R.id.left:
			// Back here finishes the whole activity.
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
		View layout = inflater.inflate(2130903130, container, false);
		initViews(layout);
		return layout;
	}

	@Override
	public void onPause() {
		PageTracker.pageEnd(TAG);
		super.onPause();
	}

	@Override
	public void onResume() {
		PageTracker.pageStart(TAG);
		super.onResume();
	}

}
