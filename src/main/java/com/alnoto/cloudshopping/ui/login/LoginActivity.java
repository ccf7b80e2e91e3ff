/*
 * Login screen that signs the user in with an account and password, or through QQ or WeChat
 * authorization. A password login goes through attemptLogin, which validates the trimmed input,
 * records the account in the history dropdown and starts a LoginTask whose LoginFlowListener leads
 * to handleLoginResult. QQ login goes through the Tencent SDK: its result reaches
 * onActivityResult, is passed to tencentListener, and checkQQLogin then runs a
 * CheckQQRegisterTask. WeChat login starts with wxApi.requestAuth. A receiver registered in
 * onCreate and removed in onDestroy listens for the auth-success broadcast. finish always sets
 * RESULT_OK.
 */
package com.alnoto.cloudshopping.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.SearchHistoryAdapter;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.task.LoginCallback;
import com.alnoto.cloudshopping.task.LoginTask;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.login.qq.task.CheckQQRegisterCallback;
import com.alnoto.cloudshopping.ui.login.qq.task.CheckQQRegisterTask;
import com.alnoto.cloudshopping.ui.login.wx.task.WxTokenCallback;
import com.alnoto.cloudshopping.ui.login.wx.task.WxTokenTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.WeChatConfig;
import com.alnoto.cloudshopping.view.TitleBar;
import com.alnoto.cloudshopping.wxapi.WxApiHelper;

import java.util.List;

