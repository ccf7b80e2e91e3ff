/*
 * Shows the signed-in user's profile, grade, points and balance, or a login prompt when no user is
 * signed in, and routes taps to the account sub-pages. onResume decides what to show: with a
 * verify code it fills the static userInfo from ShoppingDao if needed and calls loadData, whose
 * tasks are given loadCallback and memberCallback. Without a verify code it calls refreshContent,
 * which runs updateUserInfo to switch to the prompt. onCreate must run initPageViews before
 * anything touches the views, and it registers a receiver for the message-count broadcast, which
 * onDestroy unregisters. Results from login (request 1) and profile editing (request 2) trigger a
 * refresh in onActivityResult.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.MemberInfoBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.task.ApiRequestTask;
import com.alnoto.cloudshopping.task.LoadUserInfoTask;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.recharge.RechargeActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.messages.MessageCenterActivity;
import com.alnoto.cloudshopping.ui.myfriends.MyFriendsActivity;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.ShareZxingDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.text.DecimalFormat;

/**
 * 我
 */
@SuppressLint("HandlerLeak")
public class AccountActivity extends BaseActivity implements View.OnClickListener
{
	private static final String TAG = "AccountActivity";
	
	TitleBar titleBar;
	
	EmptyView emptyView;
	ScrollView scrollView;	
	
	RelativeLayout loginPromptLayout;
	Button loginButton;
	
	RelativeLayout loggedInLayout;
	RoundedImageView avatar;
	TextView nameText;	
	TextView descText;
	TextView gradeText;
	
	TextView balanceText;	
	TextView pointsText;
	
	Button rechargeButton;  //充值
	
	RelativeLayout recordLayout;  //参与记录
	RelativeLayout obtainedGoodsLayout;  //获得商品
	RelativeLayout postLayout;  //晒单
	RelativeLayout consumeDetailLayout;  //消费明细
	RelativeLayout friendsLayout; //邀请好友
	LinearLayout editInfoLayout;//编辑
	RelativeLayout shareLayout;  //分享
	
	LoadUserInfoTask loadTask;
	
	/**
	 * Static, so the loaded profile is shared by every instance and outlives the activity;
	 * onResume only fetches it again from ShoppingDao while it is null.
	 */
	public static PersonalInfoBean userInfo;
	MemberInfoBean memberInfo; 
	int pendingFlag;
	
	/**
	 * Always at least one integer digit and exactly two decimals, e.g. 0.5 becomes "0.50" and
	 * 1234.5 becomes "1234.50".
	 */
	DecimalFormat moneyFormat = new DecimalFormat( "##0.00" );  //金额显示
	
	CountBroadcastReceiver messageReceiver; 
	
	public Handler handler = new AccountHandler(this);
	private OrderPaperListener loadCallback = new AccountCallback(this);
	private OrderPaperListener memberCallback = new AccountLoginCallback(this);
	ApiRequestTask memberTask;
	
	/**
	 * Starts the profile task and the member-center request, each only while its field is null, so
	 * a call made while a task object already exists starts nothing new for it. showDialog first
	 * puts up the loading dialog, and refreshContent calls hideLoading afterwards.
	 */
	private void loadData(boolean showDialog)
	{	
		if ( showDialog )
		{
			showDialog(getResources().getString( R.string.dialog_loading_default ), true, true);
		}
		
		if ( loadTask == null )
		{
			loadTask = new LoadUserInfoTask(this, loadCallback);
			loadTask.execute();
		}
		
		if ( memberTask == null ) 
		{
			memberTask = new ApiRequestTask(memberCallback, true);
			memberTask.execute( ApiParams.getMemberCenterParams() );
		}
	}
	
