/*
 * Shows a paged list of MyPostState items loaded by MyPostStateTask and applies edits returned
 * from a child screen. onCreate builds the views, creates postList and starts the first load.
 * refreshList then shows the outcome: the list with a load-more footer, an error message, or an
 * empty state. The retry container restarts the load. A result with request code 10 either patches
 * the matching rows in place or reloads the list.
 */
package com.alnoto.cloudshopping.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MyPostState;
import com.alnoto.cloudshopping.task.MyPostStateTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;
import java.util.List;

public class MyPostSingleActivity extends BaseActivity implements
		View.OnClickListener {
	String logTag = "MyPostSingleActivity";
	TitleBar titleBar;
	ListView listView;
	MyPostLoadTask itemClickListener;
	BaseAdapter adapter;
	int totalCount;
	List<MyPostState> postList;
	EmptyView errorView;
	LinearLayout contentLayout;
	EmptyView emptyListView;
	LoadingStatusView loadMoreView;
	/**
	 * Intent extra key under which a returning screen puts the edited MyPostState;
	 * onActivityResult reads it.
	 */
	public static final String POSTED_KEY = "myPosted";
	//当前页码
	public int pageNumber = 1;
	
	/*
	 * 滚动加载监听
	 */
	private PauseOnScrollListener scrollListener = new MyPostScrollListener(this, ImageLoader.getInstance(),
			ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);
	
	//异步任务，用于加载“我的晒单”列表
	MyPostStateTask loadTask;
	/*
	 * 刷新显示列表
	 */
	final void refreshList(int param, String errorLogByTag) {
		// Makes sure the list exists before the size comparison and before an adapter is built on
		// it.
		if (postList == null) {
			postList = new ArrayList<MyPostState>();
		}
		// Example for the success path: with totalCount 25 and 20 rows, 5 remain and the footer
		// shows loading. At 25 of 25 the footer switches to its error state instead.
		if (param == 1) {
			if (totalCount - postList.size() > 0) {
				loadMoreView.showLoading();
			} else {
				loadMoreView.showError();
			}
			// The footer is added only when none exists, so refreshes never stack footers. It is
			// added before setAdapter, which older Android versions require for footers.
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(loadMoreView);
			}

			// Every successful refresh builds and sets a new adapter over postList rather than
			// notifying the old one.
			adapter = new MyPostAdapter(this, this, postList);
			listView.setAdapter(adapter);
			if (adapter.getCount() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyListView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyListView.showRetryState();
			}
			contentLayout.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		} else if (param == 4) {
			if (postList != null) {
				postList.clear();
			} else {
				postList = new ArrayList<MyPostState>();
			}
			if (adapter == null) {
				adapter = new MyPostAdapter(this, this, postList);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			contentLayout.setVisibility(View.GONE);
			errorView.showMessage(errorLogByTag);
		} else if (param == 0) {
			contentLayout.setVisibility(View.GONE);
			errorView.showEmptyState();
		}
		// Runs for every param value, so the loading indicator is dismissed whatever the outcome.
		hideLoading();
	}

	/**
	 * Called by the scroll listener while a page load is still running; the footer keeps
	 * showing its loading state.
	 */
	final void onLoadInProgress() {
		loadMoreView.showLoading();
	}

	private void initPageViews() {
		errorView = (EmptyView) findViewById(R.id.error);
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		emptyListView = (EmptyView) findViewById(R.id.list_empty);
		emptyListView.showRetryState();
		errorView.setContainerClickListener(this);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setRightText(0, "我的晒单");
		titleBar.setLeftIcon(258, this);

		listView = (ListView) findViewById(R.id.post_list);
		loadMoreView = new LoadingStatusView(this);
		listView.setOnScrollListener(scrollListener);

		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.list_selector_holo_light);

		contentLayout.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		emptyListView.setVisibility(View.GONE);
	}

	private void loadPostPage() {
		showToast(getResources().getString(R.string.loading_costly_data));
		// While loadTask is non-null, a call only shows the toast, so repeated retries cannot
		// start a second concurrent task. In this class only onDestroy resets the field to null.
		if (loadTask == null) {
			loadTask = new MyPostStateTask(this, new MyPostCallback(this));
			loadTask.execute(new Void[0]);
		}
	}

	@Override
	public String getLogTag() {
		return logTag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 10 with RESULT_OK is handled; all other results are ignored.
		case 10:
			if (Activity.RESULT_OK == resultCode) {
				if (data != null && data.getSerializableExtra(POSTED_KEY) != null) {
					MyPostState myPosted = (MyPostState) data.getSerializableExtra(POSTED_KEY);
					if (myPosted != null && postList != null) {
						for (int j = 0; j < postList.size(); j++) {
							// A match on a positive code ID copies the new post ID and content,
							// sets state 0, clears the state text and returns after the first hit.
							// A match on a positive post ID copies the same content except the ID
							// and keeps scanning, so every row with that post ID is updated. With
							// no match the list is left unchanged.
							if (myPosted.getCodeID() > 0 && postList.get(j).getCodeID() == myPosted.getCodeID()) {
								postList.get(j).setPostID(myPosted.getPostID());
								postList.get(j).setPostState(0);
								postList.get(j).setPostAllPic(myPosted.getPostAllPic());
								postList.get(j).setPostPic(myPosted.getPostAllPic());
								postList.get(j).setPostTime(myPosted.getPostTime());
								postList.get(j).setPostTitle(myPosted.getPostTitle());
								postList.get(j).setPostContent(myPosted.getPostContent());
								postList.get(j).setPostStateText("");
								adapter.notifyDataSetChanged();
								return;
							} else if (myPosted.getPostID() > 0 && postList.get(j).getPostID() == myPosted.getPostID()) {
								postList.get(j).setPostState(0);
								postList.get(j).setPostAllPic(myPosted.getPostAllPic());
								postList.get(j).setPostPic(myPosted.getPostAllPic());
								postList.get(j).setPostTime(myPosted.getPostTime());
								postList.get(j).setPostTitle(myPosted.getPostTitle());
								postList.get(j).setPostContent(myPosted.getPostContent());
								postList.get(j).setPostStateText("");
								adapter.notifyDataSetChanged();
							}
						}
					} else {
						// Without a list to patch, or without a returned post, the list is
						// reloaded through loadPostPage.
						loadPostPage();
					}
				} else {
					loadPostPage();
				}
			}

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.empty_container:
			loadPostPage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_post_single);
		GlobalApplication.putActivity(logTag, this);

		// The list is created before initPageViews and the first load, so refreshList and
		// onActivityResult find it non-null.
		postList = new ArrayList<MyPostState>();
		initPageViews();

		loadPostPage();
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(logTag);
		// Cancelling with interruption keeps a running load from delivering results to a destroyed
		// activity. Nulling the field matches the null check in loadPostPage.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		PageTracker.onPageEnd(logTag);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		PageTracker.onPageStart(logTag);
		super.onResume();
	}
}
