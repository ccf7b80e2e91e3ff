/*
 * Shows newly revealed goods as a paged list, with a header of goods still counting down, filtered
 * by a sort chosen from an overlay list. RefreshGoodsTask reloads the first page and reports
 * through handler, whose NewestMessageCallback calls setViewState and refreshRaffleViews.
 * LoadMoreGoodsTask appends further pages as the user scrolls. The handler is registered with
 * RaffleService.messageHandlers from onCreate to onDestroy, and RaffleService's pendingRaffleGoods
 * and raffledGoodsResults maps decide which countdowns the header shows. codeIds and goodsList
 * together keep a codeID from being appended twice.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.analytics.agent.PageTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.RaffledGoodsAdapter;
import com.alnoto.cloudshopping.adapter.SortAdapter;
import com.alnoto.cloudshopping.adapter.SortSelectListener;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.object.RaffledGoods;
import com.alnoto.cloudshopping.object.Sort;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.nearly.MapNearlyActivity;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.RaffleView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 最新揭晓
 * 
 */
@SuppressLint("InflateParams")
public class NewestActivity extends BaseActivity implements View.OnClickListener,
		SortSelectListener {

	private static final String TAG = "NewestActivity";

	/**
	 * Static so the tasks can read it when building requests; 0 stands for all sorts, and loadData
	 * resets it to 0.
	 */
	public static int selectedSortId; // 当前选定的分类

	/**
	 * The same list object is handed to RaffledGoodsAdapter, so the tasks edit it in place and
	 * then notify the adapter.
	 */
	public List<RaffledGoods> goodsList;
	private List<Sort> sortList;

	private TitleBar titleBar;
	private View sortMask;
	private ListView sortListView;
	private SortAdapter sortAdapter;

	private View headerView;
	LinearLayout raffleContainer;
	ListView goodsListView;
	LoadingStatusView footerView;
	RaffledGoodsAdapter goodsAdapter;
	EmptyView emptyView;

	/**
	 * Comma-joined codeIDs of listed goods; after onCreate sets it to "", entries gain a leading
	 * comma, e.g. ",5,8".
	 */
	private String codeIds; // 已取得的揭晓的商品codeId的集合
	private static final int DEFAULT_PAGE_SIZE = 10;
	private static final int PAGE_SIZE = 30; // 页大小
	private static final int LOAD_MORE_THRESHOLD = 15;
	/**
	 * Each task field is non-null only while that task runs; the task sets it back to null when
	 * done, and callers start a new one only when it is null.
	 */
	RefreshGoodsTask refreshTask;
	LoadMoreGoodsTask loadMoreTask;
	private RaffleTickRunnable tickRunnable = new RaffleTickRunnable(this);
	/**
	 * Guards against a second post from refreshRaffleViews or onResume, and tells onPause whether
	 * there is a callback to remove.
	 */
	private boolean tickScheduled = false; // 标记是否正在刷新计数器
	/**
	 * Server-side record count from the last refresh; totalCount minus goodsList.size() is how
	 * many goods remain to load.
	 */
	public int totalCount = 0; // 总记录数

	/**
	 * When true, onResume starts a refresh. onActivityResult sets it false, so returning from a
	 * result-producing activity skips one refresh, and onResume sets it back to true.
	 */
	private boolean skipLoadOnResume = true;

	/**
	 * Receives the result codes sent by the tasks and the messages from RaffleService; see
	 * NewestMessageCallback.
	 */
	public Handler handler = new Handler(new NewestMessageCallback(this));

	private PauseOnScrollListener scrollListener = new LoadMoreScrollListener(
			this, ImageLoader.getInstance(),
			ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);

	private void initOptional() {
	}

	/**
	 * 刷新即将揭晓的商品视图
	 */
	void refreshRaffleViews() {

		// Rebuilds the header from scratch on each call, so views for goods that have been
		// revealed since disappear.
		raffleContainer.removeAllViews();

		if (RaffleService.pendingRaffleGoods != null
				&& RaffleService.pendingRaffleGoods.size() > 0) {

			Iterator<Map.Entry<Integer, RaffleGoods>> iter = RaffleService.pendingRaffleGoods
					.entrySet().iterator();

			List<RaffleGoods> list = new ArrayList<RaffleGoods>();
			while (iter.hasNext()) {
				Map.Entry<Integer, RaffleGoods> entry = iter.next();

				// A pending good is shown only if RaffleService has no result for it and its
				// codeID is not already in goodsList.
				if (!RaffleService.raffledGoodsResults.containsKey(entry
						.getKey())) {

					// 查询是否已开奖
					boolean raffled = containsGoods(entry.getKey());

					if (!raffled) {
						// Inserting at index 0 reverses the map's iteration order.
						list.add(0, entry.getValue());
					}
				}
			}

			// Falls back to 2 dp when the dimension resolves to 0 pixels; the same value pads the
			// container's sides and bottom and the top of each countdown view.
			int marginBottom = (int) getResources().getDimension(R.dimen.big);
			if (marginBottom == 0) {
				marginBottom = AppUtils.dpToPx(this, 2.0F);
			}

			raffleContainer.setPadding(marginBottom, 0, marginBottom,
					marginBottom);

			for (int i = 0; i < list.size(); i++) {
				RaffleView raffle = new RaffleView(this);
				raffle.setGoods(list.get(i));
				raffle.setPadding(0, marginBottom, 0, 0);
				raffleContainer.addView(raffle);
			}
			raffleContainer.setVisibility(View.VISIBLE);
		} else {
			raffleContainer.setVisibility(View.GONE);
		}

		// Starts the countdown tick only when there are countdown views, and cancels it once the
		// header is empty.
		if (raffleContainer != null && raffleContainer.getChildCount() > 0) {
			if (!tickScheduled) {
				handler.post(tickRunnable);
				tickScheduled = true;
			}
		} else {
			if (tickScheduled) {
				handler.removeCallbacks(tickRunnable);
				tickScheduled = false;
			}
		}
	}

	/**
	 * 查找选定的分类对应的名称
	 */
	private String getSortTitle() {

		// The last sort whose id matches wins; "所有商品" is shown as "全部分类", which is also the title
		// when sortList is null or nothing matches.
		String title = "全部分类";
		if (sortList != null) {
			for (int i = 0; i < sortList.size(); i++) {
				if (selectedSortId == sortList.get(i).getSortID()) {
					title = sortList.get(i).getSortName();
					if ("所有商品".equals(title)) {
						title = "全部分类";
					}
				}
			}
		}
		return title;
	}

	/**
	 * 重新生成codeIds
	 */
	final void rebuildCodeIds() {
		// Starting from "" rather than null gives the leading-comma form: goods 5 and 8 give
		// ",5,8".
		codeIds = "";
		if (goodsList != null && goodsList.size() > 0) {
			for (int i = 0; i < goodsList.size(); i++) {
				recordCodeId(goodsList.get(i).getCodeID());
			}
		}
	}

	public void refreshGoods() {
		showToast(getResources().getString(R.string.txt_please_wait));
		// The toast shows on every call, but a refresh that is already running is not restarted.
		if (refreshTask == null) {
			refreshTask = new RefreshGoodsTask(this);
			refreshTask.execute();
		}
	}

	public void scrollToTop() {
		if (goodsAdapter != null && goodsAdapter.getCount() > 0
				&& goodsListView != null) {
			// Position 0 is the header, so this brings the countdown area into view too.
			goodsListView.setSelection(0);
		}
	}

	/**
	 * 显示分类列表
	 */
	private void showSortList(boolean animate) {
		if (animate) {
			sortListView.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.alpha_in));
		}
		showMask(animate);
		sortListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示遮罩
	 */
	private void showMask(boolean animate) {
		if (animate) {
			sortMask.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.alpha_in_fast));
		}
		sortMask.setVisibility(View.VISIBLE);
	}

	private void hideSortListNoAnim() {
		hideSortList(false);
	}

	/**
	 * 隐藏分类列表
	 */
	private void hideSortList(boolean animate) {
		if (animate) {
			sortListView.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.alpha_out));
		}
		hideMask(animate);
		// Hidden with INVISIBLE, while initViews starts it as GONE; callers test only for VISIBLE,
		// so both mean hidden.
		sortListView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 隐藏遮罩
	 */
	private void hideMask(boolean animate) {
		if (animate) {
			sortMask.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.alpha_out_fast));
		}
		sortMask.setVisibility(View.INVISIBLE);
	}

	/**
	 * 添加最新商品
	 * 
	 * @param newGoods
	 */
	synchronized void addGoods(RaffledGoods newGoods) {
		if (newGoods != null) {

			if (goodsList == null) {
				goodsList = new ArrayList<RaffledGoods>();
			}
			recordCodeId(newGoods.getCodeID());

			// New goods go to the top of the list; the codeID is recorded first so later pages
			// skip it.
			goodsList.add(0, newGoods);

			if (goodsAdapter == null) {
				goodsAdapter = new RaffledGoodsAdapter(this, goodsList);
				if (goodsListView != null) {
					goodsListView.setAdapter(goodsAdapter);
				}
			} else {
				goodsAdapter.notifyDataSetChanged();
				if (raffleContainer != null) {
					raffleContainer.measure(0, 0);
				}
			}
		}

	}

	/**
	 * 记录一个codeID，避免重复加载
	 */
	void recordCodeId(int codeId) {
		if (codeIds == null) {
			codeIds = String.valueOf(codeId);
		} else if (("," + codeIds + ",").indexOf("," + codeId + ",") < 0) {
			codeIds += "," + codeId;
		}
	}

	/**
	 * Linear scan of goodsList by codeID; unlike hasCodeId, it does not depend on codeIds being
	 * current.
	 */
	boolean containsGoods(int id) {
		if (goodsList != null && goodsList.size() > 0) {
			for (int i = 0; i < goodsList.size(); i++) {
				if (id == goodsList.get(i).getCodeID()) {
					return true;
				}
			}
		}
		return false;
	}

	final boolean hasCodeId(int id) {
		// An empty or null codeIds holds nothing; otherwise the same comma wrapping as
		// recordCodeId applies, so ",5,8" becomes ",,5,8," and id 5 matches.
		return codeIds != null && !codeIds.equals("")
				&& ("," + codeIds + ",").indexOf("," + id + ",") >= 0;
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();

		emptyView = (EmptyView) findViewById(R.id.view_empty);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setRightText(0, "最新揭晓");
		titleBar.setArrowVisible(true);
		titleBar.leftImage.setImageResource(R.drawable.ic_menu);
		titleBar.leftImage.setVisibility(View.VISIBLE);

		// Inflated with a null parent, which the SuppressLint on the class covers.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.header_list_newest, null);

		raffleContainer = (LinearLayout) headerView
						.findViewById(R.id.layout_raffle_container);
		footerView = new LoadingStatusView(this);

		goodsListView = (ListView) findViewById(R.id.list);
		goodsListView.setCacheColorHint(0);
		goodsListView.setSelector(R.drawable.bg_selector);
		// Header and footer are added before any adapter is set, as ListView requires on older
		// Android versions; the list stays hidden until the first load result.
		goodsListView.addHeaderView(headerView);
		goodsListView.addFooterView(footerView);
		goodsListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		sortListView = (ListView) findViewById(R.id.list_sorts);
		sortListView.setVisibility(View.GONE);
		sortMask = findViewById(R.id.mask_sort);
	}

	@Override
	public void loadData() {
		super.loadData();

		if (goodsList == null) {
			goodsList = new ArrayList<RaffledGoods>();
		}

		sortList = ShoppingDao.getInstance().getSorts();
		if (sortList == null) {
			sortList = new ArrayList<Sort>();
		}

		// Renames "所有商品" to "全部分类" in the list shown and drops the sort with id 355.
		for (int i = 0; i < sortList.size(); i++) {
			if (sortList.get(i).getSortName().equals("所有商品")) {
				sortList.get(i).setSortName("全部分类");
			}
			if (sortList.get(i).getSortID() == 355) {
				sortList.remove(i);
			}
		}

		// Each loadData call goes back to all sorts.
		selectedSortId = 0; // 默认为全部分类
	}

	@Override
	public void initListeners() {
		super.initListeners();

		footerView.setRetryListener(this);
		emptyView.setContainerClickListener(this);
		sortMask.setOnClickListener(this);
		goodsListView.setOnScrollListener(scrollListener);
		titleBar.setTitleText(0, getSortTitle(), this);
		titleBar.leftImage.setOnClickListener(this);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();

		sortAdapter = new SortAdapter(this, sortList);
		sortAdapter.setOnSortSelectedListener(this);
		sortListView.setAdapter(sortAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		skipLoadOnResume = false;
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void setViewState(int state) {
		switch (state) {
		case 1:

			if (goodsAdapter == null) {

				// First result, with no adapter yet: if totalCount is already reached, the footer
				// is taken out; otherwise a footer removed by an earlier load is put back before
				// the adapter is created.
				if (totalCount - goodsList.size() <= 0
						&& goodsListView.getFooterViewsCount() > 0
						&& goodsListView.getAdapter() instanceof HeaderViewListAdapter) {

					goodsListView.setAdapter(null);
					goodsListView.removeFooterView(footerView);
				} else if (goodsListView.getFooterViewsCount() == 0) {
					goodsListView.addFooterView(footerView);
				}

				goodsAdapter = new RaffledGoodsAdapter(this, goodsList);
				goodsListView.setAdapter(goodsAdapter);
			} else {
				// Later refreshes reuse the adapter after RefreshGoodsTask has refilled goodsList,
				// and jump back to the top.
				goodsAdapter.notifyDataSetChanged();
				goodsListView.setSelection(0);
			}
			goodsListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			break;
		case 0:
			goodsListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			break;
		}
		// Runs for every state, including codes other than 0 and 1.
		hideLoading();
	}

	/**
	 * 选择分类
	 */
	@Override
	public void onSortSelected(int position) {
		hideSortList(true);
		int sortId = sortList.get(position).getSortID();
		// Reselecting the current sort only closes the list; a new sort updates the title and
		// refreshes 200 ms later through StartRefreshRunnable.
		if (sortId != selectedSortId) {
			selectedSortId = sortId;
			titleBar.setTitleText(0, getSortTitle(), this);
			handler.postDelayed(new StartRefreshRunnable(this), 200L);
		}
	}

	// 返回时，如果正在分类列表，则隐藏，否则回到首页
	@Override
	public void onBackPressed() {
		if (sortListView.getVisibility() == View.VISIBLE) {
			hideSortList(true);
		} else {
			// Back never finishes this screen: it either hides the sort list or switches
			// MainTabActivity to the home tab.
			MainTabActivity.getInstance().selectTab("home");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mask_sort: // 点击隐藏分类
			hideSortList(true);
			break;
		case R.id.empty_container: // 点击重试
			refreshGoods();
			break;
		case R.id.status_text: // 点击加载更多
			// On a footer tap, this loads more when goods remain and no load is running; while a
			// load runs, it only shows a wait toast.
			if (totalCount - goodsList.size() > 0 && loadMoreTask == null) {
				loadMoreTask = new LoadMoreGoodsTask(this);
				loadMoreTask.execute();
			} else if (loadMoreTask != null) {
				AppUtils.showLongToast(this,
						this.getString(R.string.txt_gauge_please_wait));
			} else if (totalCount - goodsList.size() > 0) {
				AppUtils.showLongToast(this,
						this.getString(R.string.txt_already_bottom));
			}
			break;
		case R.id.left_image:
		// The menu icon and this right title item both open the nearby map.
		case R.id.tv_title_right_2:
			startActivity(new Intent(NewestActivity.this,MapNearlyActivity.class));
			break;
		case R.id.title_text:// 点击显示分类
			if (sortListView.getVisibility() == View.VISIBLE) {
				hideSortList(true);
			} else {
				showSortList(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_newest);

		initOptional();

		GlobalApplication.putTempActivity(TAG, this);

		// Publishes this instance to RaffleService and MainTabActivity, and registers the handler
		// once so RaffleService messages reach NewestMessageCallback; onDestroy undoes the
		// RaffleService parts.
		RaffleService.newestActivity = this;
		MainTabActivity.getInstance().activities.put("newest", this);

		if (!RaffleService.messageHandlers.contains(handler)) {
			RaffleService.messageHandlers.add(handler);
		}
		showToast(getResources().getString(R.string.txt_please_wait));

		// codeIds starts as "" so that hasCodeId reports nothing recorded.
		codeIds = "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		GlobalApplication.removeTempActivity(TAG);
		RaffleService.newestActivity = null;

		// 退出时移除handler
		if (RaffleService.messageHandlers.contains(handler)) {
			RaffleService.messageHandlers.remove(handler);
		}
	}

	@Override
	protected void onPause() {
		PageTracker.onPageEnd(TAG);
		hideSortListNoAnim();

		// Stops the 10 ms countdown loop while the screen is not in front; onResume or
		// refreshRaffleViews posts it again.
		if (tickScheduled) {
			handler.removeCallbacks(tickRunnable);
			tickScheduled = false;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		PageTracker.onPageStart(TAG);
		// With all sorts selected, the title and the sort list highlight go back to position 0.
		if (selectedSortId == 0) {
			titleBar.setTitle("全部分类");
			sortAdapter.setSelectedPosition(0);
			sortAdapter.notifyDataSetChanged();
		}

		if (raffleContainer != null && raffleContainer.getChildCount() > 0
				&& !tickScheduled) {
			handler.post(tickRunnable);
			tickScheduled = true;
		}

		raffleContainer.requestLayout();

		// Refreshes on every resume, including the first after onCreate, unless onActivityResult
		// cleared the flag just before.
		if (skipLoadOnResume) {
			if (refreshTask == null) {
				refreshTask = new RefreshGoodsTask(this);
				refreshTask.execute();
			}
		}
		skipLoadOnResume = true;
		super.onResume();
	}

}
