/*
 * Builds the home screen as a pull-to-refresh list with two header views (a banner pager and a
 * navigation strip) followed by four section views: newest announcements, recommended goods, ad
 * banners and shared orders. On creation it first fills its lists from JSON strings cached in the
 * default shared preferences, and then starts a HomePageTask whose listener later calls
 * onHomeDataLoaded. A Timer drives banner auto-scroll, and a runnable posted to the handler drives
 * announcement countdowns. onPause cancels the timer and clears the announcing flag, and onResume
 * recreates both. onResume also merges raffle results and pending raffle goods from RaffleService
 * into the announcement list, and it fetches again once more than twenty seconds have passed since
 * the last load.
 */
package com.alnoto.cloudshopping.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.BannerPagerAdapter;
import com.alnoto.cloudshopping.adapter.HotGoodsAdapter;
import com.alnoto.cloudshopping.bean.ADBean;
import com.alnoto.cloudshopping.bean.HomePageBean;
import com.alnoto.cloudshopping.bean.NewHomePageBean;
import com.alnoto.cloudshopping.bean.RaffledGoodsBean;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.object.HomeAnnounce;
import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.object.HotGoods;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.task.HomePageListener;
import com.alnoto.cloudshopping.task.HomePageTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.ui.home.view.HomeBannerView;
import com.alnoto.cloudshopping.ui.home.view.LayoutViewHomeGoods;
import com.alnoto.cloudshopping.ui.home.view.LayoutViewNavigation;
import com.alnoto.cloudshopping.ui.home.view.LayoutViewNewest;
import com.alnoto.cloudshopping.ui.home.view.LayoutViewRecommend;
import com.alnoto.cloudshopping.ui.home.view.LayoutViewShaidan;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.messages.MessageCenterActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.ShareZxingDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * 首页Activity
 */
