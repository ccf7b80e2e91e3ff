/*
 * Hosts a CustomWebView that loads the URL from EXTRA_URL and exposes
 * WebPayActivity$WebPayJsObject to its scripts as "cloudshopping". Page actions come back through
 * that object and the PayWebHandler in handler. When started with a non-empty OrderId extra,
 * finish() reports RESULT_OK with pay_result if paySuccess is set, or RESULT_CANCELED otherwise.
 * Without an order id, no result is set. The activity stays registered in GlobalApplication from
 * onCreate to onDestroy.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.huodong.HuodongWebChromeClient;
import com.alnoto.cloudshopping.view.CustomWebView;

/**
 * 携带订单号（OrderId）的WebPayActivity
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "HandlerLeak" })
public class WebPayActivity extends BaseActivity {
	
	public static final String EXTRA_URL = "url";
	
	private static final String TAG = "WebPayActivity";
	
	CustomWebView webView;
	
	String orderId;
	// Default -1; copied into the pay_result extra only when paySuccess is true.
	int payResult = -1;
	boolean paySuccess = false;
    public Handler handler = new PayWebHandler(this);
    
	@Override
	public String getLogTag() {
		return TAG;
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
	
	@Override
	public void finish() {
		// A result is set only for order payments; other launches keep Android's default result,
		// RESULT_CANCELED.
		if(orderId != null && !orderId.equals("")) {
			if(paySuccess) {
				Intent intent = new Intent();
				intent.putExtra("pay_result", payResult);
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_CANCELED);
			}

		}
		overridePendingTransition(R.anim.back_menu_to_go_root_in, R.anim.back_menu_to_go_root_out);
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any successful child result is forwarded as message 1, whatever the requestCode.
		if(resultCode == RESULT_OK) {
			handler.sendEmptyMessage(1);
		}
	}
	
	@Override
	public void onBackPressed() {
	    // 如果获取MainTabActivity失败，则重新跳转到主界面
	    if(MainTabActivity.getInstance() == null) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
	    }
	    super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpay);
		Intent intent = getIntent();
		// A missing or empty OrderId leaves orderId null, which turns off result reporting in
		// finish().
		if(intent.getStringExtra("OrderId") != null && !intent.getStringExtra("OrderId").equals("")) {
			orderId = intent.getStringExtra("OrderId");
		}
		GlobalApplication.putActivity(TAG, this);
		initWebView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalApplication.removeActivity(TAG);
	}

	private void initWebView() {
		webView = (CustomWebView)findViewById(R.id.webview);
		// The interface is registered before loadUrl so that scripts on the first page can call it
		// as "cloudshopping".
		webView.addJavascriptInterface(new WebPayActivity$WebPayJsObject(this), "cloudshopping");
		
	    String addr = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL means nothing is loaded and no clients are set.
        if(addr != null && !addr.equals("")) {
            webView.loadUrl(addr);
            webView.setWebViewClient(new WebPayWebViewClient(this));
            webView.setWebChromeClient(new HuodongWebChromeClient());
        }
	}
}
