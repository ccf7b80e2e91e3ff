/*
 * Hosts the five bottom tabs and the app-wide state around them. onCreate registers the cart
 * animation receiver, starts the background loads, the raffle service and an optional update
 * check, builds the tabs, and may jump to a tab named by the launching intent.
 * onWindowFocusChanged saves the cart icon's window geometry for CartAnimationReceiver. onResume
 * refreshes the cart badge and, once, opens a goods detail page requested by a codeID extra. Exit
 * needs two back presses within 2 s; finish then releases the service binding, receiver and update
 * task and starts ExitActivity, which ends the process.
 */
package com.alnoto.cloudshopping.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.feedback.PublicIpTask;
import com.alnoto.cloudshopping.task.AdCallback;
import com.alnoto.cloudshopping.task.AdLoadTask;
import com.alnoto.cloudshopping.task.LoadUserInfoTask;
import com.alnoto.cloudshopping.update.DownloadBinder;
import com.alnoto.cloudshopping.update.UpgradeTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.cart.CartActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.HomeActivity;
import com.alnoto.cloudshopping.ui.newest.NewestActivity;

import java.util.HashMap;
import java.util.Map;

public class MainTabActivity extends TabActivity implements OnClickListener, OnTabChangeListener {
	
    public static final String TAB_HOME = "home";
    
    public static final String TAB_GOODS = "goods";
    
    public static final String TAB_NEWEST = "newest";
    
    public static final String TAB_CART = "cart";
    
    public static final String TAB_ACCOUNT = "account";
    
    private static final String TAG2 = "MainTabActivity";
    
    /**
     * Started by checkUpdate and cancelled in finish and onDestroy.
     */
    public UpgradeTask updateTask;
    
    /**
     * Messages posted here go to MainTabHandlerCallback, where what 12 refreshes the cart badge.
     */
    public Handler handler = new Handler(new MainTabHandlerCallback(this));
    
    private ServiceConnection serviceConnection;
    
    public DownloadBinder downloadBinder = null;

    /**
     * Cleared in onPause and set in onResume; CartAnimationReceiver animates only while it is
     * true.
     */
    public boolean visible = true;
	
	private TabHost tabHost = null;

	private LayoutInflater inflater = null;
	
	private TextView cartCountView;

	/**
	 * Maps each tag to its tab label; createTabView fills it and onTabChanged recolours it.
	 */
	private Map<String, TextView> tabLabels = new HashMap<String, TextView>();

	/**
	 * Tab activities by tag. onTabChanged and CartAnimationReceiver cast entries to the tab's
	 * class, so each value must match its tag: NewestActivity under TAB_NEWEST and
	 * AllGoodsActivity under TAB_GOODS.
	 */
	public Map<String, Activity> activities = new HashMap<String, Activity>();

	/**
	 * Together with lastBackTime, counts presses for the double-back exit; both branches of
	 * onBackPressed reset it before incrementing, so it stays at 0 or 1.
	 */
	private byte backPressCount = 0;

	private long lastBackTime = 0;
	
	private CartAnimationReceiver cartAnimReceiver;
	
	RelativeLayout bottomBar;
	
	ImageView cartAnimView;

	private LoadUserInfoTask personalInfoTask;
	
	/**
	 * The codeID from the launching intent. A non-zero value skips the update check and opens
	 * GoodsDetailActivity on the next onResume, after which it is reset to 0.
	 */
	private int pendingCodeId;
	private String initialTab;