@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
@SuppressWarnings("deprecation")
public class HomeActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private static final String TAG = "HomeActivity";
	// Middle page index given to the banner pager adapter, so the pager can scroll both ways from
	// the start. The indicator dot is this value modulo the banner count, so with 3 banners 5000 %
	// 3 = 2.
	public static final int BANNER_START_POSITION = 5000;

	private EmptyView emptyView;

	TitleBar titleBar;

	boolean refreshPending;

	private LayoutViewNavigation navigationView;

	private LayoutViewRecommend recommendView;

	private LayoutViewHomeGoods homeGoodsView;

	private LayoutViewShaidan shaidanView;

	private ListView listView;

	private HotGoodsAdapter hotGoodsAdapter;

	private static final int DEFAULT_PAGE_SIZE = 10;

	// Countdown runnable posted to handler. The announcing flag stops mergeRaffleAnnounces from
	// posting it again while it is already posted.
	private AnnounceCountdownTask announceTask = new AnnounceCountdownTask(this);

	// Set whenever announceTask is posted. onPause clears it.
	boolean announcing = false;
	// 为true时不刷新界面显示
	boolean refreshSuspended = false;

	// Starts at construction time, so an onResume within twenty seconds of creation does not add a
	// second request to the one onCreate already started.
	private long lastLoadTime = System.currentTimeMillis();

	// Pixel height of the banner area, read from preferences or derived in loadData.
	private int bannerHeight; // Banner显示高度

	BannerPagerAdapter bannerAdapter = null;
	private MessageCountReceiver messageCountReceiver;

	// loadCachedData clears and refills banners, hotGoods and adBanners in place rather than
	// reassigning them. Adapters holding these lists therefore see the new contents on
	// notifyDataSetChanged.
	public List<Banner> banners = new ArrayList<Banner>();
	// Entries with codeState 2 are goods still being drawn and entries with 3 are finished ones.
	// mergeRaffleAnnounces trims the list to four entries.
	ArrayList<HomeAnnounce> announces = null;
	ArrayList<HotGoods> hotGoods = null;
	ArrayList<HomeShaidan> shaidans = null;
	HomePageTask homePageTask = null;

	HomeBannerView bannerView;// View的轮播列表实现
	LayoutViewNewest newestView;

	private Timer timer;

	private HomeAutoScrollTask autoScrollTask;

	private List<View> sectionViews;
	PullToRefreshListView pullToRefreshListView;

	List<Banner> adBanners = null;

	public static ADBean adBean;

	// Created on the thread that builds the activity. Its messages go to HomeMessageHandler, and
	// announceTask is posted through it.
	public Handler handler = new Handler(new HomeMessageHandler(this));

	// Set by loadHomeData so that a second HomePageTask is not started while one is running.
	boolean loading = false; // 是否正在刷新中

	boolean scrolling = false;
	// true while the user drags the banner pager; auto-scroll skips its tick then
	boolean isDestroyed = false;
	private HomePageListener homePageListener = new HomeDataCallback(this);

	// Image loader pause-on-scroll listener, configured with the helper's cache and load flags and
	// attached to the list in initListeners.
	private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener scrollListener = new HomeScrollListener(
			this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);

	public static HomePageBean homePageBean;

	final void onBannerPageSelected(int position) {
	}

	// Views exist only after setContentView has run initViews, and nothing is drawn once destroyed.
	final boolean isReady() {
		return newestView != null && !isActivityDestroyed();
	}

	// The banner advances by itself only while this page is in front.
	final boolean canAutoScrollBanner() {
		return isActivityResumed();
	}

	/**
	 * 未在加载中时启动首页数据请求
	 */
	final void loadHomeData() {
		// A call made while loading is already true does nothing, so requests never overlap from
		// this method.
		if (!loading) {
			loading = true;
			homePageTask = new HomePageTask(homePageListener);
			homePageTask.execute();
		}
	}

	private void loadCachedData() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		String result = pref.getString("home_data", "");

		NewHomePageBean homeBean;
		if (result != null && !"".equals(result)) {
			homeBean = BeanParser.parseHomePage(result);
			if (homeBean != null && homeBean.getCode() == 0) {

				// Finds the first finished entry (codeState 3). If there is none, the index ends
				// at announces.size(). Cached rows are inserted from this point, which keeps the
				// in-progress items ahead of it at the top.
				int nSplitterPotision = 0;
				for (; nSplitterPotision < announces.size(); nSplitterPotision++) {
					if (announces.get(nSplitterPotision).getCodeState() == 3) {
						break;
					}
				}

				if (homeBean.getRows1() != null) {
					// Inserts the cached rows only when fewer than four entries come before the
					// split point. It then cuts everything after the inserted block. For example,
					// [s2, f1, f2] with split 1 and 4 cached rows becomes 7 entries, and
					// subList(5, 7) is cleared, leaving [s2, r0, r1, r2, r3].
					if (nSplitterPotision < 4) {
						for (int j = 0; j < homeBean.getRows1().size(); ++j) {
							announces.add(nSplitterPotision + j, homeBean.getRows1().get(j));
						}

						if (announces.size() > homeBean.getRows1().size()) {
							announces.subList(nSplitterPotision + homeBean.getRows1().size(), announces.size()).clear();
						}
					}
				}

				if (homeBean.getRows2() != null) {
					// Hot goods are replaced in place so HotGoodsAdapter keeps the same list
					// instance.
					hotGoods.clear();
					for (int j = 0; j < homeBean.getRows2().size(); ++j) {
						hotGoods.add(homeBean.getRows2().get(j));
					}
				}
				if (homeBean.getRows3() != null) {
					// Shared orders are swapped by reference, not copied.
					shaidans = homeBean.getRows3();
				}
			}
		}

		// Cached banners replace the current ones only when the cache parses with code 0 and has
		// at least one row, so an empty cache leaves the existing banners alone.
		result = pref.getString("home_banner", "");
		if (result != null && !"".equals(result)) {
			final ADBean bannerBean = BeanParser.parseAd(result);
			if (bannerBean != null && bannerBean.getCode() == 0) {
				if (bannerBean.getRows() != null && bannerBean.getRows().size() > 0) {
					banners.clear();
					for (int j = 0; j < bannerBean.getRows().size(); ++j) {
						banners.add(bannerBean.getRows().get(j));
					}
					bannerAdapter.notifyDataSetChanged();
				}
			}
		}

		// 加载广告
		String result_big = pref.getString("home_ad_big", "");
		String result_small = pref
				.getString("home_ad_small", "");
		// Ads change only when both the big and the small cache parse with code 0 and have row
		// lists. Big rows go first, then small rows.
		if (result_big != null && !"".equals(result_big)
				&& result_small != null && !"".equals(result_small)) {
			final ADBean obj_big = BeanParser.parseAd(result_big);
			final ADBean obj_small = BeanParser.parseAd(result_small);
			if (obj_big != null && obj_big.getCode() == 0
					&& obj_small != null && obj_small.getCode() == 0) {
				if (obj_big.getRows() != null && obj_small.getRows() != null) {
					adBanners.clear();
					adBanners.addAll(obj_big.getRows());
					adBanners.addAll(obj_small.getRows());
				}
			}
		}

		if (!refreshSuspended) {
			refreshAdapters();
		}
	}

	// Shows cached content immediately, then the pull-to-refresh spinner, then starts the network
	// request.
	private void reloadData() {
		loadCachedData();
		pullToRefreshListView.setRefreshing();
		loadHomeData();
	}

	/* 合并揭晓数据和揭晓队列 */
	final void mergeRaffleAnnounces() {
		// Drops every in-progress (state 2) entry. The decrement compensates for the shift left
		// after each removal.
		for (int i = 0; i < announces.size(); ++i) {
			if (announces.get(i).getCodeState() == 2) {
				announces.remove(i);
				--i;
			}
		}

		if (RaffleService.pendingRaffleGoods != null && RaffleService.pendingRaffleGoods.size() > 0) {
			try {
				Set<Map.Entry<Integer, RaffleGoods>> items = RaffleService.pendingRaffleGoods
						.entrySet();
				for (Map.Entry<Integer, RaffleGoods> item : items) {
					RaffleGoods goods = item.getValue();
					HomeAnnounce announce = new HomeAnnounce();
					announce.setCodeID(goods.getCodeID());
					announce.setCodeGoodsPic(goods.getGoodsPic());
					announce.setCodeGoodsSName(goods.getGoodsSName());
					announce.setCodeState(2);
					announce.setUserName("");
					announce.setUserWeb("");

					// Skips goods already present, as judged by HomeAnnounce.equals. Each new item
					// is inserted at index 0, so items met later in the iteration end up nearer
					// the top.
					if (announces.indexOf(announce) < 0) {
						announces.add(0, announce);
					}
				}
			} catch (Exception e) {

			}

			// The view is rebound, and the countdown started, only when the pending queue is
			// non-empty.
			newestView.bindAnnounces(announces); // 修改首页揭晓列表显示内容
			if (!announcing) {
				announcing = true;
				handler.post(announceTask);
			}
		}

		// Keeps only the first four entries by removing from the end backwards.
		if (announces.size() > 4) {
			for (int i = announces.size() - 1; i >= 4; --i) {
				announces.remove(i);
			}
		}
	}

	// Turns in-progress entries into finished ones using results keyed by codeID. Each applied
	// result is removed from the map so it is used only once. onResume calls this before
	// mergeRaffleAnnounces, so finished items have state 3 and survive the merge's removal of
	// state 2 entries.
	final void updateRaffledAnnounces() {
		ArrayList<HomeAnnounce> raffles = new ArrayList<HomeAnnounce>();
		for (int i = 0; i < announces.size(); ++i) {
			if (announces.get(i).getCodeState() == 2) { // 查找“揭晓中”的item
				raffles.add(announces.get(i));
			}
		}

		if (RaffleService.raffledGoodsResults != null && RaffleService.raffledGoodsResults.size() > 0) {
			for (int i = 0; i < raffles.size(); ++i) {
				HomeAnnounce announce = (HomeAnnounce) raffles.get(i);
				RaffledGoodsBean goods = RaffleService.raffledGoodsResults
						.get(announce.getCodeID());
				if (goods != null) {
					announce.setCodeID(goods.getCodeID());
					announce.setCodeGoodsPic(goods.getGoodsPic());
					announce.setCodeGoodsSName(goods.getGoodsName());
					announce.setCodeState(3);
					announce.setUserName(goods.getUserName());
					announce.setUserWeb(goods.getUserWeb());

					RaffleService.raffledGoodsResults.remove(announce
							.getCodeID()); // 移出揭晓结果
				}
			}

			newestView.bindAnnounces(announces);
		}
	}

	/**
	 * 刷新界面各元素显示
	 */
	final void refreshAdapters() {
		// Returns early before initViews has created the views, and after the activity is
		// destroyed.
		if (!isReady()) {
			return;
		}

		// 顶部banner和指示器
		if (banners.size() > 0) {
			if (bannerAdapter != null) {
				if (bannerView.getViewPager() != null
						&& bannerView.getIndicator() != null) {
					bannerAdapter.notifyDataSetChanged();
					bannerView.getIndicator().setPointCount(
							banners.size());
					// Moves to banners.size() * 5000, a multiple of the banner count (3 banners
					// give 15000). With the position-modulo-count mapping that onHomeDataLoaded
					// uses for the indicator, this lands on banner 0, which matches point 0.
					bannerView.getViewPager().setCurrentItem(
							banners.size() * BANNER_START_POSITION);
					bannerView.getIndicator().setSelectedPoint(0);
				}
			}
		}

		// 继续揭晓，最新揭晓

		if (announces.size() > 0) {
			newestView.bindAnnounces(announces);
		}

		if (adBanners.size() > 0) {
			homeGoodsView.bindBanners(adBanners);
		}

		// 晒单分享
		if (shaidans.size() > 0) {
			shaidanView.bindShaidan(shaidans);
		}

		// 热门商品
		if (hotGoods.size() > 0) {
			hotGoodsAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 首页数据返回后设置顶部banner，result为1时处理
	 */
	public void onHomeDataLoaded(int result) {
		// Only result 1 touches the banner. The loading view is hidden for every result.
		if (result == 1) {
			if (banners != null && banners.size() > 0) {
				if (bannerAdapter == null && bannerView.getViewPager().getAdapter() == null) {
					bannerAdapter = new BannerPagerAdapter(this, getSupportFragmentManager(),
							banners, BANNER_START_POSITION);
					bannerView.getViewPager().setAdapter(bannerAdapter);
				} else {
					bannerAdapter = null;
					bannerAdapter = new BannerPagerAdapter(this, getSupportFragmentManager(),
							banners, BANNER_START_POSITION);
					bannerView.getViewPager().setAdapter(bannerAdapter);
				}
				bannerView.getViewPager().setTag(banners);
				bannerView.getViewPager().setOffscreenPageLimit(1);
				// Starts at BANNER_START_POSITION with the indicator at 5000 % banners.size(). For
				// example, 4 banners select point 0.
				bannerView.getViewPager().setCurrentItem(BANNER_START_POSITION, false);
				bannerView.getViewPager().setOnPageChangeListener(
						new HomePageChangeListener(this));
				bannerView.getIndicator().setPointCount(banners.size());
				bannerView.getIndicator().setSelectedPoint(
						BANNER_START_POSITION % banners.size());
				// Starts auto-scroll only if onResume has not already created a timer. The first
				// tick comes after 5 s and then every 4 s.
				if (timer == null) {
					timer = new Timer(true);
					autoScrollTask = new HomeAutoScrollTask(this);
					timer.schedule(autoScrollTask, 5000L, 4000L);
				}
			} else {
				// With no banners, the pager is emptied, the indicator dots are removed and the
				// pager height wraps its content, so the header collapses.
				bannerView.getViewPager().setAdapter(null);
				bannerView.getIndicator().removeAllViews();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				bannerView.getViewPager().setLayoutParams(params);
			}
		}
		hideLoading();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();
		/* 首页 */
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.prlv_store);
		pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(null);
		pullToRefreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.refresh_pull_label));
		pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refresh_refreshing_label));
		pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.refresh_release_label));

		pullToRefreshListView.setOnRefreshListener(new HomeRefreshListener(this));

		listView = pullToRefreshListView.getRefreshableView();

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleButton(View.VISIBLE, R.drawable.home_top_logo, null);
		titleBar.leftImage.setVisibility(View.VISIBLE);
		titleBar.rightImage.setVisibility(View.VISIBLE);

		// 错误提示页
		emptyView = (EmptyView) findViewById(R.id.evAccountLogin);
		// Hidden at first. A click on its container reaches onClick and runs reloadData.
		emptyView.setVisibility(View.GONE);
		emptyView.setContainerClickListener(this);
		bannerView = new HomeBannerView(this);
		bannerAdapter = new BannerPagerAdapter(this, getSupportFragmentManager(),
				banners, BANNER_START_POSITION);
		navigationView = new LayoutViewNavigation(this);

		newestView = new LayoutViewNewest(this);

		recommendView = new LayoutViewRecommend(this);
		hotGoodsAdapter = new HotGoodsAdapter(this, hotGoods);
		recommendView.getListView().setAdapter(hotGoodsAdapter);

		homeGoodsView = new LayoutViewHomeGoods(this);
		shaidanView = new LayoutViewShaidan(this);

		// 将各区块View添加到ListView

		listView.addHeaderView(bannerView);

		listView.addHeaderView(navigationView);
		sectionViews = new ArrayList<View>();
		sectionViews.add(newestView);
		sectionViews.add(recommendView);
		sectionViews.add(homeGoodsView);
		sectionViews.add(shaidanView);
		HomeListAdapter listAdapter = new HomeListAdapter(this, sectionViews);

		listView.setAdapter(listAdapter);

	}

	@Override
	public void loadData() {
		super.loadData();

		banners = new ArrayList<Banner>();
		adBanners = new ArrayList<Banner>();
		announces = new ArrayList<HomeAnnounce>();
		hotGoods = new ArrayList<HotGoods>();
		shaidans = new ArrayList<HomeShaidan>();

		// 获取保存的Banner显示高度
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		bannerHeight = pref.getInt(
				"BannderHeight", -2);
		// 如果未获取到，则根据设备宽度计算并保存
		if (bannerHeight <= 0) {
			// Derived as 15/32 of the screen width. For example, 1080 px gives 16200 / 32 = 506.
			// The result is saved so later launches read it. A stored value of zero or less,
			// including the -2 default for a missing key, triggers this computation.
			bannerHeight = AppUtils.getDisplayMetrics((Context) this).widthPixels * 15 / 32;
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(
					"BannderHeight", bannerHeight);
			editor.commit();
		}

	}

	public void initSettings() {

	}

	@Override
	public void initListeners() {
		super.initListeners();
		titleBar.leftImage.setOnClickListener(this);
		titleBar.rightImage.setOnClickListener(this);

		bannerView.getViewPager().setOnPageChangeListener(
				new HomePageChangeListener(this));

		recommendView.getListView().setOnItemClickListener(new GoodsItemClickListener(
				this));

		listView.setOnTouchListener(new HomeTouchListener(this));
		listView.setOnScrollListener(scrollListener);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		// 录入标题栏控件值
		titleBar.leftImage.setImageResource(R.drawable.home_top_left_icon);
		titleBar.rightImage.setImageResource(R.drawable.home_top_right_icon);

		bannerView.setContainerHeight(bannerHeight);

		bannerView.setAdapterAndPosition(bannerAdapter, banners.size(), BANNER_START_POSITION);
	}

	@Override
	public void onBackPressed() {
		// Back presses go to the tab host. Nothing happens if no host instance exists.
		if (MainTabActivity.getInstance() != null) {
			MainTabActivity.getInstance().onBackPressed();
		}
	}

	private void showShareDialog() {
		ShareZxingDialog mg = new ShareZxingDialog(this);
		mg.setCanceledOnTouchOutside(true);
		mg.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_container: // 错误提示页重试
			reloadData();
			break;

		case R.id.left_image: // 消息中心
			// Without a stored verify code, the login screen opens instead and slides up using the
			// tab host's transition.
			if (GlobalApplication.hasVerifyCode()) {
				Intent intent_message = new Intent(this,
						MessageCenterActivity.class);
				startActivity(intent_message);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				MainTabActivity.getInstance().overridePendingTransition(
						R.anim.activity_translate_up_in,
						R.anim.activity_translate_nochange);
			}
			break;

		case R.id.right_image: // 分享

			showShareDialog();
			break;

		default:
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is applied before setContentView, so the inflated layout uses it.
		setTheme(R.style.activity_home);
		setContentView(R.layout.activity_home);

		// 保存当前首页Activity引用
		GlobalApplication.putTempActivity("HomeActivity", this);

		// Published so RaffleService code can reach this screen. onDestroy clears it.
		RaffleService.homeActivity = this;

		initSettings();

		// Loads cached data and starts the first network request during creation.
		reloadData();

		messageCountReceiver = new MessageCountReceiver(this);
		// Listens for the new-message-count broadcast, which MessageCountReceiver handles.
		IntentFilter filter = new IntentFilter(
				"com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_MESSAGE_COUNT");
		registerReceiver(messageCountReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 移除当前首页Activity引用
		GlobalApplication.removeTempActivity("HomeActivity");

		if (timer != null) {

			timer.cancel();
		}
		RaffleService.homeActivity = null;
		// Exceptions from cancelling the task or unregistering the receiver are swallowed, so
		// teardown continues. For example, unregisterReceiver throws IllegalArgumentException for
		// a receiver that is not registered.
		try {
			if (homePageTask != null && !homePageTask.isCancelled()) {
				homePageTask.cancel(true);
				homePageTask = null;
			}
			if (messageCountReceiver != null) {
				unregisterReceiver(messageCountReceiver); // 注销广播
			}

		} catch (Exception e) {
		}
	}

	 @Override
	 protected void onPause() {
	 com.c.a.g.b(getLogTag());
		// A cancelled Timer cannot schedule again, so both references are nulled. This lets
		// onResume and onHomeDataLoaded build new ones.
		if (timer != null) {
			autoScrollTask.cancel();
			timer.cancel();
			timer = null;
			autoScrollTask = null;
		}

		if (announcing) {
			announcing = false;
		}

		super.onPause();
	 }

	 @Override
	 protected void onResume() {
		 com.c.a.g.a(getLogTag());
		 // Results are applied before the merge, so finished entries are not removed as
		 // in-progress ones.
		 updateRaffledAnnounces();
		 mergeRaffleAnnounces();

		// Throttles refetching to at most once per twenty seconds of resumes. lastLoadTime is
		// updated only here.
		if (System.currentTimeMillis() - lastLoadTime > 20 * 1000) {
			loadHomeData();
			lastLoadTime = System.currentTimeMillis();
		}
		if (timer == null) {
			timer = new Timer(true);
			autoScrollTask = new HomeAutoScrollTask(this);
			timer.schedule(autoScrollTask, 5 * 1000, 4 * 1000);

		}

		// Posted on every resume, regardless of the flag.
		announcing = true;
		handler.post(announceTask);

		// The left icon's badge shows the count held by the application instance.
		titleBar.setLeftCount(GlobalApplication.getInstance().getPageIndex());

		super.onResume();
	}

}
