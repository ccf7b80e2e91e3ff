/*
 * Shows one page of search results for a keyword, loads further pages as the list is scrolled, and
 * floats a draggable cart shortcut with a badge showing the cart count. The initial goods, total
 * count and keyword arrive in the arguments built by newInstance and are read back in loadData.
 * The package-private fields are shared state. GoodsScrollListener reads goodsList, allGoodsCount
 * and the loading flag, and the drag listener reads the screen size and keeps its touch
 * coordinates here. The receiver for the cart-animation broadcast is created once the activity
 * exists and is registered only between onResume and onPause.
 */
package com.alnoto.cloudshopping.ui.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.GoodsAdapter2;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.LoadingStatusView;

import java.util.ArrayList;

/**
 * 搜索商品列表
 */
@SuppressLint("ClickableViewAccessibility")
public class GoodsSearchFragment extends BaseFragment {
	private static final String TAG = "FragmentSearchList";
	
	ArrayList<Goods> goodsList;
	int allGoodsCount;
	String keyword;
	ListView goodsListView;
	GoodsAdapter2 goodsAdapter;
	// 购物车
	private RelativeLayout cartLayout;
	private TextView cartCountView;
	ImageView cartIcon; // 购物车图标
	// 返回按钮
	ImageView returnIcon;
	
	private TextView titleView;
	View footerView; // 底部查看更多
	private CartAnimationReceiver cartReceiver; // 购物车动画的广播接收器
	
	/**
	 * Stores the three values in a Bundle so loadData can read them back under the same keys.
	 */
	public static GoodsSearchFragment newInstance(ArrayList<Goods> goodsList, int allGoodsCount, String keyword) {
		GoodsSearchFragment fragment = new GoodsSearchFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("EXTRA_GOODS_LIST", goodsList);
		args.putInt("EXTRA_ALL_GOODS_COUNT", allGoodsCount);
		args.putString("EXTRA_KEYWORD", keyword);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Refreshes the badge from the stored cart count and hides it when the count is zero or less.
	 */
	final void updateCartCount() {
		int count = ShoppingDao.getInstance().getCartCount();
		cartCountView.setText(String.valueOf(count));
		if(count>0) {
			cartCountView.setVisibility(View.VISIBLE);
		} else {
			cartCountView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		View view = getView();
		titleView = (TextView) view.findViewById(R.id.top_bar_title);
		goodsListView = (ListView) view.findViewById(R.id.search_goods_list);
		cartLayout = (RelativeLayout) view.findViewById(R.id.search_list_cart_view);
		cartIcon = (ImageView) view.findViewById(R.id.search_title_cart);
		cartCountView = (TextView) view.findViewById(R.id.search_cart_num);
		returnIcon = (ImageView) view.findViewById(R.id.search_title_return);
		// 添加查看更多
		footerView = new LoadingStatusView(getActivity());
	}
	
	@Override
	public void loadData() {
		super.loadData();
		Bundle bundle = getArguments();
		goodsList = bundle.getParcelableArrayList("EXTRA_GOODS_LIST"); // 搜索结果中当前页的商品列表
		allGoodsCount = bundle.getInt("EXTRA_ALL_GOODS_COUNT",0); // 搜索结果的商品总数
		keyword = bundle.getString("EXTRA_KEYWORD"); // 本次搜索的关键字
		// Missing arguments fall back to an empty list and an empty keyword, so initAdapter can
		// call size() and format the title without null checks.
		if(goodsList==null) goodsList = new ArrayList<Goods>();
		if(keyword==null) keyword = "";
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initListeners() {
		super.initListeners();
		goodsListView.setOnScrollListener(scrollListener);
		// 打开购物车
		cartLayout.setOnClickListener(new CartShortcutClickListener(this));
		// 任意拖动
		cartLayout.setOnTouchListener(new CartDragTouchListener(this));
		
	}
	
	@Override
	public void initAdapter() {
		super.initAdapter();
		updateCartCount();
		// The span offsets assume the formatted title puts the count at index 2 and ends with
		// exactly seven characters after the keyword. For example, a count of 35 colours
		// characters 2 to 4, and a 20-character title with keyword "phone" colours characters 8 to
		// 13.
		String title = getString(R.string.cart_product, allGoodsCount, keyword);
		SpannableString ss = new SpannableString(title);
		ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.red_e8385b));
		ss.setSpan(fcs, 2, String.valueOf(allGoodsCount).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fcs = new ForegroundColorSpan(getResources().getColor(R.color.red_e8385b));
		ss.setSpan(fcs, title.length()-String.valueOf(keyword).length()-7, title.length()-7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(ss);
		// 添加查看更多
		if(goodsList.size()<allGoodsCount)
			goodsListView.addFooterView(footerView, null, false);
		goodsAdapter = new GoodsAdapter2(getActivity(), goodsList);
		goodsListView.setAdapter(goodsAdapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 购物车动画的广播接收器
		cartReceiver = new CartAnimationReceiver(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		// The screen size in pixels is taken once here and bounds where the cart view can be
		// dragged.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search_list, container, false);
	}
	
	@Override
	public void onPause() {
		// 解除动画触发接收器的注册
		try {
			if(cartReceiver!=null) {
				// Unregister failures, such as the receiver never having been registered, are
				// swallowed so onPause still reaches super.
				getActivity().unregisterReceiver(cartReceiver);
			}
		} catch (Exception e) {}
		com.c.a.g.b(TAG);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// 注册动画触发接收器
		IntentFilter filter = new IntentFilter("com.alnoto.cloudshopping.action.CART_ANIMATION");
		// Registered only while resumed; onPause unregisters it.
		// Not exported: the broadcast adds the goods it carries to the cart.
		AppUtils.registerReceiverNotExported(getActivity(), cartReceiver, filter);
		com.c.a.g.a(TAG);
		super.onResume();
	}

	/**
	 * Set in onCreate and read by CartDragTouchListener to clamp the dragged cart view.
	 */
	int screenWidth, screenHeight;
	// 触摸相关
	int touchDownX;
	/**
	 * Raw screen coordinates. The touch-down pair tells a tap from a drag, and the last-touch pair
	 * gives each move's offset.
	 */
	int touchDownY;
	int lastTouchX;
	int lastTouchY;
	
	// 滚动相关
	boolean loading = false;

	/**
	 * Built together with the fragment, so it exists before initListeners attaches it. The two
	 * flags become pauseOnScroll and pauseOnFling.
	 */
	private PauseOnScrollListener scrollListener = new GoodsScrollListener(this, ImageLoader.getInstance(),
			ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);
}
