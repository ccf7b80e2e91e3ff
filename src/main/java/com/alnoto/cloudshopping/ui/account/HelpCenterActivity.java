/*
 * Shows a fixed help page in a WebView and lets the user reload it from the empty view or leave
 * through the title bar's left button. setupViews finds the views, configures the WebView with
 * HelpWebViewClient and JavaScript, and then starts the first load.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 常见问题页面
 */
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener{
	
	private String pageName = "HelpCenterActivity";
	
	@Override
    public String getLogTag() {  
		return pageName; 
	}
	
	TitleBar titleBar;
	WebView webView;
	ScrollView scrollView;
	EmptyView emptyView;
	/**
	 * Loaded once in setupViews and again each time the empty view is tapped.
	 */
	String helpUrl = "http://json.shop.example/andhelp.htm";
	boolean firstLoad = true;
	
	private void setupViews() {
		titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setRightText(0, "");
        titleBar.setLeftIcon(258, this);
		
        scrollView = (ScrollView)findViewById(R.id.sv_container);
        emptyView =(EmptyView)findViewById(R.id.help_empty_view);
        emptyView.setContainerClickListener(this);
        
        webView = (WebView)findViewById(R.id.webView);
        setupWebView();
        webView.loadUrl(helpUrl);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void setupWebView() {	    
		// The client and settings are applied before loadUrl in setupViews, so they already hold
		// for the first load.
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.setDrawingCacheEnabled(false);
		// Passing true also removes cached files on disk, so the page is fetched again instead of
		// being read from cache.
		webView.clearCache(true);
		// 0 is a fully transparent colour, so the layout behind the WebView shows through.
		webView.setBackgroundColor(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
			
		case R.id.empty_container:
			// A retry from the empty view simply loads the same address again.
			webView.loadUrl(helpUrl);
			break;
		
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_help_center);
		GlobalApplication.putActivity(pageName, this);
		setupViews();
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(pageName);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		com.c.a.g.b(pageName);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		com.c.a.g.a(pageName);
		super.onResume();
	}
}
