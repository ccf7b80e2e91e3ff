/*
 * Shows the pending friend requests handed over by the message center and pages in more as the
 * user scrolls. The first page arrives as a FriendsBean extra; initAdapter takes its count and
 * rows into requestCount and friends, and showState builds a FriendRequestsAdapter over that same
 * list. FriendRequestsScrollListener calls loadMore when the list settles on its last row with the
 * footer visible. loadMore starts a FriendsApplyTask whose FriendRequestsCallback appends rows to
 * friends, drops the footer once a page comes back empty, and clears loadTask. On finish the
 * current requestCount goes back to the caller as the activity result.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.FriendsApplyListener;
import com.alnoto.cloudshopping.task.FriendsApplyTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请列表
 * @see {@link MessageCenterActivity#startActivityForResult(android.content.Intent, int)}
 */
@SuppressLint("InflateParams")
public class FriendRequestsActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "FriendRequestsActivity";

	//===========================================================
	// Constants
	//===========================================================

	public static final String refreshRequestCountAction = "com.alnoto.cloudshopping.ui.messages.FriendRequestsFragment.ACTION_REFRESH_REQUEST_COUNT";

	//===========================================================
	// Fields
	//===========================================================

	private TitleBar titleBar;

	/**
	 * Package-private so FriendRequestsCallback and FriendRequestsScrollListener can reach the
	 * list, adapter, rows, footer and task directly.
	 */
	ListView listView;
	private EmptyView emptyView;

	FriendRequestsAdapter adapter;

	/**
	 * The adapter holds this same list, so the callback appends to it in place and then calls
	 * notifyDataSetChanged instead of building a new adapter.
	 */
	List<Friend> friends;

	/**
	 * Total number of requests reported by the bean; showState compares it with friends.size() to
	 * decide whether more pages exist and the footer is needed.
	 */
	int requestCount;

	/**
	 * Loading indicator attached as a list footer only while rows remain to load; the scroll
	 * listener requires it to be visible before calling loadMore.
	 */
	View footerView;

	/**
	 * Non-null while a page request runs; loadMore starts a new one only when this is null, and
	 * FriendRequestsCallback.onFinish resets it.
	 */
	FriendsApplyTask loadTask;

	//===========================================================
	// Methods for/from SuperClass/Interfaces
	//===========================================================

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(R.id.view_title);
		listView = (ListView) findViewById(R.id.listView);
		emptyView = (EmptyView) findViewById(R.id.emptyView);

		// Created here but attached to the list only by showState(1), and only when more rows
		// remain.
		footerView = new LoadingStatusView(this);

		titleBar.setRightText(0, getString(R.string.top_reording));
		titleBar.setLeftIcon(258, this);

		super.initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void finish() {
		// MessageCenterActivity reads this count: a positive value updates the friend entry's
		// unread number and zero removes that entry.
		Intent data = new Intent(refreshRequestCountAction);
		data.putExtra("friendRequestCount", requestCount);

		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	public void initListeners() {
		listView.setOnScrollListener(scrollListener);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();

		// Key "1" matches the extra MessageCenterActivity puts the FriendsBean under when opening
		// this screen.
		FriendsBean bean = getIntent().getParcelableExtra("1");
		// Without a bean or rows, the count falls to 0 and the list starts empty, so refreshList
		// below also lands on the retry state.
		if (bean != null && bean.getRows() != null) {
			requestCount = bean.getCount();
			friends = bean.getRows();
		} else {
			requestCount = 0;
			friends = new ArrayList<Friend>();
			showState(4);
		}
		// Picks the list or the retry state from whether friends holds any rows.
		refreshList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both ids close the screen, which also returns the request count through finish.
		case 2131297434:
		case R.id.left:
			finish();
			break;

		default:
			break;
		}
	}

	//===========================================================
	// Other Methods
	//===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_requests_list);
	}

	/**
	 * <p>Title: showState</p>
	 * <p>Description:显示不同的页面 </p>
	 * @param itemId
	 */
	void showState(int itemId) {
		// State 0 shows the empty view with a toast, 1 shows the list, and 4 shows the retry view;
		// other values change nothing.
		switch (itemId) {
		case 0:
			emptyView.showEmptyState();
			listView.setVisibility(View.GONE);//将 listView 隐藏
			AppUtils.showTextToastOnMainThread(this, getString(R.string.content_empty));
			break;

		case 1:
			// A fresh adapter is built on each call, but over the shared friends list rather than
			// a copy.
			adapter = new FriendRequestsAdapter(this, friends);
			// The footer goes on only when not every request is loaded and none is attached yet;
			// for example a count of 25 with 10 rows adds it, while 10 of 10 does not, and the
			// footer check stops a second footer.
			if (friends.size() != requestCount && listView.getFooterViewsCount()==0) {
				listView.addFooterView(footerView);
			}
			// Set after the footer is added, so the list wraps the adapter in a
			// HeaderViewListAdapter, which FriendRequestsCallback checks before removing the
			// footer.
			listView.setAdapter(adapter);//设置listView 适配器
			emptyView.setVisibility(View.GONE);//隐藏 EMPTY RETRY
			listView.setVisibility(View.VISIBLE);//显示  listView
			break;

		case 4:
			emptyView.showRetryState();
			listView.setVisibility(View.GONE);//将listView 隐藏
			break;

		default:
			break;
		}
	}

	/**
	 * <p>Title: refreshList</p>
	 * <p>Description:刷新页面 </p>
	 */
	private void refreshList() {
		// A null or empty list shows the retry view rather than the empty view.
		if (friends != null && friends.size() > 0) {
			showState(1);
		} else {
			showState(4);
		}
	}

	/**
	 * Field initializers run before onCreate, so these listeners exist before initListeners
	 * attaches the scroll listener.
	 */
	private FriendsApplyListener loadListener = new FriendRequestsCallback(this);

	private PauseOnScrollListener scrollListener = new FriendRequestsScrollListener(this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);

	/**
	 * <p>Title: loadMore</p>
	 * <p>Description:加载更多好友信息 </p>
	 */
	final void loadMore() {

		// Uses the current list size for the bounds: with 10 rows loaded it asks for 11 through
		// 20; friends must not be null here.
		FriendsApplyTask oldTask = loadTask;
		if (oldTask == null) {
			loadTask = new FriendsApplyTask(this, friends.size() + 1,  friends.size() + 10, loadListener);
			loadTask.execute(new Void[0]);
		}
	}

	@Override
	protected void onPause()
	{
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		com.c.a.g.a(TAG);
		super.onResume();
	}

}
