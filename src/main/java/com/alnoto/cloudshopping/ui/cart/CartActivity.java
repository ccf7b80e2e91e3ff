/*
 * Shows the shopping cart stored in ShoppingDao as a pull-to-refresh list with an item count, a
 * summed quantity and a checkout button, and switches to an empty layout with an optional login
 * prompt when there are no items. Each onResume reloads the list from the DAO and redraws. Network
 * work always goes through a single GoodsNextInfoTask kept in submitTask and built with
 * submitCallback; any running task is cancelled before a new one starts. Before each run, the
 * request code for a resume reload, a pull refresh or a checkout is passed to that callback.
 * Handler messages go through CartHandlerCallback back into updateViews or the login screen.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.task.GoodsNextInfoListener;
import com.alnoto.cloudshopping.task.GoodsNextInfoTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.AutoBuyNextDialog;
import com.alnoto.cloudshopping.view.TitleBar;
import com.alnoto.cloudshopping.view.pulltorefresh.DelayedRefreshHandler;
import com.alnoto.cloudshopping.view.pulltorefresh.PulltoRefreshLayout;
import com.alnoto.cloudshopping.view.pulltorefresh.RefreshCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表界面
 */
@SuppressLint({ "UseSparseArrays", "InflateParams" })
public class CartActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshCallback {

    public static final String EXTRA_CART_LIST = "EXTRA_CART_LIST";
	public static final String EXTRA_POINTS = "EXTRA_POINTS";
	public static final String EXTRA_BALANCE = "EXTRA_BALANCE";
	public static final String EXTRA_BUY_NEXT = "EXTRA_BUY_NEXT";
	
	private static final String TAG = "CartActivity";
	
	// 购物车列表
	public List<Cart> carts;
	// Rebuilt by buildSubmitItems to hold exactly the carts that went into the last submit string.
	public List<Cart> submitCarts;
	
	public CartAdapter adapter;  // 购物车列表的Adapter

	private RelativeLayout emptyLayout;
	private Button loginButton;
	private TextView emptyHint;
	private RelativeLayout contentLayout;
	private TitleBar refreshHeader;
	private PulltoRefreshLayout refreshLayout;
	private DelayedRefreshHandler refreshHandler;
	ListView listView;
    
    private Button checkoutButton;
    
    private TextView totalCountText;
    private TextView totalPriceText;
    
    ToggleButton autoBuyToggle;
    private ImageView autoBuyIcon;

    // Minimum gap of 5000 ms between automatic reloads in refreshCartList.
    private long refreshInterval = 5 * 1000l;
    // Starts at 0, so the first refreshCartList that finds items always starts a reload.
    long lastRefreshTime;

    // Always shows two decimals and at least one integer digit: 3 gives 3.00, 0.5 gives 0.50.
    DecimalFormat priceFormat = new DecimalFormat("##0.00");
    
    // Request codes passed to submitCallback before each task run, one for each trigger: resume
    // reload, pull refresh and checkout.
    public static final int MSG_LOAD_CART = 100;
    public static final int MSG_PULL_REFRESH = 101;
    public static final int MSG_SUBMIT_CART = 102;
    
    // Messages are handled by CartHandlerCallback, which calls back into this activity.
    public Handler handler = new Handler(new CartHandlerCallback(this));

	// Every code path that starts a task cancels and nulls this first, so at most one task is
	// live.
	GoodsNextInfoTask submitTask;
    
    public GoodsNextInfoListener submitCallback = new CartLoadCallback(this);

	AutoBuyNextDialog autoBuyDialog;
	
	public CartActivity() {
	}

