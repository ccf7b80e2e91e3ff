/*
 * Runs a site-wide friend search that has two data sources. One is a list loaded by
 * FriendSearchTask and kept in cachedResults; the other is keyword results in searchResults from
 * SearchFriendsTask. updateViewState shows results and sets isSearching; restoreState shows the
 * cached list with the header and clears it. Back presses use that flag to return from results to
 * the cached list before leaving. loadNextPage picks a task by mode, and each task field blocks a
 * second start while it is non-null.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.FriendSearchCallback;
import com.alnoto.cloudshopping.task.FriendSearchTask;
import com.alnoto.cloudshopping.task.FriendsSearchListener;
import com.alnoto.cloudshopping.task.SearchFriendsHotListener;
import com.alnoto.cloudshopping.task.SearchFriendsHotTask;
import com.alnoto.cloudshopping.task.SearchFriendsTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

/**
 * 搜索全站朋友
 */
@SuppressLint("InflateParams")
public class SearchAllFriendsActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "SearchFriendsActivity";
	
	/**
	 * mode starts as MODE_LIST and decides which task loadNextPage starts.
	 */
	private static final int MODE_LIST = 1;
	private static final int MODE_SEARCH = 2;
	
	/**
	 * 标题栏
	 */
	private TitleBar titleBar;
	
	/**
	 * 搜索输入框
	 */
	EditText searchInput;
	
	/**
	 * 搜索按钮
	 */
	private Button searchButton;
	
	/**
	 * 头部视图
	 */
	private View headerView;
	
	/**
	 * 头部视图点击区域
	 */
	private LinearLayout headerSearchLayout;
	
	/**
	 * 加载更多状态提示
	 */
	View footerView;
	
	/**
	 * 列表展示区
	 */
	ListView listView;

	/**
	 * 列表 Adapter
	 */
	AllFriendsAdapter adapter;
	
	/**
	 * 无数据提示层
	 */
	private EmptyView emptyView;
	
	/**
	 * 搜索全部好友任务
	 */
	SearchFriendsTask searchTask;
	
	/**
	 * 获取好友列表任务
	 */
	FriendSearchTask listTask;
	
	/**
	 * 翻页查询任务
	 */
	SearchFriendsHotTask pageTask;
	
	/**
	 * 搜索结果
	 */
	List<Friend> searchResults;	
	
	/**
	 * 缓存的好友列表数据
	 */
	List<Friend> cachedResults;
	
	int totalCount;
	
	/**
	 * 搜索关键词
	 */
	String keyword;
	
	/**
	 * Start index passed to SearchFriendsHotTask for the next page in search mode.
	 */
	int nextIndex;
	
	/**
	 * 当前模式
	 */
	private int mode = MODE_LIST;
	
	/**
	 * 正在显示搜索结果
	 */
	boolean isSearching = false;
	
	/**
	 * 首次搜索回调
	 */
	private FriendsSearchListener searchCallback = new SearchFriendsLoadCallback(this);

	/**
	 * Second keyword-search callback, SearchFriendsRefreshCallback, kept package-visible.
	 */
	FriendsSearchListener keywordCallback = new SearchFriendsRefreshCallback(this);

	/**
	 * 加载好友列表回调
	 */
	private FriendSearchCallback listCallback = new SearchAllFriendsCallback(this);

	/**
	 * 翻页回调
	 */
	private SearchFriendsHotListener pageCallback = new AllFriendsPagingListener(this);
	
	/**
	 * 列表滚动监听
	 */
	private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener scrollListener = new AllFriendsScrollListener(this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);
	
	/**
	 * 更新界面状态
	 */
	void updateViewState(int type) {
		// Set for every type, including errors, so a back press after any search attempt first
		// tries to return to the cached list.
		isSearching = true;
		switch(type) {
		case 0:
			hideHeader();
			emptyView.showEmptyState();
			emptyView.setOnClickListener(this);
			listView.setVisibility(View.GONE);
			AppUtils.showTextToastOnMainThread(SearchAllFriendsActivity.this, getString(R.string.error_network_timeout));
			break;
		case 1:			
			if(searchResults != null) {
				hideHeader();
				adapter = new AllFriendsAdapter(SearchAllFriendsActivity.this, searchResults);
				// A footer is shown for 10 or more results, and the count check keeps it from
				// being added twice. It is removed only when one is present and the list is
				// wrapped in a HeaderViewListAdapter, which ListView uses once header or footer
				// views exist.
				if(searchResults.size() >= 10) {
					if(listView.getFooterViewsCount() == 0) {
						listView.addFooterView(footerView);
					}
				} else {
					if(listView.getFooterViewsCount() > 0 && listView.getAdapter() instanceof HeaderViewListAdapter) {
						listView.removeFooterView(footerView);
					}
				}
				listView.setAdapter(adapter);
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			// A failure shows a dialog with only a cancel button. The screen then falls back to
			// the cached list if there is one; otherwise it shows the retry state with the empty
			// view's click listener removed, so tapping it does nothing.
			GlobalDialog dialog = new GlobalDialog(SearchAllFriendsActivity.this);
			dialog.show();
			dialog.setTitleTextSize(15);
			dialog.setTitleText(getString(R.string.friend_search_failure));
			dialog.setNegativeButton(getString(R.string.cancel), new DismissClickListener(this, dialog));
			
			if(cachedResults == null || cachedResults.size() <= 0) {
				emptyView.showRetryState();
				listView.setVisibility(View.GONE);
				emptyView.setOnClickListener(null);
			} else {
				restoreState(1);
			}
			
			break;
		}
	}
	
	/**
	 * 恢复缓存的好友列表
	 * @param type
	 */
	final void restoreState(int type) {
		// Cleared so the next back press leaves the screen instead of restoring again.
		isSearching = false;
		switch(type) {
		case 0:
			showHeader();
			emptyView.showEmptyState();
			emptyView.setOnClickListener(this);
			listView.setVisibility(View.GONE);
			AppUtils.showTextToastOnMainThread(SearchAllFriendsActivity.this, getString(R.string.error_network_timeout));
			break;
		case 1:			
			// The cached list is shown without the loading footer.
			if(listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
			adapter = new AllFriendsAdapter(SearchAllFriendsActivity.this, cachedResults);
			listView.setAdapter(adapter);
			showHeader();
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			break;
		case 4:
			emptyView.showRetryState();
			emptyView.setOnClickListener(this);
			listView.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 开始搜索
	 */
	private void startSearch() {
		// Empty input only shows a toast. Otherwise the keyword is saved and a new search task
		// starts on every press, even if one is already running.
		if(searchInput.getText().toString() == null || searchInput.getText().toString().equals("")) {
			AppUtils.showLongToast(SearchAllFriendsActivity.this, getString(R.string.friend_name_is_null));
		} else {
			keyword = searchInput.getText().toString();
			searchTask = new SearchFriendsTask(this, keyword, searchCallback);
			searchTask.execute();
		}
	}
	
	/**
	 * 读取下一页好友数据
	 */
	private void loadNextPage() {
		// Each branch starts its task only when the matching field is null.
		if(mode == MODE_SEARCH) {
			if(pageTask == null) {
				pageTask = new SearchFriendsHotTask(this, nextIndex, pageCallback);
				pageTask.execute();
			}
		} else if(mode == MODE_LIST){
			if(listTask == null) {
				listTask = new FriendSearchTask(this, listCallback);
				listTask.execute();
			}
		}
	}
	
	/**
	 * 隐藏头部视图
	 */
	private void hideHeader() {
		if(headerView.getVisibility() == View.VISIBLE) {
			headerView.setVisibility(View.GONE);
			// A negative top padding of -104 collapses the header row, and showHeader restores 20
			// on each side. Both act only on a visibility change, so repeated calls do nothing.
			headerView.setPadding(0, -104, 0, 0);
		}
	}
	
	/**
	 * 显示头部视图
	 */
	private void showHeader() {
		if(headerView.getVisibility() == View.GONE) {
			headerView.setVisibility(View.VISIBLE);
			headerView.setPadding(20, 20, 20, 20);
		}
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBar)findViewById(R.id.search_title_bar);
		listView = (ListView)findViewById(R.id.friend_list);
		emptyView = (EmptyView)findViewById(R.id.search_loading_layout);
		searchInput = (EditText)findViewById(R.id.friend_name);
		searchButton = (Button)findViewById(R.id.search_button);
		
		// The header is inflated with no parent and added before any adapter is set, which
		// ListView needs for headers on older platform versions.
		headerView = LayoutInflater.from(this).inflate(R.layout.view_search_list_h, null);
		headerSearchLayout = (LinearLayout)headerView.findViewById(R.id.find_friend_layout);
		listView.addHeaderView(headerView);
		footerView = new LoadingStatusView(this);
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		headerSearchLayout.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView.setOnScrollListener(scrollListener);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		titleBar.setLeftIcon(258, this);
		titleBar.setRightText(0, getString(R.string.add_friends));
		// The first page of the friend list loads as soon as the screen is set up.
		loadNextPage();
	}
	
	@Override
	public void onBackPressed() {
		// While results are shown and a cached list exists, back restores the list and clears the
		// input instead of closing.
		if(isSearching && cachedResults != null && cachedResults.size() > 0) {
			restoreState(1);
			searchInput.setText("");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.search_button:			// 搜索按钮
				startSearch();
				break;
			case R.id.find_friend_layout:		// 头部视图点击区域
				loadNextPage();
				break;
			case R.id.search_loading_layout:	// 空结果提示层
				// Header visibility tells the two modes apart: a visible header means the list
				// view failed, so the page is reloaded; otherwise the search is re-run with the
				// current input.
				if(headerView.getVisibility() == View.VISIBLE) {
					loadNextPage();
				} else {
					startSearch();
				}
				break;
			// Replays the click on whichever control matches the current state, so it repeats
			// either the search or the list load.
			case R.id.add_my_friend_text:
				if(isSearching) {
					onClick(searchButton);
				} else {
					onClick(headerSearchLayout);
				}
				break;
			case R.id.left:				// 返回按钮
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplication.putActivity(TAG, this);
		setContentView(R.layout.activity_search_friends);
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);	
		super.onDestroy();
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
