/*
 * Runs the limited-time purchase screen: a pull-to-refresh goods list whose header holds a banner
 * and a text switcher that shows the latest winners, plus a title bar with the cart count. The
 * callback, receiver, scroll-listener and timer-task objects are each built with this activity,
 * and most fields are package-private, so those objects can read and update its state from outside
 * the class. The views are bound in initViews, listeners are attached in initListeners, and
 * initAdapter configures the list and starts the first goods load. showState then switches between
 * the empty, list and error displays.
 */
package com.alnoto.cloudshopping.ui.limit;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.analytics.agent.PageTracker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.GoodsRowAdapter;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.object.LimitBuyNewLottery;
import com.alnoto.cloudshopping.task.LimitBuyLotteryListener;
import com.alnoto.cloudshopping.task.LimitBuyLotteryTask;
import com.alnoto.cloudshopping.task.LimitGoodsCallback;
import com.alnoto.cloudshopping.task.LimitGoodsLoadTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 限时抢界面
 */
@SuppressLint({ "InflateParams", "RtlHardcoded" })
public class LimitedGoodsActivity extends BaseActivity implements View.OnClickListener,
	ViewSwitcher.ViewFactory{
	
	private static final String TAG = "LimitedGoodsActivity";
	
	public static final String ACTION_ANIM_TO_CART = "action_anim_to_cart";

    /****控件****/
    TitleBar titleBar;
    EmptyView emptyView;
	PullToRefreshListView refreshListView;
	ListView listView;
	View headerView;
	View footerView;
	TextSwitcher lotterySwitcher;//最新揭晓
	// A value of -1 means no winner entry has been shown yet.
	int currentLotteryIndex = -1;//正在播放的揭晓数据的index
	String maxSecond = String.valueOf(0);

	/****数据****/
	boolean lotteryHintShown = false;//默认不显示提示
	// While this reference is non-null, loadGoods starts no new task.
	LimitGoodsLoadTask goodsLoadTask;
	LimitBuyLotteryTask lotteryTask;
	List<Goods> goodsList;
	GoodsRowAdapter goodsAdapter;
	// This is the total number of goods available, compared against goodsList.size() to decide
	// whether more pages remain.
	int goodsCount;
	List<LimitBuyNewLottery> lotteries;//揭晓数据
	boolean paused;//标记页面是否处于暂停状态

	/****回调接口****/
	private LimitGoodsCallback goodsLoadListener = new LimitedGoodsLoadCallback(this);//商品加载回调
	LimitGoodsCallback refreshListener = new LimitedGoodsRefreshCallback(this);//商品刷新
	private BroadcastReceiver cartAnimReceiver = new CartAnimationReceiver(this);//动画回调
	Timer lotteryTimer = new Timer();//揭晓定时器
	/****定时器回调，用于轮播下一条获奖记录****/
	TimerTask lotteryTimerTask = new LotteryTimerTask(this);
	/****最新揭晓请求回调****/
	LimitBuyLotteryListener lotteryResultListener = new LimitLotteryListener(this);
	// This listener is attached to the list's scroll events in initListeners and is also given the
	// shared image loader.
	private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener scrollListener = new ScrollLoadListener(this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);
	LimitGoodsCallback pullListener = new GoodsLoadCallback(this);
	
	// Only states 0, 1 and 4 are handled, and any other value leaves the views unchanged. State 1
	// needs goodsList to be non-null.
	void showState(int state){
		switch(state){
		case 0://显示空数据状态
			emptyView.showEmptyState();
			refreshListView.setVisibility(View.GONE);
			break;
		case 1://显示商品列表
			// The loading footer appears only while more goods remain. For example, with 10 of 25
			// goods loaded the footer is added, and once 25 are loaded it is removed. Checking
			// getFooterViewsCount keeps it from being added twice.
			if(goodsList.size() < goodsCount && listView.getFooterViewsCount() == 0){
				listView.addFooterView(footerView);
			}else if(goodsList.size() >= goodsCount && listView.getFooterViewsCount() > 0){
				listView.removeFooterView(footerView);
			}
			
			// The adapter is created once around goodsList, and later calls only notify it. So new
			// data must go into the same list object for it to appear.
			if(goodsAdapter == null){
				goodsAdapter = new GoodsRowAdapter(this, goodsList);
				listView.setAdapter(goodsAdapter);
			}else{
				goodsAdapter.notifyDataSetChanged();
			}
			refreshListView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			break;
		case 4://显示请求结果错误状态
			emptyView.showRetryState();
			refreshListView.setVisibility(View.GONE);
			break;
		}
	}
	
	void showLottery(LimitBuyNewLottery notice){
		String prefix = getString(R.string.lucky_user_qiang);
		String middle = getString(R.string.lucky_user_fen_no);
		String suffix = getString(R.string.lucky_user_get);

		// The text is built as prefix, user name, middle, buy count, suffix, then goods name. Only
		// the user name and the count are coloured.
		SpannableString fullString=new SpannableString(prefix + notice.getUserName() + middle + notice.getBuyNum() + suffix + notice.getGoodsName());
		// The span covers the user name. With a prefix of length 2 and the name "abc", it runs
		// from 2 to 5. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
		fullString.setSpan(new ColorSpan(getResources().getColor(R.color.orange)), prefix.length(), prefix.length()+notice.getUserName().length(), 33);
		// Continuing that example with a middle of length 1 and a buy count of 12, this span runs
		// from 6 to 8.
		fullString.setSpan(
				new ColorSpan(getResources().getColor(R.color.orange)),
				prefix.length()+notice.getUserName().length() + middle.length(),
				prefix.length()+notice.getUserName().length() + middle.length()+String.valueOf(notice.getBuyNum()).length(),
				33);

		lotterySwitcher.setText(fullString);
	}

	/**
	 * 加载商品
	 * @param loading - boolean 是否显示加载动画
	 */
	private void loadGoods(boolean loading) {
		if(loading){
			showLoading();
		}
		
		// If a task is still referenced, a repeat call only shows the loading state and does not
		// start a second request.
		if(goodsLoadTask == null){
			goodsLoadTask = new LimitGoodsLoadTask(goodsLoadListener);
			goodsLoadTask.execute();
		}
	}
	
	final void updateCartCount(){
		titleBar.setRightCount(ShoppingDao.getInstance().getCartCount());
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	public void initViews() {
        titleBar = (TitleBar)findViewById(R.id.title_bar);
        emptyView = (EmptyView)findViewById(R.id.empty_view);
		refreshListView = (PullToRefreshListView)findViewById(R.id.refresh_list_view);
    	listView = refreshListView.getRefreshableView();
    	headerView = LayoutInflater.from(this).inflate(R.layout.listview_header_huoqu, null);
		/****按保存的屏幕宽度设置头部图片高度****/
		int widthPixels = PreferenceManager.getDefaultSharedPreferences(this).getInt("widthPixels", 0);
		if(widthPixels > 0){
			ImageView headerImage = (ImageView) headerView.findViewById(R.id.top_banner);
			// This keeps a 720:284 ratio using integer math, multiplying before dividing. A width
			// of 1080 gives 1080*284/720 = 426.
			headerImage.getLayoutParams().height = widthPixels* 284/720;
		}
    	lotterySwitcher = (TextSwitcher)headerView.findViewById(R.id.last_lucky_user);
    	// This footer is attached and detached by showState, depending on how many goods have
    	// loaded.
    	footerView = new LoadingStatusView(this);
    	
    	super.initViews();
	}

	@Override
	public void loadData() {
		// makeView reads this list, and an empty list makes the switcher text centered.
		lotteries = new ArrayList<LimitBuyNewLottery>();
		super.loadData();
	}

	@Override
	public void initListeners() {
		titleBar.rightImage.setOnClickListener(this);
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
	    emptyView.setOnClickListener(this);
	    listView.setOnScrollListener(scrollListener);
	    super.initListeners();
	}

	@Override
	public void initAdapter() {
		titleBar.setRightText(0, getString(R.string.process_going));
        // 258 is passed as-is to both setLeftIcon and resetCount.
        titleBar.setLeftIcon(258, this);
        titleBar.rightImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_no_cart));
        titleBar.rightImage.setVisibility(View.VISIBLE);
        titleBar.resetCount(2, 258);
        refreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.refreshlist_pullToRefreshLabel));
        refreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshlist_refreshingLabel));
        refreshListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.refreshlist_releaseToRefreshLabel));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // The header is added here, before showState ever calls setAdapter on this list.
        listView.addHeaderView(headerView, null, true);
        // setFactory calls makeView for the switcher's views right away, so the gravity depends on
        // lotteries at this moment.
        lotterySwitcher.setFactory(this);
        lotterySwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_up_in));
        lotterySwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_up_out));
        // The cart count is shown before the goods load starts, and onResume refreshes it again.
        titleBar.setRightCount(ShoppingDao.getInstance().getCartCount());
        loadGoods(true);
		super.initAdapter();
	}
	
	@Override
	public View makeView() {
		// Each switcher child gets a fixed height from a dimension resource.
		TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_text_view, null, false);
		text.setHeight((int) getResources().getDimension(R.dimen.huoqu_lucky_user_height));
		// If there is no winner data, the placeholder text is centered. Otherwise entries are
		// left-aligned and centered vertically.
		if(lotteries == null || (lotteries != null && lotteries.size() == 0))
            text.setGravity(Gravity.CENTER);
		else
			text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		return text;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
		case R.id.header_right1:
			finish();
			break;
		case R.id.right_image:
		case R.id.cart_view:
			// The main tab screen is looked up in the global activity registry. If it is not
			// registered, no tab is selected, but all activities are still finished.
			MainTabActivity mainTabActivity = (MainTabActivity) GlobalApplication
					.getTempActivity("MainTabActivity");
			if (mainTabActivity != null) {
				mainTabActivity.selectTab("cart");
			}
			GlobalApplication.finishAllActivities();
			// This applies a slide-out transition instead of the default one as the screen closes.
			overridePendingTransition(R.anim.no_anim, R.anim.slide_lift_out);
			break;
		// Tapping the empty or error area retries the load with the loading indicator shown.
		case R.id.empty_container:
			loadGoods(true);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_goods);
        /****当前页面加入到global管理器，方便页面跳转****/
        GlobalApplication.putActivity("LimitedGoodsActivity", this);
        IntentFilter filter = new IntentFilter(ACTION_ANIM_TO_CART);
        // Not exported: the broadcast adds the goods it carries to the cart.
        AppUtils.registerReceiverNotExported(this, cartAnimReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		try{
			if(cartAnimReceiver != null){
				// Unregistering can throw if registration never took effect, and that failure is
				// ignored so teardown continues.
				unregisterReceiver(cartAnimReceiver);
			}
		}catch(Exception e){
			//忽略注销失败
		}

		if(lotteryTimer != null){
			// Cancelling stops all further lottery rotation. Setting the field to null prevents
			// later reuse of a cancelled Timer, which would throw.
			lotteryTimer.cancel();
			lotteryTimer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		final String PAGE_ID =TAG;
		// Page-end tracking is paired with the page-start call in onResume, under the same page
		// id.
		PageTracker.onPageEnd(PAGE_ID);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The count is refreshed on every return to this screen, so cart changes made elsewhere
		// show up.
		updateCartCount();
		final String PAGE_ID =TAG;
		PageTracker.onPageStart(PAGE_ID);
		super.onResume();
	}
	
}
