/*
 * Shows a paged list of shared posts under one of three sort orders, chosen from a drop-down panel
 * that opens when the title is tapped. Every reload path first sets page (1 for a fresh load, page
 * + 1 when scrolling reaches the end) and then calls loadPosts, which starts ShaidanFirstPageTask.
 * showState then binds a new PostAdapter over posts or shows the empty view. The public fields
 * page, pageSize, currentSortId and posts hold the paging state these paths share. A receiver
 * registered in onCreate lets other screens raise one post's counters through updatePostStat.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.analytics.agent.PageTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.PostAdapter;
import com.alnoto.cloudshopping.adapter.SortAdapter;
import com.alnoto.cloudshopping.adapter.SortSelectListener;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.object.Sort;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ShaidanActivity extends BaseActivity implements View.OnClickListener,
		SortSelectListener {
	private static final String TAG = "ShaidanActivity";

	/**
	 * Sort ids stored in the Sort objects and in currentSortId; loadData lists them in this order.
	 */
	public static final int SORT_LATEST = 10, SORT_POPULAR = 20,
			SORT_COMMENTS = 30;
	/**
	 * Values of the type extra read by the receiver: TYPE_HITS adds one hit, TYPE_REPLY adds one
	 * reply.
	 */
	public static final int TYPE_HITS = 0, TYPE_REPLY = 1;

	/**
	 * Starts as SORT_LATEST; onSortSelected changes it only when a different sort is picked.
	 */
	public int currentSortId = 10;
	/**
	 * pageSize is the size of a full page and stays 0 until set, so until then any list counts as
	 * full and the scroll listener may fetch more. page is 1-based.
	 */
	public int pageSize = 0, page = 1;
	public List<PostSingle> posts;

	private TitleBar titleBar;
	private EmptyView emptyView;
	private ListView sortList;
	private SortAdapter sortAdapter;
	ListView postList;
	PostAdapter postAdapter;
	/**
	 * LoadingStatusView that showState adds under the posts when fewer than pageSize posts are
	 * shown.
	 */
	View footerView;
	private View maskView;
	private ShaidanActivity$RefreshUIReceiver refreshReceiver;

	private List<Sort> sorts;

	/**
	 * Walks posts, which must already be loaded, and changes only the first post whose id matches.
	 * A type other than the two known ones changes nothing but still refreshes the adapter.
	 * Example: type 1 for a post with 3 replies sets 4 and redraws the list.
	 */
	final void updatePostStat(int postID, int type) {
		if (postID > -1 && type > -1) {
			for (int i = 0; i < posts.size(); i++) {
				if (posts.get(i).getPostID() == postID) {
					switch (type) {
					case TYPE_HITS:
						posts.get(i).setPostHits(posts.get(i).getPostHits() + 1);
						break;
					case TYPE_REPLY:
						posts.get(i).setPostReplyCount(
								posts.get(i).getPostReplyCount() + 1);
						break;
					}
					postAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Plays the panel's animation and then the mask's before making both visible; with
	 * useAnimation false they just appear.
	 */
	private void showSortPanel(boolean useAnimation) {
		if (useAnimation) {
			Animation anim = AnimationUtils.loadAnimation(this,
					2130968594);
			sortList.startAnimation(anim);
		}

		showMask(useAnimation);

		sortList.setVisibility(View.VISIBLE);
	}

	@Override
	public void initViews() {
		super.initViews();

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(0, "晒单分享");
		titleBar.setArrowVisible(true);
		// The left title icon reloads from page 1 instead of navigating back.
		titleBar.setLeftIcon(258, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				page = 1;
				loadPosts();
			}
		});
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		sortList = (ListView) findViewById(R.id.sort_list);
		maskView = findViewById(R.id.mask_view);
		footerView = new LoadingStatusView(ShaidanActivity.this);
		postList = (ListView) findViewById(R.id.post_list);

		// The empty view stays hidden until showState(0).
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Every caller sets page before calling this; a string-resource toast is shown while
	 * ShaidanFirstPageTask runs with this activity.
	 */
	final void loadPosts() {
		showToast(getResources().getString(2131361953));
		new ShaidanFirstPageTask(ShaidanActivity.this).execute();
	}

	@Override
	public void loadData() {
		super.loadData();

		// initAdapter hands this list to SortAdapter, so it has to be built first; the three sorts
		// appear in the panel in insertion order.
		sorts = new ArrayList<Sort>();

		Sort sort = new Sort();
		sort.setSortID(SORT_LATEST);
		sort.setSortName("最新晒单");
		sorts.add(sort);

		sort = new Sort();
		sort.setSortID(SORT_POPULAR);
		sort.setSortName("人气晒单");
		sorts.add(sort);

		sort = new Sort();
		sort.setSortID(SORT_COMMENTS);
		sort.setSortName("评论最多");
		sorts.add(sort);

		currentSortId = SORT_LATEST;
	}

	/**
	 * Scans every sort for one whose id equals currentSortId, so the last match wins. If sorts is
	 * null or nothing matches, it returns the default title, and a sort carrying the checked name
	 * is also mapped to that default. Example: currentSortId 20 returns the second sort's name.
	 */
	private String getSortTitle() {
		String title = "所有商品";
		if (sorts != null) {
			for (int i = 0; i < sorts.size(); i++) {
				if (currentSortId == sorts.get(i).getSortID()) {
					title = sorts.get(i).getSortName();
					if ("全部".equals(title)) {
						title = "所有商品";
					}
				}
			}
		}
		return title;
	}

	/**
	 * Closes the panel without animation.
	 */
	private void closeSortPanel() {
		hideSortPanel(false);
	}

	@Override
	public void finish() {
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// the catch lets finish continue regardless.
		try {
			if (refreshReceiver != null) {
				unregisterReceiver(refreshReceiver);
			}
		} catch (Exception e) {

		}

		super.finish();
	}

	@Override
	public void initListeners() {
		super.initListeners();

		// Clicks on the empty view's container and on the mask are handled in onClick.
		emptyView.setContainerClickListener(this);
		maskView.setOnClickListener(this);
		postList.setOnScrollListener(scrollListener);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();

		// Needs sorts from loadData and titleBar from initViews. A click on the title text reaches
		// onClick as R.id.title_text.
		titleBar.setTitleText(0, getSortTitle(), this);

		sortAdapter = new SortAdapter(ShaidanActivity.this, sorts);
		sortAdapter.setOnSortSelectedListener(this);
		sortAdapter.setShowIcon(false);
		sortList.setAdapter(sortAdapter);
	}

	@Override
	public void onSortSelected(int position) {
		hideSortPanel(true);
		// Picking the current sort only closes the panel. A different sort resets page to 1 and
		// reloads 200 ms later through a Handler. The title is refreshed in both cases.
		if (sorts.get(position).getSortID() != currentSortId) {
			currentSortId = sorts.get(position).getSortID();
			page = 1;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					loadPosts();
				}
			}, 200);
		}

		titleBar.setTitleText(0, getSortTitle(), this);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open sort panel first; the panel counts as closed once it is INVISIBLE.
		if (sortList.getVisibility() == View.VISIBLE) {
			hideSortPanel(true);
		} else {
			super.onBackPressed();
		}
	}

	// state 1 shows the loaded posts, state 0 shows the empty view
	void showState(int state) {
		if (state == 1) {
			// A new adapter over the whole posts list is built on every call.
			postAdapter = new PostAdapter(this, posts);
			// The footer is added once when fewer than pageSize posts are shown, and removed when
			// a full page is shown. ListView wraps its adapter in a HeaderViewListAdapter while
			// footers exist, which is what this test checks. Example: pageSize 10 with 7 posts
			// adds the footer; a later call with 10 posts removes it.
			if (posts.size() < pageSize && postList.getFooterViewsCount() == 0) {
				postList.addFooterView(footerView);
			} else if ((postList.getAdapter() instanceof HeaderViewListAdapter)
					&& posts.size() >= pageSize) {
				postList.removeFooterView(footerView);
			}
			// Footer changes come before setAdapter, so the list is bound with its footers already
			// in place.
			postList.setAdapter(postAdapter);
			emptyView.setVisibility(View.GONE);
			postList.setVisibility(View.VISIBLE);
		} else if (state == 0) {
			postList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}

		// hideLoading runs for either state.
		hideLoading();
	}

	private void hideSortPanel(boolean useAnimation) {

		if (useAnimation) {
			Animation anim = AnimationUtils.loadAnimation(this,
					2130968601);
			sortList.startAnimation(anim);
		}

		hideMask(useAnimation);

		// INVISIBLE keeps the panel laid out, and the VISIBLE checks in onClick and onBackPressed
		// treat it as closed.
		sortList.setVisibility(View.INVISIBLE);
	}

	private void showMask(boolean useAnimation) {
		if (useAnimation) {
			Animation anim = AnimationUtils
					.loadAnimation(this, 2130968581);
			maskView.startAnimation(anim);
		}
		maskView.setVisibility(View.VISIBLE);
	}

	private void hideMask(boolean useAnimation) {
		if (useAnimation) {
			Animation anim = AnimationUtils.loadAnimation(this,
					2130968584);
			maskView.startAnimation(anim);
		}
		maskView.setVisibility(View.INVISIBLE);
	}

	private void setupViews() {
	}

	/**
	 * Pauses image loading while the list moves, using the two ImageLoaderHelper flags as its
	 * pause-on-scroll and pause-on-fling switches. It also drives infinite scrolling.
	 */
	private PauseOnScrollListener scrollListener = new PauseOnScrollListener(
			ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled) {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (posts == null) {
				return;
			}
			// Loads more only once the loaded count reaches pageSize. lastIndex equal to
			// totalItemCount means the last row is on screen; lastIndex > visibleItemCount means
			// the list has scrolled past its top, so a list that fits on one screen never pages.
			// Example: first 5, visible 10, total 15 loads page + 1; first 0, visible 10, total 10
			// does not.
			if (posts.size() >= pageSize) {
				int lastIndex = firstVisibleItem + visibleItemCount;
				if (lastIndex == totalItemCount
						&& lastIndex > visibleItemCount && !loading) {
					loading = true;
					page = page + 1;
					loadPosts();
				}
			}
		}
	};

	/**
	 * Set before a scroll-triggered load, so repeated onScroll calls at the bottom start only one
	 * request.
	 */
	boolean loading = false;

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_text:
			if (sortList.getVisibility() == View.VISIBLE) {
				hideSortPanel(true);
			} else {
				showSortPanel(true);
			}
			break;
		case R.id.mask_view:
			hideSortPanel(true);
			break;
		// Tapping the empty view retries from page 1.
		case R.id.empty_container:
			page = 1;
			loadPosts();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903086);
		// Registered in GlobalApplication under TAG; onDestroy removes it.
		GlobalApplication.putActivity(TAG, this);

		setupViews();

		loadPosts();

		// Uses the same action as ShaidanDetailActivity's receiver; this receiver reacts only to
		// broadcasts that carry postID and type.
		refreshReceiver = new ShaidanActivity$RefreshUIReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.alnoto.cloudshopping.ui.goods.UPDATE_POST");
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onPause() {
		// Page tracking pairs onPageStart in onResume with onPageEnd here.
		PageTracker.onPageEnd(TAG);
		// The sort panel closes without animation on leaving, so it is closed on return.
		closeSortPanel();
		super.onPause();
	}

	@Override
	protected void onResume() {
		PageTracker.onPageStart(TAG);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

}
