/*
 * Searches within the user's own friends by keyword and opens a chat with the result that is
 * tapped. The search button saves the keyword and starts a FriendsPageTask that reports to
 * SearchResultCallback. loadMore fetches the next ten for the same keyword through
 * LoadMoreResultCallback, and updateViewState renders whatever results holds. finish reports
 * RESULT_OK to the caller only when dataChanged is set.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.task.FriendsPageListener;
import com.alnoto.cloudshopping.task.FriendsPageTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.LoadingStatusView;

import java.util.List;

/**
 * 搜索我的好友页面
 */
public class SearchMyFriendsActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "SearchMyFriendsActivity";

	/**
	 * 关闭区域
	 */
	LinearLayout closeArea;

	/**
	 * 搜索按钮
	 */
	private Button searchButton;
	
	/**
	 * 搜索输入框
	 */
	EditText searchInput;
	
	/**
	 * 返回功能按钮
	 */
	private ImageView backButton;

	/**
	 * 搜索结果列表
	 */
	ListView resultList;
	
	/**
	 * 加载更多提示
	 */
	View footerView;
	
	/**
	 * Adapter
	 */
	MyFriendsAdapter adapter;
	
	/**
	 * 搜索结果数据集合
	 */
	List<Friend> results;
	
	/**
	 * 首次搜索好友任务
	 */
	FriendsPageTask searchTask;
	
	/**
	 * 后续数据加载任务
	 */
	FriendsPageTask loadMoreTask;
	
	int pageIndex;
	
	/**
	 * 搜索关键词
	 */
	private String keyword;
	
	/**
	 * 有数据更新标识
	 */
	boolean dataChanged = false;

	/**
	 * 搜索好友回调
	 */
	private FriendsPageListener searchCallback = new SearchResultCallback(this);

	/**
	 * Receives friend-removal results through DeleteFriendResultCallback.
	 */
	DeleteFriendListener friendChangeListener = new DeleteFriendResultCallback(
			this);

	/**
	 * 加载更多数据回调
	 */
	private FriendsPageListener loadMoreCallback = new LoadMoreResultCallback(
			this);

	/**
	 * 好友列表滚动监听
	 */
	private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener scrollListener = new MyFriendsScrollListener(this,
			ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);
	
	/**
	 * 更新界面状态
	 * @param type
	 */
	void updateViewState(int type) {
		// Type 0 hides the list and shows a network toast, type 1 renders results, and type 4
		// reports that nothing was found.
		switch(type) {
		case 0:
			resultList.setVisibility(View.GONE);
			AppUtils.showTextToastOnMainThread(SearchMyFriendsActivity.this, getString(R.string.error_network_timeout));
			break;
		case 1:
			if(results != null && results.size() > 0) {
				adapter = new MyFriendsAdapter(this, results);
				// The footer is removed and the adapter cleared before the footer may be re-added,
				// so the new adapter is wrapped with the current footer set; the footer appears
				// only for 10 or more results.
				resultList.removeFooterView(footerView);
				resultList.setAdapter(null);
				if(results.size() >= 10) {
					resultList.addFooterView(footerView);
				}
				resultList.setAdapter(adapter);
				resultList.setVisibility(View.VISIBLE);
			} else if(results != null){
				// An empty result list is treated as a failed search.
				updateViewState(4);
			}
			break;
		case 4:
			AppUtils.showTextToastOnMainThread(SearchMyFriendsActivity.this, getString(R.string.friend_search_failure));
			resultList.setVisibility(View.GONE);
			break;
		}
	}
	
	final void loadMore() {
		// Paging always uses the saved keyword. If the user edited the box, it is reset so the
		// text matches what is being paged.
		if(!searchInput.getText().toString().equals(keyword)) {
			searchInput.setText(keyword);
		}
		if(loadMoreTask == null) {
			// Requests ten more after those already shown; with 20 results this asks for 21 to 30.
			// results must be non-null.
			loadMoreTask = new FriendsPageTask(this, keyword, results.size() + 1, results.size() + 10, loadMoreCallback);
	        loadMoreTask.execute();
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		closeArea = (LinearLayout)findViewById(R.id.close_layout);
		searchButton = (Button)findViewById(R.id.my_search_button);
		searchInput = (EditText)findViewById(R.id.search_input);
		backButton = (ImageView)findViewById(R.id.back_button);
		resultList = (ListView)findViewById(R.id.search_result_list);
		footerView = new LoadingStatusView(SearchMyFriendsActivity.this);
		super.initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void finish() {
		// Without a change the result code is left untouched, so the caller only reloads when
		// dataChanged was set.
		if(dataChanged) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		closeArea.setOnClickListener(this);
		resultList.setOnItemClickListener(this);
		resultList.setOnScrollListener(scrollListener);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button and the area outside the panel both close the screen.
		case R.id.back_button: // 返回
		case R.id.close_layout:
			finish();
			break;
		case R.id.my_search_button: // 搜索按钮
			if (searchInput.getText().toString() == null
					|| searchInput.getText().toString().equals("")) {
				AppUtils.showLongToast(SearchMyFriendsActivity.this,
						getString(R.string.friend_name_is_null));
			} else {
				keyword = searchInput.getText().toString();
				searchTask = new FriendsPageTask(this, keyword, searchCallback);
				searchTask.execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplication.putActivity(TAG, this);
		setContentView(R.layout.activity_search_my_friends);
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The bound skips the footer row at index results.size(). finish runs after every tap,
		// including a tap on the footer, so this screen always closes.
		if (position < results.size()) { // goto chat activity
			Intent intent = new Intent(SearchMyFriendsActivity.this,
					ChatActivity.class);
			intent.putExtra(ChatActivity.EXTRA_INCEPT_ID, results.get(position)
					.getUserID());
			intent.putExtra(ChatActivity.EXTRA_INCEPT_WEB, results.get(position)
					.getUserWeb());
			intent.putExtra(ChatActivity.EXTRA_INCEPT_NAME, results
					.get(position).getUserName());
			startActivity(intent);
		}

		finish();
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
