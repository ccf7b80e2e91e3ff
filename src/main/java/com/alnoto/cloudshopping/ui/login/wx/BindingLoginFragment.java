/*
 * Asks for an existing account's password so that a WeChat login can be bound to the account
 * registered under a given phone number. The phone number and key arrive as fragment arguments and
 * are read in onCreate. The phone number is shown in a highlighted tip. Tapping login starts a
 * BindWeixinAccountTask, which reports to a LoginCallbackImpl whose hideProgress clears loginTask.
 * A second request cannot start while loginTask is set, and a running task is cancelled when the
 * fragment is destroyed.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.login.wx.task.BindWeixinAccountTask;
import com.alnoto.cloudshopping.ui.login.wx.task.WxLoginView;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 *登陆绑定帐号fragment
 * 
 */
public class BindingLoginFragment extends BaseFragment implements
		View.OnClickListener {
	public static final String TAG = "WxBindingAndLoginFragment";

	/**
	 * Argument keys. RegisterCallbackImpl fills both keys when it opens this fragment, and
	 * BindingPhoneFragment and WxBindingActivity reuse EXTRA_KEY for their own key.
	 */
	public static final String EXTRA_TEL = "tel";
	public static final String EXTRA_KEY = "key";
	String tel;
	String loginKey;

	TitleBar titleBar;
	EditText passwordInput;
	TextView tipText;
	Button loginButton;

	/**
	 * Non-null while a bind request is outstanding; it also serves as the guard against starting a
	 * second request.
	 */
	BindWeixinAccountTask loginTask;

	public static BindingLoginFragment newInstance(Bundle args) {
		BindingLoginFragment fragment = new BindingLoginFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Created when the field is initialized, so it exists before any click. It keeps this fragment
	 * so it can update the UI and reset loginTask.
	 */
	private WxLoginView loginCallback = new LoginCallbackImpl(this);

	/**
	 * Maps a negative server state to a toast and is called from LoginCallbackImpl. -1 and -2 show
	 * the same message, and any other value falls through to a message that includes the raw
	 * state.
	 */
	void showLoginError(int state) {
		switch (state) {
		case -1:
			AppUtils.showLongToast(getActivity(), "用户名或密码错误");
			break;
		case -2:
			AppUtils.showLongToast(getActivity(), "用户名或密码错误");
			break;
		case -3:
			AppUtils.showLongToast(getActivity(), "用户被禁");
			break;
		case -4:
			AppUtils.showLongToast(getActivity(), "用户未激活");
			break;
		case -5:
			AppUtils.showLongToast(getActivity(), "帐号异常被禁");
			break;
		default:
			AppUtils.showLongToast(getActivity(), "未知登录异常，错误代码state："
					+ state);
			break;
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			getActivity().onBackPressed();
			break;
		case R.id.btn_login:
			// An empty password stops here with a toast and no request is sent.
			String password = passwordInput.getText().toString();
			if (password == null || password.equals("")) {
				AppUtils.showLongToast(getActivity(),
						getResources().getString(R.string.please_input_pwd));
				return;
			}
			// If a request is already running, the tap only shows the wait dialog instead of
			// sending a duplicate.
			if (loginTask == null) {
				loginTask = new BindWeixinAccountTask(getActivity(), password,
						loginKey, tel, loginCallback);
				loginTask.execute();
			} else {
				showMessageDialog(getResources().getString(
						R.string.processing_hold_on));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are optional. Without them tel and loginKey stay null, so the tip is not shown
		// and the task receives nulls.
		if (getArguments() != null) {
			tel = getArguments().getString(EXTRA_TEL);
			loginKey = getArguments().getString(EXTRA_KEY);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		titleBar = (TitleBar) view.findViewById(R.id.login_title_bar);
		passwordInput = (EditText) view.findViewById(R.id.et_login_password);
		tipText = (TextView) view.findViewById(R.id.tv_tip);
		loginButton = (Button) view.findViewById(R.id.btn_login);
		titleBar.setRightText(0, getResources().getString(R.string.forget_pwd));
		titleBar.setLeftIcon(258, this);
		if (tel != null) {
			// Everything except the first three and last three characters of the formatted tip is
			// recolored. For example, a 20-character tip gets a span from 3 to 17, which covers
			// indices 3 through 16.
			SpannableString tipString = new SpannableString(getResources()
					.getString(R.string.bind_login_tip, tel));
			tipString.setSpan(
					new ColorSpan(getResources().getColor(R.color.nine_333)), 3,
					tipString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipText.setText(tipString);
		}
		loginButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		// Cancelling and nulling the task keeps a request from outliving the fragment and reaching
		// it through the callback.
		if (loginTask != null) {
			loginTask.cancel(true);
			loginTask = null;
		}
		super.onDestroy();
	}

}
