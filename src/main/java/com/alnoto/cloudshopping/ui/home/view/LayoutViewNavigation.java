/*
 * A row of four navigation links on the home screen, each routed through one onClick switch. The
 * all-goods link resets AllGoodsActivity's static filter and sort fields before switching tabs,
 * the shaidan and nearby links start their activities, and recharge depends on the login state.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.recharge.RechargeActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.ui.goods.ShaidanActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.nearly.MapNearlyActivity;

public class LayoutViewNavigation extends LinearLayout implements View.OnClickListener {
	private Context context;
	private TextView goodsText, shaidanText, nearbyText, rechargeText;
	
	public LayoutViewNavigation(Context context) {
		this(context, null);
	}
	
	public LayoutViewNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The constructor's context is kept so onClick can start activities with it.
		inflate(this.context, R.layout.view_home_navigation, this);
		goodsText = (TextView) findViewById(R.id.home_nav_goods_text);
		shaidanText = (TextView) findViewById(R.id.home_nav_shaidan_text);
		nearbyText = (TextView) findViewById(R.id.home_nav_nearby_text);
		rechargeText = (TextView)findViewById(R.id.home_nav_recharge_text);
		goodsText.setOnClickListener(this);
		shaidanText.setOnClickListener(this);
		nearbyText.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_nav_goods_text:
				//点击全部商品
				AllGoodsActivity.selectedClassifyId = 0;
				AllGoodsActivity.sortMode = 50;
				if (MainTabActivity.getInstance() != null) {
					MainTabActivity.getInstance().selectTab("goods");
				}				
				break;
			case R.id.home_shaidan_title_text:
			case R.id.home_shaidan_more_text:
			case R.id.home_nav_shaidan_text:
				//点击晒单
				Intent intent = new Intent(context, ShaidanActivity.class);
				context.startActivity(intent);
				break;
			case R.id.home_nav_nearby_text:
				///点击附近商家
				Intent intent2 = new Intent(context, MapNearlyActivity.class);
				context.startActivity(intent2);
				break;
			case R.id.home_nav_recharge_text:
				// Without a verify code the user is sent to login instead of recharge. That path
				// uses a custom transition applied on the main tab activity.
				if (GlobalApplication.hasVerifyCode()) {
					Intent intent3 = new Intent(context , RechargeActivity.class);
					context.startActivity(intent3);
				} else {
					Intent intent4 = new Intent(context , LoginActivity.class);
					context.startActivity(intent4);
					MainTabActivity.getInstance().overridePendingTransition(R.anim.anim_not, R.anim.anim_push_down_out);
				}
				
				break;
		}
	}
}