	/**
	 * 初始化views
	 */
	private void initPageViews()
	{	
		
		//emptyView
		emptyView = (EmptyView)findViewById(R.id.account_empty_layout);
		scrollView = (ScrollView)findViewById(R.id.mainTabPager1_scrollView);
		
		emptyView.setContainerClickListener(this);
		
		titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setRightText( 0, "" );
		titleBar.leftCount.setOffset( 0, 10 );
		
		titleBar.leftImage.setImageDrawable ( getResources().getDrawable(R.drawable.home_notice) );	 //消息	
		titleBar.rightImage.setImageDrawable ( getResources().getDrawable(R.drawable.settings) );  //设置
		titleBar.rightImage.setVisibility(View.VISIBLE);
		titleBar.leftImage.setVisibility(View.VISIBLE);
		
		loginPromptLayout = (RelativeLayout)findViewById(R.id.account_login_prompt_layout);
		loginButton = (Button)findViewById(R.id.account_btn_login);  //登录按钮
		
		loggedInLayout = (RelativeLayout)findViewById(R.id.account_logged_in_layout);  //主要显示区域
		avatar = (RoundedImageView)findViewById(R.id.account_logged_in_img_face);
		nameText = (TextView)findViewById(R.id.account_logged_in_text_name);
		descText = (TextView)findViewById(R.id.account_logged_in_text_desc);
		gradeText = (TextView)findViewById(R.id.account_logged_in_text_grade);
		
		pointsText = (TextView)findViewById(R.id.account_logged_in_text_points);
		balanceText = (TextView)findViewById(R.id.account_logged_in_text_balance);
		
		
		rechargeButton = (Button)findViewById(R.id.account_logged_in_btn_recharge);
		recordLayout = (RelativeLayout)findViewById(R.id.account_record_layout);
		obtainedGoodsLayout = (RelativeLayout)findViewById(R.id.account_obtained_goods_layout);
		postLayout = (RelativeLayout)findViewById(R.id.account_post_layout);
		consumeDetailLayout = (RelativeLayout)findViewById(R.id.account_consume_detail_layout);
		editInfoLayout = (LinearLayout)findViewById(R.id.edit_info_layout);
		
		friendsLayout = (RelativeLayout)findViewById(R.id.account_my_friends_layout);  //邀请好友
		shareLayout = (RelativeLayout)findViewById(R.id.account_share_layout);   //分享好友
		
		titleBar.leftImage.setOnClickListener(this);   //消息中心
		titleBar.rightImage.setOnClickListener(this);   //设置
		
		loginButton.setOnClickListener(this);
		avatar.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
		obtainedGoodsLayout.setOnClickListener(this);
		postLayout.setOnClickListener(this);
		consumeDetailLayout.setOnClickListener(this);
		
		shareLayout.setOnClickListener(this);
		friendsLayout.setOnClickListener(this);		
		editInfoLayout.setOnClickListener(this);
		
		//初始状态
		scrollView.setVisibility( View.GONE );
		// Both areas start hidden; refreshContent reveals the scroll view, and a tap on the empty
		// view's container reloads through onClick's empty_container case.
		emptyView.setVisibility( View.GONE );
	}
	