	/**
     * 获取购物车列表中可以提交的购物车商品数量，状态为-5及剩余数量为0的商品为不可提交状态
     */
    int countAvailableCarts(List<Cart> list) {
        int count = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (-5 != carts.get(i).getCodeState()
                        && 0 != carts.get(i).getSurplus()) {
                    count++;
                }
            }
            return count;
        } else {
            return count;
        }
    }

    /**
     * 计算购物车列表中存在更新的购物车商品数量
     */
    int countUpdatedCarts(List<Cart> carts) {
        int count = 0;
        if (carts != null && carts.size() > 0) {
            for (int i = 0; i < carts.size(); i++) {
                if (carts.get(i).isUpdate()) {
                    count++;
                }
            }
            return count;
        } else {
            return count;
        }
    }

    /**
     * 返回要提交的购物车列表清单，codeID|num，每个商品前加逗号（,）
     */
    String buildSubmitItems(boolean allSubmit) {
        // Example: eligible carts codeID 101 with 2 items and codeID 205 with 1 give
        // ",101|2,205|1". The leading comma is kept, and an empty string means nothing was
        // eligible.
        String result = "";
        // The list is reused and cleared, so after the call it matches only this call's output.
        if(submitCarts == null) {
        	submitCarts = new ArrayList<Cart>();
        } else {
        	submitCarts.clear();
        }
        for (int i = 0; i < carts.size(); i++) {
            // 如果不是提交全部的商品并且当前位于更新标志，则不需要提交
            if (!allSubmit && carts.get(i).isUpdate()) {
                continue;
            } else {
                // Carts with state -5 or zero surplus are skipped even when allSubmit is true.
                if (-5 != carts.get(i).getCodeState()
                        && 0 != carts.get(i).getSurplus()) {
                    result += ("," + carts.get(i).getCodeID() + "|" + carts.get(
                            i).getShopNum());
                    submitCarts.add(carts.get(i));
                    AppLog.logInfo(TAG, "getSubmitCartItems:" + carts.get(i).getGoodsName());
                }
            }
        }
        return result;
    }
    
    // Nothing changes when the DAO returns null. Otherwise the existing list object is cleared and
    // refilled rather than replaced, and the adapter is created here if it does not exist yet.
    private void refreshCartList() {
        List<Cart> storedCarts = ShoppingDao.getInstance().getCarts();
        if (storedCarts != null) {
            if (carts != null) {
                carts.clear();
            } else {
                carts = new ArrayList<Cart>();
            }
            carts.addAll(storedCarts);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new CartAdapter(this, this);
                listView.setAdapter(adapter);
            }
            

            // 每过5秒更新一次购物车列表数据
            if (carts != null && carts.size() > 0
                    && Math.abs(System.currentTimeMillis() - lastRefreshTime) > refreshInterval) {
            	if(submitTask != null) {
            		submitTask.cancel(true);
            		submitTask = null;
            	}
            	submitCallback.onError(MSG_LOAD_CART);
            	submitTask = new GoodsNextInfoTask(submitCallback);
            	submitTask.execute(new Void[0]);
            }
        }
    }

    /**
     * 根据当前获取到的数据状态更新界面状态
     */
    final void updateViews() {
    	// Non-empty list: redraw the rows and totals, show the list and check the one-time guide.
    	// Empty list: show the empty layout, with the login button and hint only when no verify
    	// code is held.
    	if(carts != null && carts.size() > 0) {
    		adapter.notifyDataSetChanged();
    		updateTotal();
    		
    		contentLayout.setVisibility(View.VISIBLE);
        	refreshLayout.setVisibility(View.VISIBLE);
        	emptyLayout.setVisibility(View.GONE);
        	
        	// 检查是否需要显示自动购物对话框的引导图标
        	showAutoGuide();
    	} else {
    		if(GlobalApplication.hasVerifyCode()) {
    			loginButton.setVisibility(View.GONE);
    			emptyHint.setVisibility(View.GONE);
    		} else {
    			loginButton.setVisibility(View.VISIBLE);
    			emptyHint.setVisibility(View.VISIBLE);
    		}
    		contentLayout.setVisibility(View.GONE);
        	refreshLayout.setVisibility(View.GONE);
        	emptyLayout.setVisibility(View.VISIBLE);
    	}
    }

	private void showAutoBuyDialog() {
    	// The dialog is created on the first click and reused on later clicks.
    	if(autoBuyDialog == null) {
    		autoBuyDialog = new AutoBuyNextDialog(this);
    		autoBuyDialog.show();
    	} else {
    		autoBuyDialog.show();
    	}
	}
	
	private void showAutoGuide() {
		// The preference flag limits this to the first time the cart shows items: the parent's
		// bottom bar is made visible and the flag is stored, so later calls do nothing.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    	if(!sp.getBoolean("showAutoGuide", false)) {
    		// The cast assumes the parent is a MainTabActivity; any other parent throws
    		// ClassCastException.
    		MainTabActivity mainTabActivity = (MainTabActivity) getParent();
    		mainTabActivity.setBottomBarVisibility(View.VISIBLE);
    		sp.edit().putBoolean("showAutoGuide", true).commit();
    	}
	}
	    	
    @Override
	public String getLogTag() {
		return TAG;
	}
	
    @Override
	public void initViews() {
		super.initViews();
		
		emptyLayout = (RelativeLayout) findViewById(R.id.cart_empty_view);
		emptyHint = (TextView) findViewById(R.id.cart_empty_hint);
		loginButton = (Button) findViewById(R.id.cart_empty_login);
		contentLayout = (RelativeLayout) findViewById(R.id.cart_content_layout);
		refreshHeader = (TitleBar) findViewById(R.id.cart_header_title_bar);
		refreshHeader.setRightText(0, "购物车");
		refreshLayout = (PulltoRefreshLayout) findViewById(R.id.cart_pull_refresh);
		refreshLayout.setupHeader(1);
		refreshHandler = new DelayedRefreshHandler(this);
		refreshLayout.setPtrHandler(refreshHandler);
		listView = (ListView) findViewById(R.id.cart_list_view);
		listView.setOnItemClickListener(this);
		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.bg_listview_selector_orange);
		
		autoBuyToggle = (ToggleButton) findViewById(R.id.cart_auto_buy_toggle);
		autoBuyIcon = (ImageView) findViewById(R.id.cart_auto_buy_icon);
		checkoutButton = (Button) findViewById(R.id.cart_checkout_button);
		totalCountText = (TextView) findViewById(R.id.cart_count);
		totalPriceText = (TextView) findViewById(R.id.cart_amount);
		
        // All three areas start hidden; updateViews picks which one to show once the data is
        // known.
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void loadData() {
		super.loadData();
		// Every update flag is cleared, and the carts are written back only if at least one flag
		// was set. This affects the later isUpdate checks in countUpdatedCarts and
		// buildSubmitItems(false).
		carts = ShoppingDao.getInstance().getCarts();
		boolean needUpdate = false;
		for(int i=0; i<carts.size(); i++) {
			Cart cart = carts.get(i);
			if(cart != null && cart.isUpdate()) {
				cart.setUpdate(false);
				needUpdate = true;
			}
		}
		if(needUpdate) {
			ShoppingDao.getInstance().updateCarts(carts);
		}
	}

    public void updateTotal() {
    	if(carts != null && carts.size() > 0) {
    		// total sums getShopNum over carts whose code state is neither -5 nor -6, while the
    		// count text uses carts.size(), which includes those carts.
    		double total = 0;
    		for(int i=0; i<carts.size(); i++) {
    			if(carts.get(i).getCodeState() != -5
    					&& carts.get(i).getCodeState() != -6) {
    				total += carts.get(i).getShopNum();
    			}
    		}
    		StringBuilder countBuilder = new StringBuilder();
    		countBuilder.append("共 ");
    		countBuilder.append(carts.size());
    		countBuilder.append(" 件商品，合计");
    		SpannableString sp = new SpannableString(countBuilder.toString());
    		// The span covers only the number: "共 " is 2 characters and " 件商品，合计" is 7, so for 3
    		// carts the text "共 3 件商品，合计" has length 10 and the span is 2 to 3.
    		sp.setSpan(new ColorSpan(getResources().getColor(R.color.theme_red)), 2, sp.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		totalCountText.setText(sp);
    		
    		StringBuilder priceBuilder = new StringBuilder();
    		priceBuilder.append(" ");
    		// Example: a total of 12 is shown as " 12.00 ".
    		priceBuilder.append(priceFormat.format(total));
    		priceBuilder.append(" ");
    		totalPriceText.setText(priceBuilder.toString());
    		
    		contentLayout.setVisibility(View.VISIBLE);
    	} else {
    		// The empty branch sets the same empty-state layout as updateViews.
    		contentLayout.setVisibility(View.GONE);
    		if(GlobalApplication.hasVerifyCode()) {
    			loginButton.setVisibility(View.GONE);
    			emptyHint.setVisibility(View.GONE);
    		} else {
    			loginButton.setVisibility(View.VISIBLE);
    			emptyHint.setVisibility(View.VISIBLE);
    		}
    		
    		contentLayout.setVisibility(View.GONE);
        	refreshLayout.setVisibility(View.GONE);
        	emptyLayout.setVisibility(View.VISIBLE);
    	}
    }

    @Override
	public void initListeners() {
		super.initListeners();
		autoBuyIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		checkoutButton.setOnClickListener(this);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		adapter = new CartAdapter(this, this);
        listView.setAdapter(adapter);
	}

	@Override
	public boolean checkRefreshable(boolean force) {
    	return false;
    }

	public void stopRefreshing() {
    	// Completes the header only when the layout exists and a refresh is in progress.
    	if(refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.refreshComplete();
		}
		
	}
	
	@Override
	public void performRefresh() {
		// With no items, no task is started.
		if(carts != null && carts.size() > 0) {
        	if(submitTask != null) {
        		submitTask.cancel(true);
        		submitTask = null;
        	}
        	submitCallback.onError(MSG_PULL_REFRESH);
        	submitTask = new GoodsNextInfoTask(submitCallback);
        	submitTask.execute(new Void[0]);
        }
		
	}

	@Override
	public void onBackPressed() {
		// Back switches the host to the "home" tab; super is not called, so this activity does not
		// finish.
		MainTabActivity.getInstance().selectTab("home");
	}
	
    @Override
	public void onClick(View view) {
    	switch(view.getId()) {
    	case R.id.cart_auto_buy_icon:
    		showAutoBuyDialog();
    		break;
    	case R.id.cart_empty_login:
    		Intent i = new Intent(CartActivity.this, LoginActivity.class);
            this.startActivity(i);
            // The transition is applied on the parent activity rather than on this one.
            this.getParent().overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
            break;
    	case R.id.cart_checkout_button:
    		adapter.notifyDataSetChanged();
            // A single cart of code type 3 whose limit minus bought count is below 1 cannot be
            // submitted. For example, limit 1 and bought 1 give 0, so a toast is shown and
            // checkout stops.
            if ((carts != null && carts.size() == 1
                    && carts.get(0).getCodeType() == 3)
                    && carts.get(0).getCodeLimitBuy() - carts.get(0).getBuyNum() < 1) {
                AppUtils.showLongToast(this, getString(R.string.cart_unsubmitable_luckycode_text));
                break;
            }
    		// With a verify code held, the submit task starts; otherwise the login screen opens.
    		if(GlobalApplication.hasVerifyCode()) {
    			if(submitTask != null) {
            		submitTask.cancel(true);
            		submitTask = null;
            	}
    			submitCallback.onError(MSG_SUBMIT_CART);
    	    	submitTask = new GoodsNextInfoTask(submitCallback);
    	    	submitTask.execute(new Void[0]);
    		} else {
    			Intent intent = new Intent(CartActivity.this, LoginActivity.class);
        		this.startActivity(intent);
        		this.getParent().overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
    		}
    		break;
    	}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Registered in GlobalApplication under TAG until onDestroy removes it.
        GlobalApplication.putTempActivity(TAG, this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalApplication.removeTempActivity(TAG);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(CartActivity.this, GoodsDetailActivity.class);
        // The position counts list header rows; subtracting getHeaderViewsCount maps it to a carts
        // index. For example, one header and position 1 give carts[0].
        intent.putExtra("goodsID", carts.get(position - listView.getHeaderViewsCount()).getGoodsID());
        intent.putExtra("codeID", carts.get(position - listView.getHeaderViewsCount()).getCodeID());
        startActivity(intent);
	}
	
	@Override
    protected void onPause() {
	    com.c.a.g.b(TAG);
        // The bottom bar is hidden on leaving; showAutoGuide is the only code here that shows it.
        MainTabActivity mainTabActivity = (MainTabActivity) getParent();
        mainTabActivity.setBottomBarVisibility(View.GONE);
        super.onPause();
    }
	
	@Override
    protected void onResume() {
	    com.c.a.g.a(TAG);
        // Reload and redraw both run before super.onResume().
        refreshCartList();
        updateViews();
        super.onResume();
    }
}
