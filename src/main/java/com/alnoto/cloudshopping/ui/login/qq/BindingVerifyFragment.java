/*
 * Shows the SMS-code entry page of the binding flow and checks the entered code with the server.
 * The fragment reads "key" and "tel" from its arguments and registers countdownHandler with the
 * hosting BindingActivity, so CountdownCallback can drive the resend hint. Confirm runs
 * RegisterSmsTask and resend runs SendSmsTask, with at most one of each in flight through
 * registerTask and smsTask. Task callbacks clear those fields on completion, and onDestroy cancels
 * both tasks. A server code of 0 pushes BindingSetPwdFragment with the phone number and both keys.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.login.qq.task.RegisterCallback;
import com.alnoto.cloudshopping.ui.login.qq.task.RegisterSmsTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class BindingVerifyFragment extends BaseFragment implements View.OnClickListener {
	
	public static final String TAG = "BindingVerifyFragment";
	  
	
    TitleBar titleBar;
		
	EditText codeEditText;
	ImageView iconView;	
	Button confirmButton;
	Button resendButton;
	TextView hintText;
	
    RegisterSmsTask registerTask;	
    SendSmsTask smsTask;

	String tel;
	String key;

	/**
	 * True between onResume and onPause; CountdownCallback updates the hint and the resend button
	 * only while this is set.
	 */
	boolean resumed;
	
	/**
	 * The handler is bound to the looper of the thread that constructs the fragment, and its
	 * messages go to CountdownCallback.
	 */
	public Handler countdownHandler = new Handler(new CountdownCallback(this));
	
	private RegisterCallback callback = new BindingVerifyCallback(this);	
		
	public BindingVerifyFragment() {
		
	}
	
	public static BindingVerifyFragment newInstance(Bundle args) {
		BindingVerifyFragment newFragment = new BindingVerifyFragment();
		newFragment.setArguments(args);
		return newFragment;
	}

	private void initViews(View view) {
        titleBar = (TitleBar)view.findViewById(R.id.vTitleBar);
        titleBar.setTitle(0, "验证手机");
	    titleBar.setLeftIcon(258, this);
	    
	    codeEditText = (EditText) view.findViewById(R.id.code_edittext);
	    iconView = (ImageView) view.findViewById(R.id.clear_icon);
	    confirmButton = (Button) view.findViewById(R.id.confirm_button);
	    resendButton = (Button) view.findViewById(R.id.resend_button);
	    hintText = (TextView) view.findViewById(R.id.countdown);
	    hintText.setText("如未收到验证短信，请在 150 秒后点击重新发送。");
	    resendButton.setText("重新发送");
	    AppUtils.bindClearButton(codeEditText, iconView, getString(R.string.app_not_network));
	    
	    confirmButton.setOnClickListener(this);
	    resendButton.setOnClickListener(this);
	}	
	
	/**
	 * Maps the server code to an outcome. Code 1 is a wrong code. Code 7 means too many wrong
	 * tries and leaves the page. Code 0 hides the keyboard and opens BindingSetPwdFragment with
	 * tel, the argument key as regKey and the response string as verifyKey. Any other code shows a
	 * generic failure toast. The method returns early once the fragment is detached, because every
	 * branch needs the activity.
	 */
	void handleCodeResult(CodeBean codeBean) {
		if (getActivity() == null) return;
    	if (codeBean.getCode() == 1) {
    		AppUtils.showLongToast(getActivity(), "验证码错误");
    	} else if (codeBean.getCode() == 7) { 
			AppUtils.showToast(getActivity(), "验证码错误次数过多，请重新发送验证码", Toast.LENGTH_LONG);
			getActivity().onBackPressed();
		} else if (codeBean.getCode() == 0) { // Pass
    		AppUtils.hideKeyboard(getActivity(), codeEditText);
    		Bundle args = new Bundle();    
	    	args.putString("tel", tel);
	    	args.putString("regKey", key);
	    	args.putString("verifyKey", codeBean.getStr());
			commitTransaction(getActivity().getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, BindingSetPwdFragment.newInstance(args), "BindingSetPwdFragment")
					.addToBackStack(null));
    	} else {
    		AppUtils.showLongToast(getActivity(), "验证失败");
    	}
	}

	/**
	 * Hands countdownHandler to the host's startCountdown; the cast throws if the fragment sits in
	 * any activity other than BindingActivity.
	 */
	final void registerCountdownHandler() {
		((BindingActivity)getActivity()).startCountdown(countdownHandler);
	}
	
	/**
	 * Accepts 6 to 8 characters: "12345" (length 5) or any 9-character code is rejected with a
	 * toast, while "123456" passes. The null branch shows a different toast, but onClick always
	 * passes a trimmed, non-null string.
	 */
	public boolean validateCode(String code) {
		if ((code != null)) {
			if (code.length() < 9 && code.length() > 5) {
				return true;
			} else {
				AppUtils.showLongToast(getActivity(), "请输入6-8位验证码");
				return false;
			}
		} else {
			AppUtils.showLongToast(getActivity(), "请输入验证码");
			return false;
		}
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}
	
	/** 
     * {@inheritDoc} 
     */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.left:	
			getActivity().onBackPressed();
			break;
    	case R.id.confirm_button:
			if (key == null || key.equals("")) {
				AppUtils.showToastRes(getActivity(), R.string.empty_reg_key);
				return;
			}
    		String code = codeEditText.getText().toString().trim();	
    		if (!validateCode(code))
    			return;
    		
			if (key == null || key.equals("")) {
				return;
			}
    		// A running request is never duplicated: a second click only re-shows the submit
    		// dialog until BindingVerifyCallback.onComplete clears registerTask.
    		if (registerTask == null) {
        		registerTask = new RegisterSmsTask(getActivity(), code, tel, callback);    
        		registerTask.execute();
    		} else {
    			showMessageDialog(getResources().getString(R.string.app_submit));
    		}
    		break; 
		case R.id.resend_button:
			showMessageDialog(getResources().getString(R.string.app_countdown_resending));
    		// Stays disabled until SendSmsTask re-enables it after a failed send, or until
    		// CountdownCallback receives a negative count.
    		resendButton.setEnabled(false);
    		if (smsTask == null) {
                smsTask = new SendSmsTask(this);   
                smsTask.execute();
    		} else {
    			showMessageDialog(getResources().getString(R.string.app_submit));
    		}
    		break; 
    	default:
    		break;
		}
	}
	
	/** 
     * {@inheritDoc} 
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	if (getArguments() != null) {
    		key = getArguments().getString("key");
		    tel = getArguments().getString("tel");
    	}
		// Missing values only produce a toast; the page still opens.
		if (key == null || key.equals("") || tel == null || tel.equals("")) {
			AppUtils.showToastRes(getActivity(), R.string.empty_reg_key);
		}
		// Runs before super.onCreate and before any views exist; CountdownCallback checks
		// resendButton for null to cope with early messages.
		registerCountdownHandler();
	   	super.onCreate(savedInstanceState); 
	}	
    	
    /** 
     * {@inheritDoc} 
     */
    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_binding_verify, container, false);
	    initViews(view);
	    return view;
    }
    
	/** 
     * {@inheritDoc} 
     */
	@Override
	public void onDestroy() {	
		// Cancelling here makes both tasks' onPostExecute skip their fragment updates, because
		// each checks isCancelled() first.
		if (smsTask != null) {
			smsTask.cancel(true);    
			smsTask = null;
		}
		
		if (registerTask != null) {
			registerTask.cancel(true);    
			registerTask = null;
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
