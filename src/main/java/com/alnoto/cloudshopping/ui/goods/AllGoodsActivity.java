/*
 * Goods listing tab hosted in MainTabActivity, with sort tabs, a classify choice made in
 * NewClassifyActivity, and loading through AllGoodsPageTask. selectedClassifyId and sortMode are
 * static, so every instance shares them and they outlive this activity. Loads start from
 * setupData, onResume, a changed classify result and a retry tap on the empty view. In each of
 * these, the loadTask field stops a second task from starting while one is held. refreshView maps
 * a state code to the visible views. goodsIds keeps the loaded goods IDs as one comma-joined
 * string, used for duplicate checks.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.GoodsAdapter3;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.home.SearchActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class AllGoodsActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = "AllGoodsActivity";
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_DONE = 5; 
	private static final int STATE_ERROR = 2; 
	private static final int PAGE_SIZE_LARGE = 30;
	private static final int PAGE_SIZE_SMALL = 15;
	/** 当前列表的id */
    public static int selectedClassifyId = 0;
	/** 排序方式 */
	public static int sortMode = 10;

	// Passed as the "title" extra when NewClassifyActivity is opened.
	public static String defaultTitle = "所有商品";
	
	private FrameLayout contentFrame;
	private RelativeLayout listContainer;  
	private TitleBar titleBar;
	private EmptyView noGoodsView;
	private View loadingView;
	private EmptyView emptyView;
	ListView listView;
	View footerView;
	public List<Goods> goodsList;
	GoodsAdapter3 goodsAdapter;
	// refreshView compares this with goodsList.size() to decide whether the footer comes off.
	public int page = 0;
	LinearLayout filterBar;
	Drawable arrowDrawable;
	private TextView tabDefault, tabSales, tabPrice, tabNew;  
    private LinearLayout sortContainer;  
    // Comma-joined goods IDs such as "3,7,12"; onCreate resets it to "", and rebuildGoodsIds
    // rebuilds it from goodsList.
    String goodsIds;
	// Parallel arrays read from the application resources when the fields are initialised;
	// currentSortName looks up an index in sortIds and uses the same index in sortNames.
	int[] sortIds = GlobalApplication.getInstance().getResources().getIntArray(2131558400);
	String[] sortNames = GlobalApplication.getInstance().getResources().getStringArray(2131558408);

	// onActivityResult sets this to false so that the onResume that follows a returning child
	// activity skips the reload; onResume then sets it back to true.
	private boolean shouldReloadOnResume = true;
	public Handler handler = new AllGoodsHandler(this);
	// Both loadGoods and onResume start a new AllGoodsPageTask only while this is null.
	AllGoodsPageTask loadTask;
	AllGoodsLoadTask loader;
	int lastFirstVisibleItem = 0;
	int lastTopOffset = 0;
	int scrollDistance = 0;
	int scrollDirection = 0;

	// State 1 shows the loaded list, 4 shows the "no goods" view, and 0 shows the empty view with
	// a retry. The footer is added first whenever none is attached.
	void refreshView(int state){
		if(listView.getFooterViewsCount() == 0){
            listView.addFooterView(footerView);
        }
		if(state == 1){
			// Example: page 30 with 30 goods gives 0 <= 0, so the footer is removed; page 45 with
			// 30 goods keeps it. Clearing the adapter first lets the footer be removed before the
			// new adapter is set.
			if(page - goodsList.size() <= 0){
				listView.setAdapter(null);
				if(listView.getAdapter() != null && listView.getAdapter() instanceof HeaderViewListAdapter && listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			}
			goodsAdapter = new GoodsAdapter3(this, goodsList);
			listView.setAdapter(goodsAdapter);
			// An adapter with no items shows noGoodsView in place of the list.
			if(goodsAdapter.getCount() > 0){
				listView.setVisibility(View.VISIBLE);
				noGoodsView.setVisibility(View.GONE);
			}else {
				listView.setVisibility(View.GONE);
				noGoodsView.setVisibility(View.VISIBLE);
			}
			listContainer.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			contentFrame.setVisibility(View.GONE);
		}else if (state == 4) {
			// In this state the list is given an adapter but hidden, and only noGoodsView is
			// shown.
			goodsAdapter = new GoodsAdapter3(this, goodsList);
			if(listView.getAdapter() != null && listView.getAdapter() instanceof HeaderViewListAdapter && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
			listView.setAdapter(goodsAdapter);
			listView.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			noGoodsView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}else if(state == 0){
			noGoodsView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);	
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setTitleVisibility(View.VISIBLE);
			emptyView.setSubtitleVisibility(View.GONE);
			emptyView.setIconResource(2130838113);
		}
		// Runs for every state, including unknown ones.
		hideLoading();
	}
	
	// Both sides are wrapped in commas so that an ID cannot match part of a longer one. For
	// example, goodsIds "3,12" and ID 1: ",3,12," does not contain ",1,", so the result is
	// "3,12,1". An ID already present is skipped, and a null or empty string becomes just the ID.
	void addGoodsId(int goodsId){
		if(goodsIds != null && !goodsIds.equals("")){
			if(("," + goodsIds + ",").indexOf("," + goodsId + ",") < 0){
				goodsIds = goodsIds+","+goodsId;
			}
		}else {
			goodsIds = goodsId + "";
		}
	}
	
	// The toast is optional, but the task start is not: no new task starts while loadTask is held.
	private void loadGoods(boolean showLoading){
		if(showLoading){
			showToast(getResources().getString(2131361953));
		}
		if(loadTask == null){
			loadTask = new AllGoodsPageTask(this);
			loadTask.execute();
		}
	}
	
	// goodsAdapter is created only in refreshView (states 1 and 4), so this must not be called
	// before the first refresh.
	public void setAdapterShowLoading(boolean showLoading){
		goodsAdapter.cartAnimating = showLoading;
	}

	// Uses the same comma-wrapped lookup as addGoodsId.
	final boolean containsGoodsId(int goodsId){
		return (goodsIds != null && !goodsIds.equals("") && ("," + goodsIds + ",").indexOf("," + goodsId + ",") >= 0);
	}
	
	// INVISIBLE keeps the bar's layout space while the exit animation plays.
	final void hideFilterBar() {
		filterBar.setVisibility(View.INVISIBLE);
		filterBar.startAnimation(AnimationUtils.loadAnimation(this, 2130968587));
	}
	
	final void showFilterBar() {
		filterBar.setVisibility(View.VISIBLE);
		filterBar.startAnimation(AnimationUtils.loadAnimation(this, 2130968605));
	}
	
	private void initData(){
		
	}
	
	// Clears the string, then re-adds each goods ID in list order, so duplicates in goodsList
	// appear once; an empty or null list leaves "".
	final void rebuildGoodsIds(){
		goodsIds = "";
		if(goodsList != null && goodsList.size() > 0){
			for(int i=0; i<goodsList.size(); i++){
				addGoodsId(goodsList.get(i).getGoodsID());
			}
		}else {
			return;
		}
	}
	// Sets all four tabs to the same colour and resets the price arrow; highlightSortTab has to
	// run afterwards to mark the current sort.
	private void resetSortTabs() {
		tabDefault.setTextColor(getResources().getColor(2131165211));
        tabSales.setTextColor(getResources().getColor(2131165211));
        tabNew.setTextColor(getResources().getColor(2131165211));
        tabPrice.setTextColor(getResources().getColor(2131165211));
        arrowDrawable = getResources().getDrawable(2130837797);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        tabPrice.setCompoundDrawables(null, null, arrowDrawable, null);
    }
	// sortMode 10, 20 and 50 each colour one tab, while 30 and 31 both colour the price tab with
	// different arrow drawables; any other value leaves all tabs uncoloured. The title text comes
	// from selectedClassifyId, not from sortMode.
	private void highlightSortTab(){
        titleBar.setRightText(0, currentSortName());
        switch (sortMode) {
            case 10:
                tabDefault.setTextColor(getResources().getColor(2131165216));
                break;
            case 20:
                tabSales.setTextColor(getResources().getColor(2131165216));
                break;
            case 30:
                tabPrice.setTextColor(getResources().getColor(2131165216));
                arrowDrawable = getResources().getDrawable(2130837798);
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                tabPrice.setCompoundDrawables(null, null, arrowDrawable, null);
                break;
            case 31:
                tabPrice.setTextColor(getResources().getColor(2131165216));
                arrowDrawable = getResources().getDrawable(2130837799);
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                tabPrice.setCompoundDrawables(null, null, arrowDrawable, null);
                break;
            case 50:
                tabNew.setTextColor(getResources().getColor(2131165216));
                break;
        }
    }
	// Linear search over sortIds. When nothing matches, for example with selectedClassifyId 0 and
	// no 0 in the array, the first name is used. sortNames must be at least as long as sortIds.
	private String currentSortName() {  
        for (int i = 0; i < sortIds.length; i++) {  
            if (selectedClassifyId == sortIds[i]) {  
                return sortNames[i];  
            }  
        }  
        return sortNames[0];  
    }  
	
	// Back switches MainTabActivity to its "home" tab instead of finishing this activity.
	@Override
    public void onBackPressed()  {
        MainTabActivity.getInstance().selectTab("home");
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903044);
		GlobalApplication.putTempActivity(TAG, this);
		// Registered under "goods" in the tab host's activity map, next to the temporary-activity
		// registry entry.
		MainTabActivity.getInstance().activities.put("goods", this);
		// goodsList starts non-null here, and onResume depends on that before it starts a load.
		goodsList = new ArrayList<Goods>();
		goodsIds = "";
		initData();
	}
	@Override
	public String getLogTag() {
		return TAG;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalApplication.removeTempActivity(TAG);
	}

	@Override
	public void initViews() {
		super.initViews();
		tabNew = (TextView) findViewById(R.id.classify_tab_1);
        tabDefault = (TextView) findViewById(R.id.classify_tab_2);
        tabSales = (TextView) findViewById(R.id.classify_tab_3);
        tabPrice = (TextView) findViewById(R.id.classify_tab_4);
        sortContainer = (LinearLayout) findViewById(R.id.classify_tab_container);
        // The new, default and sales tabs each get their own AllGoodsFilterClickListener; the
        // price tab has none of its own, and clicks reach the sort container's listener instead.
        tabNew.setOnClickListener(new AllGoodsFilterClickListener(this));
        tabDefault.setOnClickListener(new AllGoodsFilterClickListener(this));
        tabSales.setOnClickListener(new AllGoodsFilterClickListener(this));
        sortContainer.setOnClickListener(new AllGoodsFilterClickListener(this));
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		loadingView = findViewById(R.id.loading_container2);
		contentFrame = (FrameLayout) findViewById(R.id.loading_container);
		listContainer = (RelativeLayout) findViewById(R.id.list_container2);
		noGoodsView = (EmptyView) findViewById(R.id.no_goods_view);
		noGoodsView.setTitleVisibility(View.GONE);
		noGoodsView.setSubtitleVisibility(View.VISIBLE);
		noGoodsView.setIconResource(2130838112);
		noGoodsView.setSubtitle("暂无商品");
		emptyView.setContainerClickListener(this);
		filterBar = (LinearLayout) findViewById(R.id.classify_tab_bar);
		titleBar = (TitleBar) findViewById(2131296346);
		titleBar.setRightText(0, "所有商品");
		titleBar.rightImage.setVisibility(View.VISIBLE);
		titleBar.leftImage.setVisibility(View.VISIBLE);
		titleBar.rightImage.setImageResource(2130838401);
		titleBar.leftImage.setImageResource(2130837596);
		listView = (ListView) findViewById(R.id.listView2);
		footerView = new LoadingStatusView(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent, which is why InflateParams is suppressed. It is added as a
		// header before any adapter is set.
		View inputView = inflater.inflate(2130903162, null);
		listView.addHeaderView(inputView);
		emptyView.setVisibility(View.GONE);
		noGoodsView.setVisibility(View.GONE);
		
	}
	
	@Override
	public void loadData() {
		super.loadData();
	}
	
	// The load starts first and runs in the background, so the sort tabs are reset and highlighted
	// without waiting for it.
	public void setupData() {
        loadGoods(true);
        resetSortTabs();
        highlightSortTab();
    }  
	@Override
	public void initListeners() {
		super.initListeners();
		titleBar.rightImage.setOnClickListener(this);
		titleBar.leftImage.setOnClickListener(this);
		listView.setOnScrollListener(scrollListener);
	}
	
	@Override
	public void initAdapter() {
		super.initAdapter();
		
	}
	
	@Override
	protected void onResume() {
		com.c.a.g.a("AllGoodsActivity");
		// Reloads on resume unless onActivityResult has just cleared the flag or a task is still
		// held.
		if (shouldReloadOnResume && loadTask == null && goodsList != null) {
			loadTask = new AllGoodsPageTask(this);
            loadTask.execute();
        }
        shouldReloadOnResume = true;
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		com.c.a.g.b("AllGoodsActivity");
		super.onPause();
	}
	
	// Request code 200 matches the startActivityForResult call in onClick. A reload happens only
	// when the returned "itemID" differs from the current selectedClassifyId.
	protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // 返回本界面时不在onResume中重新加载数据
        shouldReloadOnResume = false;
        if (requestCode == 200 && data!=null
                && !"".equals(data.getStringExtra("itemID"))) {
            int id = data.getIntExtra("itemID", 0);
            if (id != AllGoodsActivity.selectedClassifyId) {
                AllGoodsActivity.selectedClassifyId = id;
                loadGoods(true);
                titleBar.setRightText(0, currentSortName());
            } 
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

			case R.id.right_image:
				intent = new Intent(this,NewClassifyActivity.class);
				intent.putExtra("title", defaultTitle);
	            intent.putExtra("itemID", selectedClassifyId);  
	            // This activity is hosted inside a parent, so the transition is set on the parent
	            // activity.
	            startActivityForResult(intent,200); 
	            getParent().overridePendingTransition(2130968591, 0);
				break;
			case R.id.left_image:
				startActivity(new Intent(this,SearchActivity.class));
				break;
			case R.id.empty_container:
				loadGoods(true);
				break;
		}

	}
	
	private PauseOnScrollListener scrollListener = new AllGoodsScrollListener(
			this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);
	
	// Returns the adapter's cached bitmap, so goodsAdapter must already exist.
	public Bitmap getAdapterBitmap() {
		return goodsAdapter.getCachedBitmap();
	}
	
}