	/**
	 * 更新个人信息
	 */
	private void updateUserInfo()
	{
		// Fills the profile fields only when userInfo is set. The visibility decision below runs
		// either way, so the login prompt appears whenever userInfo is null or no verify code is
		// held, even if the fields were filled.
		if ( userInfo != null )
		{
			//用户名
			if ( userInfo.getUserName() == null || "".equals(userInfo.getUserName()) )  //判断用户名是否存在
			{
				// Without a user name, the masked phone number or email from getDescName becomes
				// the main name and the secondary line is hidden; with a user name, the masked
				// value is shown in parentheses beneath it.
				if ( StringUtils.isMobileNumber(userInfo.getDescName()) )  //若为手机
				{
					nameText.setText( StringUtils.maskPhone(userInfo.getDescName()).toString() );
				}
				else
				{
					nameText.setText( StringUtils.maskEmail(userInfo.getDescName()).toString() );
				}
				descText.setVisibility(View.GONE);
			}
			else  //若用户名存在		
			{
				nameText.setText( userInfo.getUserName() ); 
				if ( StringUtils.isMobileNumber(userInfo.getDescName()) )
				{
					descText.setText("(" + StringUtils.maskPhone(userInfo.getDescName())  + ")");
				}
				else
				{
				    descText.setText("(" + StringUtils.maskEmail(userInfo.getDescName())  + ")");
				}
				descText.setVisibility(View.VISIBLE);
			}
			
			//头像
			ImageLoaderHelper.displayImageStretched( avatar, "http://images.shop.example/UserFace/" + userInfo.getUserPhoto() );
			
			//会员等级
			if ( "07".equals(userInfo.getGrade()) )
			{		
				// Grade codes "07" and "06" both get the gold crown; a code outside "01" to "07"
				// leaves whatever icon the text view already had, while the grade name is still
				// set below.
				gradeText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.gold_crown, 0, 0, 0 );
			}
			else if ( "06".equals(userInfo.getGrade()) )
			{
				gradeText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.gold_crown, 0, 0, 0 );
			}
			else if ( "05".equals(userInfo.getGrade()) )
			{
				gradeText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.silver_crown, 0, 0, 0 );
			}
			else if ( "04".equals(userInfo.getGrade()) )
			{
				gradeText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.bronze_crown, 0, 0, 0 );
			}
			else if ( "03".equals(userInfo.getGrade()) )
			{
				gradeText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.bromze_vip, 0, 0, 0 );
			}
			else if ( "02".equals(userInfo.getGrade()) )
			{
				gradeText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.silver_vip, 0, 0, 0 );
			}
			else if ( "01".equals(userInfo.getGrade()) )
			{
				gradeText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.gold_vip, 0, 0, 0 );
			}
			
			gradeText.setText( userInfo.getGradeName() );
			
			//pointsText
			SpannableString ssb = new SpannableString( "" + userInfo.getPoints( ) );
			// Only characters from index 5 on are coloured and enlarged. Math.min keeps the start
			// within the string, so points "12345678" styles "678", and a shorter value such as
			// "120" gets an empty span.
			ssb.setSpan(new ColorSpan(getResources().getColor(R.color.orange)), Math.min(5, ssb.length()), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			ssb.setSpan(new AbsoluteSizeSpan(15, true), Math.min(5, ssb.length()), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	//字体15sp					
			pointsText.setText( ssb );
			
			//balanceText
			SpannableString ssb2 = new SpannableString( "" + moneyFormat.format(userInfo.getBalance()) );
			// With moneyFormat, a balance of 1234.5 gives "1234.50", so the orange 15sp span
			// covers the final "50".
			ssb2.setSpan(new ColorSpan(getResources().getColor(R.color.orange)), Math.min(5, ssb2.length()), ssb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			ssb2.setSpan(new AbsoluteSizeSpan(15, true), Math.min(5, ssb2.length()), ssb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	//字体15sp					
			balanceText.setText( ssb2 );
		}
		
		//是否显示登录
		if ( userInfo != null && GlobalApplication.hasVerifyCode() )
		{
			// The profile area shows only when userInfo is set and GlobalApplication holds a
			// verify code.
			loginPromptLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
		}
		else
		{	
			//pointsText,balanceText 显示为空
			SpannableString ssb = new SpannableString( "" );
			// For an empty string Math.min yields 0, so these spans cover nothing and the views
			// simply lose their previous styled values.
			ssb.setSpan(new ColorSpan(getResources().getColor(R.color.orange)), Math.min(5, ssb.length()), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
			pointsText.setText( ssb );
			
			SpannableString ssb2 = new SpannableString( "" );
			ssb2.setSpan(new ColorSpan(getResources().getColor(R.color.orange)), Math.min(5, ssb2.length()), ssb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			balanceText.setText( ssb2 );
									
			loginPromptLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.GONE);
									
			// The page index is reset to 0, and a count of 0 is broadcast with the same action the
			// receiver registered in onCreate listens for, so a signed-out page shows no unread
			// messages.
			GlobalApplication.getInstance().setPageIndex(0);  //消息中心个数为0
			Intent intent = new Intent( "com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_MESSAGE_COUNT" );
			intent.putExtra("count", 0 );
			sendBroadcast( intent );
		}	
	}
	
	/**
	 * 显示分享二维码
	 */
	private void showShareDialog()
	{
		ShareZxingDialog dialog = new ShareZxingDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * 刷新内容
	 */
	public void refreshContent(int pendingFlag)
	{
		// Every call updates the fields, shows the scroll view instead of the empty view and hides
		// the loading state that loadData(true) started.
		updateUserInfo();
		
		scrollView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		hideLoading();
	}
	
	@Override
	public String getLogTag()
	{
		return TAG;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any successful result refreshes, including a return from login started with request code
		// 1.
		if ( resultCode == RESULT_OK )
		{
			refreshContent( 1 );
		}
		
		// Request code 2 is the edit-info page opened in onClick. The memberInfo it returns
		// replaces the stored one only when the extra is present, so the next edit starts from the
		// returned value.
		if ( resultCode ==RESULT_OK && requestCode == 2 )
		{
			if ( data != null )
			{
				if ( data.getSerializableExtra( "memberInfo" ) != null ) 
				{
					memberInfo = (MemberInfoBean) data.getSerializableExtra( "memberInfo" );
				}				
			}
		}
		
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 点击系统"返回"按钮
	 */
	@Override
	public void onBackPressed()
	{
		// Back is handed to the tab host when it exists and super is not called, so this tab never
		// finishes itself; with no host, back does nothing.
		if ( MainTabActivity.getInstance() != null )
		{
			MainTabActivity.getInstance().onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// Built on every click and reused by each branch that needs sign-in first, always with
		// request code 1, so onActivityResult refreshes after a successful login.
		Intent loginIntent = new Intent(AccountActivity.this, LoginActivity.class);
		Intent intent2; 
		switch ( v.getId() ) 
		{			
			case R.id.empty_container:
				loadData(true);
				break;
			case R.id.left_image:  //消息
				// Gated pages follow one pattern: with a verify code the page opens; otherwise
				// login starts and the transition animation is set on the tab host or the parent.
				if ( GlobalApplication.hasVerifyCode() ) 
				{					
	                startActivity( new Intent(AccountActivity.this, MessageCenterActivity.class));
				}
				else 
				{
					startActivityForResult( loginIntent, 1 );
					MainTabActivity.getInstance().overridePendingTransition( R.anim.push_up_in, R.anim.push_up_out );
				}
				break;			
				
			case R.id.right_image:  //设置
			case R.id.top_bar_right_settings:		
				startActivity( new Intent(AccountActivity.this, SettingActivity.class) );
				break;
				
			case R.id.account_logged_in_img_face:
				intent2 = new Intent(AccountActivity.this, PersonalPageActivity.class);
				// Reads userWeb from the static profile to open the user's personal page.
				intent2.putExtra("userWeb", userInfo.getUserWeb());
				startActivity( intent2 );
				break;
			case R.id.account_btn_login:  //"未登录"显示
				startActivityForResult( loginIntent, 1 );
				getParent().overridePendingTransition( R.anim.push_up_in, R.anim.push_up_out );
				break;
			case R.id.account_logged_in_btn_recharge:  //充值
				if ( GlobalApplication.hasVerifyCode() )
				{					
					startActivity( new Intent(AccountActivity.this, RechargeActivity.class) );
				}
				else
				{
					startActivityForResult( loginIntent, 1 );
					getParent().overridePendingTransition( R.anim.push_up_in, R.anim.push_up_out );
				}
				break;
			case R.id.account_record_layout:  //参与记录
				if (GlobalApplication.hasVerifyCode()) 
				{
					startActivity(new Intent(AccountActivity.this, MyRecordActivity.class));
				} 
				else 
				{
					startActivityForResult(loginIntent, 1);
					getParent().overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
				}
			    break;
			    
			case R.id.account_share_layout:  //分享好友
			  // Sharing opens the QR dialog without a sign-in check.
			  showShareDialog();
			  break;
			    
			case R.id.account_obtained_goods_layout:  //获得商品
				if (GlobalApplication.hasVerifyCode()) 
				{
					startActivity(new Intent(AccountActivity.this, MyObtainedGoodsActivity.class));
				} 
				else 
				{
					startActivityForResult(loginIntent, 1);
					getParent().overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
				}
				
			    break;	
			case R.id.account_post_layout:  //晒单			
				if (GlobalApplication.hasVerifyCode()) 
				{
					startActivity(new Intent(AccountActivity.this, MyPostSingleActivity.class));
				} 
				else 
				{
					startActivityForResult(loginIntent, 1);
					getParent().overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
				}				
			    break;
			    
			case R.id.account_consume_detail_layout:  //消费明细	
				if (GlobalApplication.hasVerifyCode()) 
				{
					startActivity(new Intent(AccountActivity.this, ConsumeDetailActivity.class));
				} 
				else 
				{
					startActivityForResult(loginIntent, 1);
					getParent().overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
				}								
			    break;
			    
			case R.id.edit_info_layout:  //编辑信息
				// Editing is not gated by sign-in; it passes the current memberInfo and uses
				// request code 2, so the edited value comes back through onActivityResult.
				Intent edit_info_intent = new Intent(AccountActivity.this, EditInfoActivity.class);
				edit_info_intent.putExtra( "memberInfo", memberInfo );
				startActivityForResult( edit_info_intent, 2 );
			    break;
			    	
			case R.id.account_my_friends_layout:  //我的好友
				if (GlobalApplication.hasVerifyCode()) 
				{
					startActivity(new Intent(AccountActivity.this, MyFriendsActivity.class));
				} 
				else 
				{
					startActivityForResult(loginIntent, 1);
					getParent().overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
				}
			    break;			
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.activity_account );
		
		GlobalApplication.putTempActivity(TAG, this);
		
		initPageViews();		
		// Shows the stored unread count before any broadcast arrives; onResume sets it again each
		// time the page returns.
		titleBar.setLeftCount(GlobalApplication.getInstance().getPageIndex());
		
		//消息中心个数
		messageReceiver = new CountBroadcastReceiver(this);
		IntentFilter receiverFilter = new IntentFilter( "com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_MESSAGE_COUNT" );
		registerReceiver( messageReceiver, receiverFilter );
	}
	
	@Override
	protected void onDestroy() 
	{
		GlobalApplication.removeTempActivity(TAG);
		
		// unregisterReceiver throws if the receiver is not registered; the exception is ignored so
		// that super.onDestroy still runs.
		try 
		{
			if ( messageReceiver != null )
			{
				unregisterReceiver( messageReceiver );
			}	
		} 
		catch ( Exception e ) 
		{
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() 
	{
		PageTracker.endPage(TAG);
		
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( this );		
		// Read before the branch, but only the signed-out path uses it, resetting it to false when
		// it is set.
		boolean isChanged = preferences.getBoolean("EXTRA_MEMBER_INFO_STATE", false);
		
		if ( GlobalApplication.hasVerifyCode() )
		{
			// On the first visit with a verify code, the cached profile is shown at once when its
			// code is 0, and fresh data is then loaded with the loading dialog; later visits
			// reload without a dialog.
			if ( userInfo == null )
			{
				userInfo = ShoppingDao.getInstance().getPersonalInfo();
				if ( userInfo != null && userInfo.getCode() == 0 )
				{
					refreshContent(1);
				}
				loadData(true);
			}
			else
			{
				loadData(false);
			}
		}
		else
		{
			refreshContent(1);
			if ( isChanged )
			{
				preferences.edit().putBoolean("EXTRA_MEMBER_INFO_STATE", false).commit();
			}
		}
		
		titleBar.setLeftCount(GlobalApplication.getInstance().getPageIndex());
		// The right badge shows 1 when GlobalApplication's isFlagQ is set, otherwise 0.
		if ( GlobalApplication.getInstance().isFlagQ() )
		{
			titleBar.setRightCount(1);
		}
		else
		{
			titleBar.setRightCount(0);
		}		
		
		// Paired with endPage in onPause, so each visible stretch is tracked under TAG.
		PageTracker.startPage(TAG);
		
		super.onResume();
	}
}
