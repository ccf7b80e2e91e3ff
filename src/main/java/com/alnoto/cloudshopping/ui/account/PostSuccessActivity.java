/*
 * Shows the screen reached after a post succeeds, with two share targets that reuse the image URL,
 * title, content and post id read from the launching intent. BaseActivity's hooks fill in views,
 * data, listeners and the title bar. Each share click shows loading and either reports a missing
 * image or calls ShareHelper.shareByType with target 0 or 1.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ShareHelper;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 晒单操作成功页面
 * 
 */

public class PostSuccessActivity extends BaseActivity implements View.OnClickListener {

	private static final String PAGE_NAME = "PostSuccessActivity";
	TitleBar titleBar;
	LinearLayout shareWeChatLayout;
	LinearLayout shareMomentsLayout;
	String imageUrl;
	String shareTitle;
	/**
	 * The intent supplies these three strings; postID, passed as a string, is the fourth share
	 * value.
	 */
	String shareContent;//分享回调需要的4个分享内容
	int postID;
	
	@Override
	public String getLogTag() {
		return PAGE_NAME;
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(R.id.post_success_title_bar);
		shareWeChatLayout = (LinearLayout) findViewById(R.id.share_wechat_layout);
		shareMomentsLayout = (LinearLayout) findViewById(R.id.share_moments_layout);
		super.initViews();
	}
	
	@Override
	public void loadData() {
		if(this.getIntent()!=null){
			imageUrl=this.getIntent().getStringExtra("imageUrl");
			shareTitle=this.getIntent().getStringExtra("shareTitle");
			shareContent=this.getIntent().getStringExtra("shareContent");
			// postID defaults to 0 when the extra is missing.
			postID=this.getIntent().getIntExtra("postID",0);
		}
		super.loadData();
	}

	@Override
	public void initListeners() {
		shareWeChatLayout.setOnClickListener(this);
		shareMomentsLayout.setOnClickListener(this);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		titleBar.setRightText(0, this.getString(R.string.title_post_success));
		titleBar.setLeftIcon(258,this);	
		super.initAdapter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.share_wechat_layout:
			// Loading is shown before the image check, so on the error path it stays visible until
			// onPause hides it.
			showLoading();
			// A null or empty image URL blocks sharing and shows an error toast instead.
			if(imageUrl==null || (imageUrl!=null &&"".equals(imageUrl))){
				AppUtils.showLongToast(this, this.getString(R.string.error_share_default_59));
			}else{
				ShareHelper.shareByType(this, 2, 0,imageUrl, shareTitle, shareContent,String.valueOf(postID));
			}			
			break;
		case R.id.share_moments_layout:
			showLoading();
			if(imageUrl==null || (imageUrl!=null &&"".equals(imageUrl))){
				AppUtils.showLongToast(this, this.getString(R.string.error_share_default_59));
			}else{
				ShareHelper.shareByType(this, 2, 1,imageUrl, shareTitle, shareContent,String.valueOf(postID));	
			}			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_success);
	}
	
	

	@Override
	protected void onPause() {
		com.c.a.g.b(PAGE_NAME);
		// Clears any loading indicator left by a share click when the screen loses focus, for
		// example while the share target is open.
		hideLoading();
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(PAGE_NAME);
		super.onResume();

	}
	
}
