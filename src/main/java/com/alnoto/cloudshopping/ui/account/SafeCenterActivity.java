/*
 * Shows the safe-settings web page in a CustomWebView, with an auth token passed in the URL. The
 * token joins the stored VerifyCode, "android" and "safesettings", adds "bindmobile" when the
 * "action" or "frompay" extra is set, and is encrypted with StringUtils.encryptAes. initAdapter
 * attaches the web client and the SafeCenterJsObject bridge before the first load, and a
 * REQUEST_REFRESH result loads the page again.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebViewClient;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.CustomWebView;

/**
 * 
 * 安全中心
 * 
 */
public class SafeCenterActivity extends BaseActivity {

	String TAG = "SafeCenterActivity";
	CustomWebView webView;
	/**
	 * Either flag makes loadSafeCenterUrl ask the page for the bindmobile step.
	 */
	boolean fromAction = false;
	boolean fromPay = false;
	String url;
	WebViewClient webViewClient = new SafeCenterWebViewClient(SafeCenterActivity.this);
	private final static int REQUEST_REFRESH = 1;
	private final static int REQUEST_FINISH = 2;
	private final static int REQUEST_MESSAGE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			fromAction = getIntent().getBooleanExtra("action", false);
			fromPay = getIntent().getBooleanExtra("frompay", false);

		}
		setContentView(R.layout.activity_safe);

	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		webView = (CustomWebView) findViewById(R.id.a_safecenter_webview);
		super.initViews();
	}

	@Override
	public void loadData() {

		super.loadData();
	}

	/**
	 * Example before encryption: a stored code V with fromPay set gives
	 * "V|android|safesettings|bindmobile".
	 */
	public void loadSafeCenterUrl() {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String vCode = sharedPrefs.getString("VerifyCode", "");
		try {
			url = vCode + "|android|safesettings";
			if (fromAction || fromPay) {
				url += "|bindmobile";
			}
			url = StringUtils.encryptAes(url, AppConfig.getPrimaryKey());

		} catch (Exception e) {
		}
		webView.loadUrl("https://m.mall.example/App/SafeSettings/SafeSetTransit.do?auth="
				+ url);
	}

	/**
	 * Shows a message that the web page passes up, as a long toast.
	 */
	final void showMessage(String message) {
		AppUtils.showLongToast(this, message);
	}

	/**
	 * Updates the cached name only for a non-empty value, a stored verify code and existing
	 * personal info.
	 */
	final void updateDescName(String name) {
		if (name != null && !"".equals(name) && GlobalApplication.hasVerifyCode()
				&& GlobalApplication.getPersonalInfo() != null) {
			GlobalApplication.getPersonalInfo().setDescName(name);
		}
	}

	@Override
	public void initListeners() {

		super.initListeners();
	}

	@Override
	public void initAdapter() {
		// The bridge is registered before the first load so the page can call it right away.
		webView.setWebViewClient(webViewClient);
		webView.addJavascriptInterface(new SafeCenterJsObject(this), "cloudshopping");

		loadSafeCenterUrl();

		super.initAdapter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for REQUEST_REFRESH reloads the page; other request codes go straight
		// to the superclass.
		if (requestCode == REQUEST_REFRESH) {
			if (resultCode == RESULT_OK) {
				loadSafeCenterUrl();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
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