@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	String TAG = "LoginActivity";
	//界面相关
    TitleBar titleBar;
	LinearLayout accountLayout;
	AutoCompleteTextView accountInput;
	EditText passwordInput;
	ImageView clearAccountButton, clearPasswordButton;
	Button loginButton, forgotPasswordButton, registerButton;
	FrameLayout passwordLayout;
	LinearLayout qqLoginLayout, thirdPartyLoginLayout;
	ImageView qqLoginButton, wxLoginButton;

    //数据相关
    String loginName;
	/**
	 * handleLoginResult also reads this as a status: 0 leads to success, 3 to the frozen-account
	 * message, and 1 to showLoginError.
	 */
	int failedAttempts;	// 密码输入错误次数
	/**
	 * showLoginError reads this field instead of taking a parameter, so the field must be set
	 * before that call.
	 */
	int resultCode;
	/**
	 * Loaded from ShoppingDao in initViews and shown in the dropdown through historyAdapter.
	 */
	List<String> historyNames;
	SearchHistoryAdapter historyAdapter;

	//登录监听
    private LoginCallback loginListener = new LoginFlowListener(this);
	private CheckQQRegisterCallback qqLoginListener = new QqLoginListener(this);
	// qq登录
	public com.tencent.tauth.Tencent tencent;
	/**
	 * Receives the QQ authorization result that onActivityResult forwards.
	 */
	com.tencent.tauth.IUiListener tencentListener = new QqLoginCallback(this, this);
	//微信登录
    public WxApiHelper wxApi;
	WxTokenTask wxLoginTask;
	WxTokenCallback wxLoginListener = new WxLoginCallback(this);

    @Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar)findViewById(R.id.login_title_bar);
		titleBar.setRightText(0, "");
		titleBar.setLeftIcon(258, this);
		
		accountLayout = (LinearLayout)findViewById(R.id.account_layout);
		accountInput = (AutoCompleteTextView)findViewById(R.id.account_input);
		passwordInput = (EditText)findViewById(R.id.password_input);
		clearAccountButton = (ImageView)findViewById(R.id.clear_account);
		clearPasswordButton = (ImageView)findViewById(R.id.clear_password);
		loginButton = (Button)findViewById(R.id.login_button);
		
		//增加一个图标用于删除
		AppUtils.bindClearButton(accountInput, clearAccountButton, getString(R.string.login_account_tip));
		AppUtils.bindClearButton(passwordInput, clearPasswordButton, getString(R.string.login_password_tip));
		loginButton.setOnClickListener(this);

		passwordLayout = (FrameLayout)findViewById(R.id.password_layout);
		qqLoginLayout = (LinearLayout)findViewById(R.id.qq_login_layout);
		qqLoginButton = (ImageView)findViewById(R.id.qq_login_button);
		wxLoginButton = (ImageView)findViewById(R.id.wx_login_button);
		qqLoginButton.setOnClickListener(this);
		wxLoginButton.setOnClickListener(this);
		forgotPasswordButton = (Button)findViewById(R.id.forgot_password_button);
		registerButton = (Button)findViewById(R.id.register_button);
		thirdPartyLoginLayout = (LinearLayout)findViewById(R.id.third_party_login_layout);

		registerButton.setOnClickListener(this);
		forgotPasswordButton.setOnClickListener(this);

		// 设置历史登录帐号
        historyNames = ShoppingDao.getInstance().getLoginAccounts();
        historyAdapter = new SearchHistoryAdapter(this, R.layout.item_search_history, accountInput, historyNames, 10);
        historyAdapter.setItemClickListener(new AutoCompleteCallback(this));
        accountInput.setDropDownBackgroundResource(R.drawable.popup_window_bg);
        accountInput.setDropDownAnchor(R.id.login_form_layout);
        // A negative offset lifts the dropdown by dimen_8 relative to its anchor,
        // login_form_layout.
        accountInput.setDropDownVerticalOffset(-(int)LoginActivity.this.getResources().getDimension(R.dimen.dimen_8));
        accountInput.setAdapter(historyAdapter);

        // 微信登录
        wxApi = new WxApiHelper(LoginActivity.this);
        // QQ登录，第一个参数是APP Id
        tencent = com.tencent.tauth.Tencent.createInstance(WeChatConfig.getAppId(), GlobalApplication.getAppContext());
		// super.initViews runs only after every view here is bound.
		super.initViews();
	}

	@Override
	public void finish() {
		// 设置Result为OK
		setResult(Activity.RESULT_OK);
		super.finish();
		// overridePendingTransition must come straight after finish to replace the exit animation
		// with activity_exit.
		overridePendingTransition(0, R.anim.activity_exit);
	}

	@Override
	public void initListeners() {
		titleBar.rightImage.setOnClickListener(this);
		//限制输入字符
		passwordInput.addTextChangedListener(new ClearInvalidCharWatcher(this));
		super.initListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only these two request codes are handed to the Tencent SDK, which delivers the outcome
		// to tencentListener; every result still reaches super.
		if (requestCode == 11101 || requestCode == 10102) {
			com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left:
				finish();
				break;
			case R.id.login_button:
				attemptLogin();
				break;
			case R.id.forgot_password_button:
			case R.id.title_forgot_pwd:
				// The password is cleared before the recovery screen opens, so it is not left in
				// the field on return.
				passwordInput.setText(null);
				startActivity(new Intent(this, FindPassActivity.class));
				break;
			case R.id.register_button:
				Intent registerIntent = new Intent(this, RegisterActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, a RegisterActivity already in the task is brought
				// forward and the activities above it are dropped, instead of another instance
				// being stacked.
				registerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(registerIntent);
				break;
            case R.id.qq_login_button:
    			tencent.login(this, "all", tencentListener);
                // Loading is shown right after the login call; checkQQLogin or the later callbacks
                // must hide it.
                showLoading();
                break;
            case R.id.wx_login_button:
				// Loading appears only when requestAuth returns true.
				if (wxApi.requestAuth()) {
					showLoading();
				}
                break;

			default:
				break;
		}
	}
	
	/**
	 * 检查是否可以进行登录
	 */
	private void attemptLogin() {
		// Both values are trimmed, so surrounding spaces count toward neither the account format
		// nor the password length.
		String loginName = accountInput.getText().toString().trim();
		String loginPassword = passwordInput.getText().toString().trim();

		if (validateInput(loginName, loginPassword)) {
			showToast(getResources().getString(R.string.logging));
			// The account enters the history before the server answers, so failed attempts are
			// listed too.
			historyAdapter.addHistory(loginName);
			new LoginTask(this, loginName, loginPassword, loginListener).execute();
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows its toast and returns false.
	 * For example, a valid email with a 5-character password fails only the length check.
	 */
	private boolean validateInput(String loginName, String loginPassword) {
		if (loginName == null || "".equals(loginName)) {
			AppUtils.showLongToast(this, "");
		} else if (!StringUtils.isMobileNumber(loginName) && !StringUtils.isValidEmail(loginName)) {
			AppUtils.showLongToast(this, "请输入正确的手机号或邮箱");
		} else if (loginPassword == null || "".equals(loginPassword)) {
			AppUtils.showLongToast(this, "");
		} else if (!(loginPassword.length() >= 6 && loginPassword.length() <= 20)) {
			AppUtils.showLongToast(this, "您输入的密码不正确");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 根据返回的状态码显示相应的错误信息
	 */
	private void showLoginError() {
		// -1 and -2 share a message, and any code without its own case is shown as its number.
		switch (resultCode) {
	    	case -1:
	    	case -2:
				AppUtils.showLongToast(this, "用户名或密码错误");
				break;
	    	case -3:
	    		AppUtils.showLongToast(this, "");
	    		break;
	    	case -4:
	    		AppUtils.showLongToast(this, "");
	    		break;
	    	case -5:
	    		AppUtils.showLongToast(this, "");
	    		break;
			default:
		    	AppUtils.showLongToast(this, resultCode + "");
		    	break;
	    }
	}
	
	/**
	 * 处理登录结果
	 * @param result 登录返回码
	 */
	void handleLoginResult(int result) {
		// Result 1 is split further by failedAttempts, and result 0 shows a network error. Any
		// other value only hides loading.
		if (result == 1) {// 登录成功
			if (failedAttempts == 0) {
				AppUtils.showLongToast(this, "");
				// personalInfo is handed to AccountActivity.userInfo before the screen closes, so
				// it must be set before a call with result 1.
				AccountActivity.userInfo = personalInfo;
				finish();
			} else if (failedAttempts == 3) {
				AppUtils.showLongToast(this, "您输入密码错误次数已超过三次，帐号暂时冻结，请5分钟后再试");
			} else if (failedAttempts == 1) {
				showLoginError();
			} else {
				AppUtils.showLongToast(this, failedAttempts + "");
			}
		} else if (result == 0) {
			AppUtils.showLongToast(this, getString(R.string.network_error));
		}
		// Loading is hidden for every result, including values this method otherwise ignores.
		hideLoading();
	}

	/**
	 * QQ授权有效时，用openid和token检查该QQ帐号
	 */
	final void checkQQLogin() {
		// Only a valid session with a non-empty open id and access token starts the check. Both
		// failure branches hide the loading that onClick showed, while the success branch leaves
		// it on for the task's callbacks.
		if (tencent.isSessionValid()) {
			showToast(getResources().getString(R.string.logging));
			if (!TextUtils.isEmpty(tencent.getOpenId()) && !tencent.getOpenId().equals("") && !TextUtils.isEmpty(tencent.getAccessToken()) && !tencent.getAccessToken().equals("")) {
				new CheckQQRegisterTask(this, tencent.getOpenId(), tencent.getAccessToken(), qqLoginListener).execute();
			} else {
				AppUtils.showLongToast(GlobalApplication.getAppContext(), "");
				hideLoading();
			}
		} else {
			AppUtils.showLongToast(GlobalApplication.getAppContext(), "");
			hideLoading();
		}
	}

	/**
	 * Not assigned in this class; handleLoginResult copies it to AccountActivity.userInfo on
	 * success.
	 */
	PersonalInfoBean personalInfo;
	/** 验证微信授权是否已经登录 */
	private BroadcastReceiver loginReceiver = new WxLoginReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		GlobalApplication.putActivity(TAG, this);
		String lastLoginName = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).getString("lastedLoginName", "");
		// A stored, non-blank lastedLoginName fills the account box and moves focus to the
		// password field.
		if (lastLoginName != null && !lastLoginName.trim().equals("")) {
			accountInput.setText(lastLoginName);
			passwordInput.setFocusable(true);
			passwordInput.setFocusableInTouchMode(true);
			passwordInput.requestFocus();
		}

		IntentFilter payFilter = new IntentFilter();
		// Only this action is matched, so loginReceiver hears the WeChat auth-success broadcast
		// and nothing else.
		payFilter.addAction("com.alnoto.cloudshopping.wxapi.WXEntryActivity.BROADCAST_ACTION_WX_AUTH_SUCCESS");

		if (loginReceiver != null) {
			registerReceiver(loginReceiver, payFilter);
		}
	}
	
    @Override
    protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		try {
			if (loginReceiver != null) {
				// Nulling the receiver after unregistering stops a second pass from unregistering
				// it twice. Any exception from unregisterReceiver, such as the one thrown for a
				// receiver that is not registered, is swallowed.
				unregisterReceiver(loginReceiver);
				loginReceiver = null;
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(TAG);
		super.onResume();
	}
}
