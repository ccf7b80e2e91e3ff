/*
 * Shows the SMS code entry screen of the WeChat binding flow and drives its two server calls.
 * onCreate reads the "key" and "tel" arguments and asks the hosting WxBindingActivity to start a
 * countdown that posts to handler, which CountdownHandlerCallback renders. Submit validates the
 * code and runs MobileRegsnTask; SmsSendListener passes its result to handleVerifyResult, which on
 * success opens SetPasswordFragment. Resend runs SendSmsTask, whose success restarts the
 * countdown. The smsTask and mobileRegsnTask fields each hold one running task, are cleared when
 * their task completes, and are cancelled in onDestroy.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.login.wx.task.MobileRegsnCallback;
import com.alnoto.cloudshopping.ui.login.wx.task.MobileRegsnTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class WxBindingVerifyFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "WxBindingVerifyFragment";
	public static WxBindingVerifyFragment newInstance(Bundle args){
		WxBindingVerifyFragment fragment = new WxBindingVerifyFragment();
		fragment.setArguments(args);
		return fragment;
	}
    TitleBar titleBar;
    EditText codeInput;
    ImageView hintImage;
    Button submitButton,resendButton;
    TextView countdownText;


    /**
     * Non-null while a resend request is running; a second resend click then shows a waiting
     * dialog instead of starting another.
     */
    SendSmsTask smsTask;
    MobileRegsnTask mobileRegsnTask;
	String regKey;
	String tel;

	/**
	 * True only between onResume and onPause; CountdownHandlerCallback drops countdown updates
	 * while it is false.
	 */
	boolean resumed;

	private void initViews(View v) {
	    titleBar = (TitleBar)v.findViewById(R.id.titlebar);
        titleBar.setRightText(0, "验证手机");
        // Registers this fragment as the left icon's listener, which onClick handles through
        // R.id.left.
        titleBar.setLeftIcon(258, this);
		codeInput = (EditText) v.findViewById(R.id.inputCode);
		hintImage = (ImageView) v.findViewById(R.id.imgClear);
		submitButton = (Button) v.findViewById(R.id.submitButton);
		resendButton = (Button)v.findViewById(R.id.resendButton);
        countdownText = (TextView)v.findViewById(R.id.textCountdown);

        // Initial text shown before the first countdown message arrives.
        countdownText.setText("如未收到验证短信，请在 150 秒后点击重新发送。");
		resendButton.setText("重新发送");
		AppUtils.bindClearButton(codeInput, hintImage, getString(R.string.code_input_hint));
		submitButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
	}
	
	/**
	 * Created at construction, so it exists before onCreate passes it to the activity in
	 * registerHandler.
	 */
	public Handler handler = new Handler(new CountdownHandlerCallback(this));
	
	/**
	 * Acts only while the fragment is attached. Code 1 shows a wrong-code toast, 7 shows a
	 * too-many-attempts toast and goes back, 0 opens SetPasswordFragment, and any other code shows
	 * a generic failure toast.
	 */
	void handleVerifyResult(CodeBean result) {
		if (getActivity() != null) {
			if(result.getCode() == 1) {
				AppUtils.showLongToast(getActivity(), "验证码错误");
			} else if (result.getCode() == 7) {
				AppUtils.showToast(getActivity(), "验证码错误次数过多，请重新发送验证码", 1);
				getActivity().onBackPressed();
			} else if(result.getCode() == 0) {
			    AppUtils.hideKeyboard(getActivity(), codeInput);
			    Bundle args = new Bundle();
			    args.putString("tel", tel);
			    args.putString("regKey", regKey);
			    // The string the server returned with code 0 is passed on as verifyKey.
			    args.putString("verifyKey", result.getStr());

			    FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction()
			            .add(android.R.id.content, SetPasswordFragment.newInstance(args), "WxBindingSetPwdFragment")
			            .addToBackStack(null);
			    commitTransaction(trans);
			} else {
				AppUtils.showLongToast(getActivity(), "验证失败");
			}
		}
	}
	
	private MobileRegsnCallback callback = new SmsSendListener(this);
	
	/**
	 * Casts the host activity, so this fragment must be hosted by a WxBindingActivity.
	 */
	final void registerHandler() {
		((WxBindingActivity)getActivity()).startCountdown(handler);
	}
	
    public boolean validateCode(String code) {
        if (code != null) {
            // Accepts lengths 6 to 8 only: "12345" and "123456789" are rejected and "123456"
            // passes; an empty string fails the length check.
            if (code.length() >= 9 || code.length() <= 5) {
                AppUtils.showLongToast(getActivity(), "请输入6-8位验证码");
            } else {
            	return true;
            }
        } else {
            AppUtils.showLongToast(getActivity(), "请输入验证码");
        }
        return false;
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
		case R.id.submitButton:
			// regKey is checked again here because onCreate only shows a toast when it is missing.
			if (regKey == null || regKey.equals("")) {
				AppUtils.showToastRes(getActivity(), R.string.check_param_error);
			} else {
			    // 验证短信验证码
	            String code = codeInput.getText().toString().trim();
	            if(!validateCode(code)) {
	            	return;
	            }
				if (mobileRegsnTask == null) {
					mobileRegsnTask = new MobileRegsnTask(getActivity(), code, tel, callback);
					mobileRegsnTask.execute();
				} else {
					showMessageDialog(getResources().getString(R.string.waiting));
				}
			}
			break;
		case R.id.resendButton:
			showMessageDialog(getResources().getString(R.string.waiting_network_task));
			// The button stays disabled until SendSmsTask fails or the countdown reaches a
			// negative value.
			resendButton.setEnabled(false);
			if (smsTask == null) {
				smsTask = new SendSmsTask(this);
				smsTask.execute();
			} else {
				showMessageDialog(getResources().getString(R.string.waiting));
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    Bundle args = getArguments();
        if(args != null) {
            regKey = args.getString("key");
            tel = args.getString("tel");
        }
		if (regKey == null || regKey.equals("") || tel == null || tel.equals("")) {
			AppUtils.showToastRes(getActivity(), R.string.check_param_error);
		}
        // Runs before the view exists; CountdownHandlerCallback skips messages until resendButton
        // is set and the fragment is resumed.
        registerHandler();
        super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bind_mobile, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		// Cancelling lets the tasks' onPostExecute see isCancelled and skip touching this
		// fragment.
		if (smsTask != null) {
			smsTask.cancel(true);
			smsTask = null;
		}
		if (mobileRegsnTask != null) {
			mobileRegsnTask.cancel(true);
			mobileRegsnTask = null;
		}
		super.onDestroy();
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
