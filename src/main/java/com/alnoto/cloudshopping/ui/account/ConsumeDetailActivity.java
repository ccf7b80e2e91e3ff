/*
 * Shows a paged list of account records split into two types, picked with two radio tabs. onCreate
 * binds the views and starts a ConsumeTask for page 0, built with loadCallback, a ConsumeListener
 * that holds a reference to this activity. showState sets visibility from a state code and, on
 * success, calls refreshList. refreshList copies the current type's records into the shared static
 * displayList and binds a new ConsumeAdapter over it. When an idle scroll reaches the last row and
 * fewer records are held than that type's total, a ConsumeLoadTask starts. finish cancels both
 * tasks.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.ConsumeAdapter;
import com.alnoto.cloudshopping.object.Consume;
import com.alnoto.cloudshopping.task.ConsumeCallback;
import com.alnoto.cloudshopping.task.ConsumeTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.base.TaskStatus;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值消费记录
 */
public class ConsumeDetailActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Key for registering this activity in GlobalApplication and for the com.c.a.g calls in
	 * onPause and onResume.
	 */
	private String logTag = "ConsumeDetailActivity";		//日志标识
	
	EmptyView emptyView;									//空界面视图
	LinearLayout contentLayout;								//内容容器
	TextView summaryText;									//摘要文本
	TextView countText;
	TextView amountText;
	ListView listView;										//充值消费记录列表
	EmptyView emptyMessageView;								//空消息界面视图
	LoadingStatusView loadingFooter;						//正在加载中页脚视图
	RadioGroup tabGroup;									//记录类型切换
	RadioButton typeTwoButton;
	RadioButton typeOneButton;
	
	ConsumeAdapter adapter;									//充值消费记录适配器
	public static final int PAGE_SIZE = 30;					//每页记录数
	/**
	 * Static, so every instance of this activity shares one list; refreshList clears and refills
	 * this same object, and each new adapter is built over it.
	 */
	public static List<Consume> displayList;				//显示的充值消费记录列表
	public int typeOneTotal;								//类型1的记录总数
	public int typeTwoTotal;								//类型2的记录总数
	public List<Consume> typeOneRecords;					//类型1的记录列表
	public List<Consume> typeTwoRecords;					//类型2的记录列表
	public double balance;									//账户余额
	public double typeOneAmount;							//类型1的总金额
	public double typeTwoAmount;							//类型2的总金额
	TitleBar titleBar;										//标题栏
	/**
	 * Starts at 2 to match the second tab, which initPageViews checks; refreshList and
	 * onScrollStateChanged act only on 1 and 2.
	 */
	public int currentType = 2;								//当前显示的记录类型
	public int pageType = 2;
	public int loadType = 2;
	DecimalFormat moneyFormat = new DecimalFormat("##0.00"); 	//金额格式
	
	
	private ConsumeTask loadTask;							//加载充值消费记录任务类
	private ConsumeLoadTask loadMoreTask;					//加载更多记录的任务类
	/**
	 * While a type's text is null, an empty list for that type shows the retry state instead of a
	 * message.
	 */
	String typeOneEmptyText = null;							//类型1无记录时显示的消息
	String typeTwoEmptyText = null;							//类型2无记录时显示的消息
	
	//加载记录的回调
	public ConsumeCallback loadCallback = new ConsumeListener(this);
	
	//页面加载
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_consume);
		// Registered under logTag; onDestroy removes the same key.
		GlobalApplication.putActivity(logTag, this);
		
		// Created before any load so that refreshList and onScrollStateChanged can call size() on
		// them.
		typeOneRecords = new ArrayList<Consume>();
		typeTwoRecords = new ArrayList<Consume>();
		
		// Views must be bound before the load starts, since showState and refreshList use them.
		initPageViews();				//加载界面视图
		
		// Page 0 loads first; the retry click repeats this call.
		startLoad(0);				//加载充值或消费记录
	}

	//开始加载充值或者消费记录
	private void startLoad(int pageType) {
		this.showToast(this.getResources().getString(R.string.loading_consume_records));
		// Each call replaces loadTask, so finish cancels only the most recent load.
		loadTask = new ConsumeTask(this, pageType, loadCallback);
		loadTask.execute();
	}

	//显示充值消费记录状态
	final void showState(int state, String message) {
		// State 1 is success, 4 is empty with a message and 0 is error; any other value only hides
		// the loading indicator.
		if (state == 1) {//加载成功
			// Keeps the previous balance when userInfo is null.
			if (AccountActivity.userInfo != null) {
				balance = AccountActivity.userInfo.getBalance();
			}
			summaryText.setVisibility(View.INVISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// Uses the stored currentType so the tab the user picked stays selected after a
			// reload.
			refreshList(currentType);
		} else if (state == 4) {//空
			contentLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyMessageView.showMessage(message);
		} else if (state == 0) {//错误
			contentLayout.setVisibility(View.GONE);
			emptyView.showEmptyState();
		}
			
		// Runs for every state, so the indicator is hidden whatever the outcome.
		hideLoading();		
	}

	//刷新充值消费记录列表
	final void refreshList(int currentType) {
		if (this.currentType != currentType){
			this.currentType = currentType;
		}

		// Adding the footer only when the count is 0 stops each refresh from stacking another
		// footer.
		if (listView.getFooterViewsCount() == 0) {//如果列表没有页脚视图，就加入底部加载条
			listView.addFooterView(loadingFooter);
		}
		
		if (displayList == null){//显示列表为空,就新建一个空的列表对象
			displayList=new ArrayList<Consume>();
		}
		
		switch (this.currentType) {//根据当前记录类型，显示对应类型的数据
		//类型1
		case 1:
			if (typeOneRecords == null){
				typeOneRecords = new ArrayList<Consume>();
			}
			//如果类型1总金额大于0但记录列表为空，显示空消息
			if (typeOneAmount > 0 && typeOneRecords.size() == 0) {
				listView.setAdapter(null);
				adapter = null;
				listView.setVisibility(View.GONE);
				emptyMessageView.showMessage(typeOneEmptyText);
				break;
			}
			
			if (typeOneRecords != null) {
				// Clearing first keeps records of the other type out of the shared list.
				displayList.clear();                        //先清除显示列表中的数据
				displayList.addAll(typeOneRecords);			//加入类型1的记录
			}
			adapter = null;
			adapter = new ConsumeAdapter(this, displayList);//显示adapter中数据
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			// With a total of 45 and 30 shown, 15 > 0 shows the loading footer; with 30 of 30 it
			// is 0, so showError marks everything loaded.
			if (typeOneTotal - displayList.size() <= 0){//已全部加载
				loadingFooter.showError();
			}else{
				loadingFooter.showLoading();//加载更多动态进度条
			}
			
			break;
		//类型2
		case 2:
			if (typeTwoRecords == null){
				typeTwoRecords = new ArrayList<Consume>();
			}
			//如果类型2总金额大于0但记录列表为空，显示空消息
	        if (typeTwoAmount > 0 && typeTwoRecords.size() == 0) {					
				listView.setAdapter(null);										//将已经显示适配器的内容清空
				adapter = null;													//清空适配器
				emptyMessageView.showMessage(typeTwoEmptyText);					//显示空消息界面
				break;															//结束switch
	        }//end if
				
			
			if (typeTwoRecords != null) {
				displayList.clear();                                        	//先清除显示列表中的数据
				displayList.addAll(typeTwoRecords);								           
			}                                                                   
			adapter = null;                                                    	//清除数据
			adapter = new ConsumeAdapter(this, displayList);                    //显示adapter中数据
			listView.setAdapter(adapter);                                       //将列表的适配器置成adapter类对象
			listView.setVisibility(View.VISIBLE);                               
			if (typeTwoTotal - displayList.size() <= 0){					    //已全部加载
				loadingFooter.showError();
			}else{
				loadingFooter.showLoading();                                    //加载更多动态进度条
			}
			
			break;

		default:
			break;
		}

		//列表有数据时显示列表，否则隐藏列表
		if (adapter != null && adapter.getCount() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyMessageView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			// Here currentType is the parameter, which now equals the field.
			if ((currentType == 1 && typeOneEmptyText == null)
					|| (currentType == 2 && typeTwoEmptyText == null)){
				emptyMessageView.showRetryState();
			}
		}
	}
	
	private void initPageViews(){
		emptyView = (EmptyView)findViewById(R.id.spv_empty);
		contentLayout = (LinearLayout)findViewById(R.id.rl_content);
		emptyMessageView = (EmptyView)findViewById(R.id.rl_empty);
		// The message view starts in the retry state until data arrives.
		emptyMessageView.showRetryState();
		// Clicks on the empty view's container reach onClick, where the pb_container case reloads
		// page 0.
		emptyView.setContainerClickListener(this);
		
		titleBar = (TitleBar)findViewById(R.id.tb_name);
		titleBar.setRightText(0,"");
		titleBar.setLeftIcon(258, this);
		
		summaryText = (TextView) findViewById(R.id.tv_summary);
		amountText = (TextView) findViewById(R.id.tv_amount);
		countText = (TextView) findViewById(R.id.tv_count);
		
		listView = (ListView) findViewById(R.id.lv_list);
		
		// Created here but added to the list only by refreshList.
		loadingFooter = new LoadingStatusView(this);
		
		listView.setOnScrollListener(this);
		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.common_selector);
		
		// The content and the empty view stay hidden until showState decides what to display.
		summaryText.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		
		tabGroup = (RadioGroup) findViewById(R.id.rs_tab);
		
		typeOneButton = (RadioButton) findViewById(R.id.rb_type_one);
		typeTwoButton = (RadioButton) findViewById(R.id.rb_type_two);
		
		typeOneButton.setText("");
		typeTwoButton.setText("");

		// Checked before the listener is attached, so this first check does not trigger
		// ConsumeTypeChangeListener.
		typeTwoButton.setChecked(true);
		tabGroup.setOnCheckedChangeListener(new ConsumeTypeChangeListener(this));
	}
	
	@Override
	public String getLogTag() {
		return logTag;
	}
	
	//关闭任务
	@Override
	public void finish() {
		// cancel(true) is called on each task that exists before the activity closes.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		
		if (this.loadMoreTask != null) {
			loadMoreTask.cancel(true);
		}
		
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		case R.id.pb_container:                                 //重新加载
			this.startLoad(0);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(logTag);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		com.c.a.g.b(logTag);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The balance is taken again from userInfo on every resume.
		if (AccountActivity.userInfo != null) {
			balance = AccountActivity.userInfo.getBalance();
		} 
		com.c.a.g.a(logTag);
		super.onResume();
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer: 30 records plus the footer give 31, so the last index is
		// 30. No new task starts while a load-more task is RUNNING, so only one runs at a time.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& (loadMoreTask == null || loadMoreTask.getStatus() != TaskStatus.RUNNING)) {//最后一项时
				if (1 == currentType){
					// With a total of 45 and 30 held, more are loaded; once 45 are held, nothing
					// more starts.
					if (typeOneTotal > typeOneRecords.size()){//未全部加载时加载更多
						loadMoreTask = new ConsumeLoadTask(this);
						loadMoreTask.execute();
					}
					
				} else if (currentType == 2){
					if (typeTwoTotal > typeTwoRecords.size()){
						loadMoreTask = new ConsumeLoadTask(this);
						loadMoreTask.execute();
					}				
				}
			}
		}
	}
	
}