	@SuppressLint("InflateParams")
	private View createTabView(final String tag, String title, int drawable) {
		final View view = this.inflater.inflate(R.layout.tab_layout, null);
		final ImageView icon = (ImageView) view.findViewById(R.id.img_main_tab);
		final TextView label = (TextView) view.findViewById(R.id.tv_main_tab_title);
		final TextView count = (TextView) view.findViewById(R.id.tv_main_tab_count);
		// Only the cart tab keeps its count view, which updateCartBadge uses; every other tab
		// hides its count.
		if (TAB_CART.equals(tag)) {
			this.cartCountView = count;
			this.cartCountView.setVisibility(View.VISIBLE);
		} else {
			count.setVisibility(View.GONE);
		}
		// The first label stored for a tag wins; a later duplicate tag does not replace it.
		if (!this.tabLabels.containsKey(tag)) {
			this.tabLabels.put(tag, label); 
		}
		label.setText(title);
		// Home is added first and so starts as the current tab, hence the selected colour.
		if (TAB_HOME.equals(tag)) {
			label.setTextColor(getResources().getColor(R.color.c_main_tab_text_selected));
		} else {
			label.setTextColor(getResources().getColor(R.color.c_main_tab_text_normal));
		}
		icon.setImageResource(drawable); 
		return view;
	}

	private TabSpec createTabSpec(String tag, String title, int drawable, Intent intent) {
		return this.tabHost.newTabSpec(tag).setIndicator(createTabView(tag, title, drawable)).setContent(intent);
	}

	/**
	 * Set in onCreate and cleared in finish, so it is null before creation and after exit.
	 */
	public static synchronized MainTabActivity getInstance() {
		return instance;
	}

	/**
	 * Shows the DAO's cart count on the cart tab and hides the badge at 0; any failure, such as
	 * cartCountView not yet existing, leaves the badge unchanged.
	 */
	final void updateCartBadge() {
		try {
			int cartCount = ShoppingDao.getInstance().getCartCount();
			cartCountView.setText(String.valueOf(cartCount));
			if(cartCount > 0) {
				cartCountView.setVisibility(View.VISIBLE);
			} else {
				cartCountView.setVisibility(View.GONE);
			}
		} catch(Exception e) {
		}
	}

	private static void setInstance(MainTabActivity mainActivity) {
		instance = mainActivity;
	}

