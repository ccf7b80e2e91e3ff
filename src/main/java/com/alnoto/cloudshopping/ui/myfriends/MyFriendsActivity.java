/*
 * Lists the user's friends and opens a chat with the friend that is tapped. initAdapter calls
 * loadFriends, whose task reports to MyFriendsLoadCallback; loading more and deleting a friend
 * report to their own callbacks. updateViewState turns the shared friends list and friendCount
 * into the list, an empty notice or a retry notice. A tap on the search box opens a
 * SearchMyFriendsView that receives this activity's handler, and the title bar's right button
 * opens the site-wide search.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.task.FriendsListCallback;
import com.alnoto.cloudshopping.task.FriendsListTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

/**
 * 我的好友列表
 */
@SuppressLint("HandlerLeak")
public class MyFriendsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * 打印日志标识
	 */
	private static final String TAG = "MyFriendsActivity";

	public static final int ID_ACTION_FIRST = 257;
	public static final int ID_ACTION_SEARCH = 258;
	public static final int ID_ACTION_THIRD = 259;
	
	/**
	 * 标题栏
	 */
	private TitleBar titleBar;
	
	/**
	 * 搜索框
	 */
	private LinearLayout searchLayout;
	
	/**
	 * 好友列表
	 */
	ListView friendList;
	
	/**
	 * 好友列表 Adapter
	 */
	FriendsListAdapter friendAdapter;
	
	/**
	 * 好友数据集
	 */
	List<Friend> friends;
	
	/**
	 * 空结果提示
	 */
	private EmptyView emptyView;
	
	/**
	 * 加载更多状态提示
	 */
	View footerView;
	
	/**
	 * 加载初始数据任务
	 */
	FriendsListTask loadTask;
	
	/**
	 * 加载更多数据任务
	 */
	FriendsListTask loadMoreTask;
	
	/**
	 * Total number of friends; updateViewState compares it with friends.size() to decide whether
	 * more can be loaded.
	 */
	int friendCount;
	
	/**
	 * 主线程消息处理器
	 */
	private Handler handler;
	
	/**
	 * 加载好友列表回调
	 */
	private FriendsListCallback loadCallback = new MyFriendsLoadCallback(this);
	
	/**
	 * Receives friend-removal results through MyFriendsDeleteCallback.
	 */
	DeleteFriendListener friendChangeListener = new MyFriendsDeleteCallback(this);
	
	/**
	 * 加载更多数据回调
	 */
	private FriendsListCallback loadMoreCallback = new MyFriendsRefreshCallback(this);
	
	/**
	 * 好友列表滚动监听
	 */
	private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener scrollListener = new FriendsListScrollListener(
			this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);

	/**
	 * 更新界面状态
	 */
	void updateViewState(int type) {
		// Type 0 shows the network error, type 1 shows the data, and type 4 shows the retry
		// notice; any other value is ignored.
		switch(type) {
		case 0:
			emptyView.showEmptyState();
			friendList.setVisibility(View.GONE);
			AppUtils.showTextToastOnMainThread(MyFriendsActivity.this, getString(R.string.error_network_timeout));
			break;
		case 1:			
			if(friends != null && friends.size() > 0) {
				friendAdapter = new FriendsListAdapter(MyFriendsActivity.this, friends);
				// judge whether load more layout needs to be shown
				friendList.removeFooterView(footerView);
				// The footer is first removed so it can never be added twice, then re-added only
				// when a full first page is loaded and more remain. For example, 10 of 25 shows
				// it, while 10 of 10 and 8 of 25 do not.
				if(friends.size() >= 10 && friends.size() < friendCount) {
					friendList.addFooterView(footerView);
				}
				friendList.setAdapter(friendAdapter);
				emptyView.setVisibility(View.GONE);
				friendList.setVisibility(View.VISIBLE);
			} else if(friends != null){
				// empty friends list
				updateViewState(4);
			}
			break;
		// Also reached from type 1 when the loaded list is empty.
		case 4:
			emptyView.showRetryState();
			friendList.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 加载全部好友数据
	 */
	final void loadFriends() {
		// A non-null loadTask blocks a second load, so retries and reloads only start one when the
		// field has been reset.
		if(loadTask == null) {
			loadTask = new FriendsListTask(this, loadCallback);
	        loadTask.execute();
		}
	}
	
	/**
	 * 加载更多好友数据
	 */
	final void loadMoreFriends() {
		if(loadMoreTask == null) {
			// Requests the next ten entries after those already held; with 10 loaded this asks for
			// 11 to 20. friends must already be non-null.
			loadMoreTask = new FriendsListTask(this, friends.size() + 1, friends.size() + 10, loadMoreCallback);
			loadMoreTask.execute();
		}
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();
		
		titleBar = (TitleBar)findViewById(R.id.friends_title_bar);
		searchLayout = (LinearLayout)findViewById(R.id.search_layout);
		friendList = (ListView)findViewById(R.id.friends_list);
		emptyView = (EmptyView)findViewById(R.id.loading_layout);
		// The footer is created once here and then added or removed by updateViewState.
		footerView = new LoadingStatusView(this);
		friendList.setOnItemClickListener(this);
		// A cache color hint of 0 is transparent, which avoids a solid fill while the list
		// scrolls.
		friendList.setCacheColorHint(0);
		friendList.setSelector(R.drawable.list_item);
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void initListeners() {
		emptyView.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		friendList.setOnScrollListener(scrollListener);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		titleBar.setRightButton(View.VISIBLE, getString(R.string.global_search), this);
		titleBar.setLeftIcon(258, this);
		titleBar.setTitleText(0, getString(R.string.user_account_friends), this);
		titleBar.setArrowVisible(false);
		
		loadFriends();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK triggers a reload, and only if no load task is still
		// held.
		if(requestCode == 1) {
			if(resultCode == RESULT_OK) {
				loadFriends();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.search_layout:
				// The search view receives the handler created in onCreate, so onCreate must run
				// before this click.
				new SearchMyFriendsView(this, handler).show();
				break;
			case R.id.loading_layout:		// retry
				loadFriends();
				break;
			case R.id.right:			// goto search all friends activity
				startActivity(new Intent(MyFriendsActivity.this, SearchAllFriendsActivity.class));
				break;
			case R.id.left:			// back
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplication.putActivity(TAG, this);
		setContentView(R.layout.activity_my_friends);
		
		handler = new MyFriendsHandler(this);
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);	
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bound excludes the footer row, which sits at index friends.size(); with 10 friends,
		// a tap on position 10 is ignored. The list has no header, so positions map directly to
		// friends.
		if(position < friends.size()) {				// goto chat activity
			Intent intent = new Intent(MyFriendsActivity.this, ChatActivity.class);
			intent.putExtra(ChatActivity.EXTRA_INCEPT_ID, friends.get(position).getUserID());
			intent.putExtra(ChatActivity.EXTRA_INCEPT_WEB, friends.get(position).getUserWeb());
			intent.putExtra(ChatActivity.EXTRA_INCEPT_NAME, friends.get(position).getUserName());
			startActivity(intent);
		}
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
