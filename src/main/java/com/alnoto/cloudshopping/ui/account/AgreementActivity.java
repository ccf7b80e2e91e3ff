/*
 * Displays a web page in a WebView with JavaScript enabled, behind a title bar whose back icon
 * closes the page. onCreate registers the activity with GlobalApplication under pageName;
 * initPageViews then finds the views, configures the WebView and loads url. Tapping the empty
 * view's container loads url again. pageName also keys PageTracker and the log tag, so it must
 * keep the same value across onCreate, onResume, onPause and onDestroy.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 使用协议/服务条款
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener
{
	TitleBar titleBar;
	WebView webView;
	
	ScrollView scrollView;
	EmptyView emptyView;
	
	/**
	 * Key for the GlobalApplication registration, for PageTracker and for getLogTag; changing it
	 * between onCreate and onDestroy would leave the registration in place.
	 */
	private String pageName = "";  //页面统计
	String url = "";
	boolean shouldLoad = true;
	
	/**
	 * 初始化views
	 */
	private void initPageViews()
	{
		titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setRightText(0, "");
		titleBar.setLeftIcon(258, this);
		
		scrollView = (ScrollView)findViewById(R.id.mainTabPager1_scrollView);
		emptyView = (EmptyView)findViewById(R.id.agreement_empty_layout);
		emptyView.setContainerClickListener(this);
		webView = (WebView)findViewById(R.id.mainTabPager1_webView);  //展示网页效果
		// Configured before the first loadUrl, so the client and the JavaScript settings apply to
		// that load.
		configureWebView();
		webView.loadUrl(url);
	}
	
	@Override
	public String getLogTag()
	{
		return pageName;
	}
	
	/**
	 * 配置WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	protected void configureWebView()
	{
		webView.setDrawingCacheEnabled(false);
		// Clearing the cache on each creation makes every visit fetch the page again rather than
		// reuse stored files.
		webView.clearCache(true);
		
		webView.setWebViewClient(new AgreementWebViewClient(this));
		webView.setBackgroundColor(0);  //背景透明
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许JavaScript自动打开窗口

	}
	
	/**
	 * 事件响应
	 */
	@Override
	public void onClick(View v) 
	{
		switch ( v.getId() ) 
		{
			case R.id.empty_container:
				// The retry reloads the same url through the client set in configureWebView.
				webView.loadUrl(url);
				break;
			
			case R.id.left:
				finish();
				break;
	
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_agreement);
		
		GlobalApplication.putActivity(pageName, this);
		
		initPageViews();
	}
	
	
	@Override
	protected void onDestroy() 
	{
		GlobalApplication.removeActivity(pageName);
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() 
	{
		PageTracker.endPage(pageName);
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		PageTracker.startPage(pageName);
		super.onResume();
	}

}