	private void setupTabs() {
		Resources res = getResources();
        // main_tab_label must hold at least five entries, one per tab, in this order.
        String[] tabLabels = res.getStringArray(R.array.main_tab_label);
        int[] tabDrawables = new int[] { R.drawable.main_tab_home, 
        		R.drawable.main_tab_goods, 
        		R.drawable.main_tab_newest, 
        		R.drawable.main_tab_cart, 
        		R.drawable.main_tab_account};
        
        this.tabHost.addTab(createTabSpec(TAB_HOME, tabLabels[0], tabDrawables[0], 
        		new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        
        this.tabHost.addTab(createTabSpec(TAB_GOODS, tabLabels[1], tabDrawables[1], 
        		new Intent(this, AllGoodsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        
        this.tabHost.addTab(createTabSpec(TAB_NEWEST, tabLabels[2], tabDrawables[2], 
        		new Intent(this, NewestActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        
        // Cart must stay the fourth tab, because onWindowFocusChanged finds its icon at child
        // index 3.
        this.tabHost.addTab(createTabSpec(TAB_CART, tabLabels[3], tabDrawables[3], 
        		new Intent(this, CartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        
        this.tabHost.addTab(createTabSpec(TAB_ACCOUNT, tabLabels[4], tabDrawables[4], 
        		new Intent(this, AccountActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        
        this.tabHost.setOnTabChangedListener(this);
	}

	private void checkUpdate() {
		//Check if the update is on
		//if on then not checkpoint update
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
		// The preference defaults to false, so the check runs unless autoUpdate has been stored as
		// true.
		if (!sp.getBoolean("autoUpdate", false)) {
			this.updateTask = new UpgradeTask(this, true, this.serviceConnection, this.downloadBinder);
			this.updateTask.execute(new Void[0]);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.rl_main_cart_animation_bar:
			setBottomBarVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	public void setBottomBarVisibility(int visible) {
		this.bottomBar.setVisibility(visible);
	}
	
	public void selectTab(String tagId) {
		this.tabHost.setCurrentTabByTag(tagId);
	}
	
	/**
	 * True only while the download binder reports downloading; false when there is no binder.
	 */
	public boolean isUpdateAvailable() {
		if (downloadBinder != null) {
			return downloadBinder.isDownloading();
		}
		return false;
	}

	@Override
	public void finish() {
		// Each step has its own try, so one failure (for example, unregistering an unknown
		// receiver) does not skip the rest; nulling the fields keeps onDestroy from repeating
		// them.
		try {
			if(this.serviceConnection != null) {
				unbindService(this.serviceConnection);
				this.serviceConnection = null;
			}
		} catch(Exception e) {}
		try {
			if(this.updateTask != null) {
				this.updateTask.cancel(true);
				this.updateTask = null;
			}
		} catch(Exception e) {}
		try {
			if(this.cartAnimReceiver != null) {
				unregisterReceiver(this.cartAnimReceiver);
				this.cartAnimReceiver = null;
			}
		} catch(Exception e) {}
		try {
			stopService(new Intent(this, RaffleService.class));
		} catch(Exception e) {}
		setInstance(null);
		GlobalApplication.removeTempActivity(TAG2);
		// ExitActivity kills the process once it is destroyed, so this must follow all cleanup.
		startActivity(new Intent(this, ExitActivity.class));
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// A second press within 2000 ms of the previous one exits. Presses at 0 and 1500 ms exit;
		// presses at 0 and 2500 ms make the second show the toast and re-arm the timer.
		if(this.backPressCount > 0 && (System.currentTimeMillis() - 2000L) <= this.lastBackTime) {
			this.backPressCount = 0;
			this.lastBackTime = 0;
			finish();
		} else {
			this.backPressCount = 0;
			this.lastBackTime = 0;
			AppUtils.showToastRes(this, R.string.back_to_exit);
		}
		// Runs after either branch, so the press just handled becomes the reference for the next
		// one.
		this.lastBackTime = System.currentTimeMillis();
		this.backPressCount++;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so that getInstance works for everything started below.
		setInstance(this);
		AppLog.logInfo(TAG2, "MainTabActivity: onCreate()");
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		this.bottomBar = (RelativeLayout) findViewById(R.id.rl_main_cart_animation_bar);
		this.bottomBar.setOnClickListener(this);
		this.cartAnimView = (ImageView) findViewById(R.id.iv_main_cart_animation);
		this.tabHost = getTabHost();
		this.cartAnimReceiver = new CartAnimationReceiver(this);
		final IntentFilter filter = new IntentFilter("com.alnoto.cloudshopping.action.CART_ANIMATION");
		// Not exported: the broadcast adds the goods it carries to the cart.
		AppUtils.registerReceiverNotExported(this, this.cartAnimReceiver, filter);
		GlobalApplication.putTempActivity(TAG2, this);
		LoadSortTask st = new LoadSortTask(this);
		st.execute(new Void[0]);
		LoadCartTask ct = new LoadCartTask(this);
		ct.execute(new Void[0]);
		PublicIpTask task = new PublicIpTask();
		task.execute(new Void[0]);
		// Must be set before setupTabs, which inflates the tab indicators with it.
		this.inflater = LayoutInflater.from(this);
		setupTabs();
		startService(new Intent(this, RaffleService.class));
		this.pendingCodeId = getIntent().getIntExtra("codeID", 0);
		if (this.pendingCodeId == 0) {
			checkUpdate();
		}
		this.initialTab = getIntent().getStringExtra("tab");
		// Only one of the five known tags is selected; any other value leaves home as the current
		// tab.
		if (this.initialTab != null && (this.initialTab.equals(TAB_ACCOUNT) || 
			this.initialTab.equals(TAB_CART) ||
			this.initialTab.equals(TAB_GOODS) || 
			this.initialTab.equals(TAB_HOME) ||
			this.initialTab.equals(TAB_NEWEST))) {
			selectTab(this.initialTab);
		}
		AdLoadTask adt = new AdLoadTask(this, this.bannerListener);
		adt.execute(new Void[0]);
		// The profile is fetched only when a verify code is stored and no personal info is cached.
		if (GlobalApplication.hasVerifyCode() && GlobalApplication.getPersonalInfo() == null) {
			this.personalInfoTask = new LoadUserInfoTask(MainTabActivity.this, new MainTabPersonalInfoCallback(this));
			this.personalInfoTask.execute(new Void[0]);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		final Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		final SharedPreferences spf = getSharedPreferences("WINDOW_COORDINATES", 0);
		final SharedPreferences.Editor editor = spf.edit();
		editor.putInt("STATUS_BAR_HEIGHT", outRect.top);
		final int[] mainTabCartIconLocation = new int[2];
		final View mainTabCartIconContainer = this.tabHost.getTabWidget().getChildAt(3);//index of cart   
		final View mainTabCartIcon = mainTabCartIconContainer.findViewById(R.id.img_main_tab);
		mainTabCartIcon.getLocationInWindow(mainTabCartIconLocation);
		editor.putInt("TAB_CART_X", mainTabCartIconLocation[0]);
		editor.putInt("TAB_CART_Y", mainTabCartIconLocation[1]);
		editor.putFloat("TAB_CART_W", mainTabCartIcon.getWidth());
		editor.putFloat("TAB_CART_H", mainTabCartIcon.getHeight());
		editor.commit();
	}

	@Override
	public void onTabChanged(String tabId) {
		// The chosen tab's label gets the selected colour and every other label the normal one.
		for (Map.Entry<String, TextView> entry : this.tabLabels.entrySet()) {
			String tag = (String) entry.getKey();
			TextView tv = (TextView) entry.getValue();
			if (tabId.equals(tag)) {
				tv.setTextColor(getResources().getColor(R.color.c_main_tab_text_selected));
			} else {
				tv.setTextColor(getResources().getColor(R.color.c_main_tab_text_normal));
			}
		}
		// Entering newest scrolls it to the top and entering goods reloads its data, but only once
		// those activities are registered in activities.
		if (TAB_NEWEST.equals(tabId) && this.activities.containsKey(tabId)) {
			NewestActivity na = (NewestActivity) this.activities.get(tabId);
			na.scrollToTop();
		}
		if (TAB_GOODS.equals(tabId) && this.activities.containsKey(tabId)) {
			AllGoodsActivity ag = (AllGoodsActivity) this.activities.get(tabId);
			ag.setupData();
		}
	}

	@Override
	protected void onDestroy() {
		// Same teardown as finish, skipping whatever finish already released; with a single try
		// here, the first failure skips the remaining steps.
		super.onDestroy();
		try {
			if(this.updateTask != null) {
				this.updateTask.cancel(true);
				this.updateTask = null;
			}
			if(this.serviceConnection != null) {
				unbindService(this.serviceConnection);
				this.serviceConnection = null;
			}
			if(this.cartAnimReceiver != null) {
				unregisterReceiver(this.cartAnimReceiver);
				this.cartAnimReceiver = null;
			}
			stopService(new Intent(this, RaffleService.class));
		} catch(Exception e) {}
	}

	@Override
	protected void onPause() {
		this.visible = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppLog.logInfo(TAG2, "MainTabActivity: onResume()");
		this.visible = true;
		updateCartBadge();
		// Opens the requested goods detail at most once, because the id is cleared right after.
		if (this.pendingCodeId != 0) {
			Intent intent = new Intent(this, GoodsDetailActivity.class);
			intent.putExtra("goodsID", 0);
			intent.putExtra("codeID", this.pendingCodeId);
			startActivity(intent);
		}
		this.pendingCodeId = 0;
		super.onResume();
	}

	private static MainTabActivity instance = null;

	/**
	 * The field initialiser runs at construction, before onCreate passes this listener to
	 * AdLoadTask.
	 */
	private AdCallback bannerListener = new MainTabBannerListener(this);

}
