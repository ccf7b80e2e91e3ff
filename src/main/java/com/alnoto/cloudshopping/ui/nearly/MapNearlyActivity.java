/*
 * Runs a map screen that shows nearby points as markers, lets the user search by keyword or
 * category, and steps through the selected points with prev/next buttons. loadData must run before
 * initViews, because initViews reads tabNames and sortList. initViews creates mapView, baiduMap
 * and geoCoder, which initListeners and initAdapter then use. Search results come back through the
 * callback fields and the static forwarders, which call drawMarkers, showResultHint and
 * performSearch. Those feed the shared locationList, and the marker bundles, currentIndex and
 * selectedInfo all index into that list. Back presses and onClick close panels in a fixed order
 * before zooming out or finishing.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.MapAddressAdapter;
import com.alnoto.cloudshopping.adapter.MapGoodsSearchAdapter;
import com.alnoto.cloudshopping.adapter.PointDetailsAdapter;
import com.alnoto.cloudshopping.adapter.SortAdapter2;
import com.alnoto.cloudshopping.adapter.SortPagerAdapter;
import com.alnoto.cloudshopping.adapter.UserSearchAdapter;
import com.alnoto.cloudshopping.callback.GoodsSelectionCallback;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.LocationInfo;
import com.alnoto.cloudshopping.object.MapGoodsSearch;
import com.alnoto.cloudshopping.object.MapInitData;
import com.alnoto.cloudshopping.object.MapUserSearch;
import com.alnoto.cloudshopping.object.PointDetails;
import com.alnoto.cloudshopping.object.Sort;
import com.alnoto.cloudshopping.task.LocationSearchCallback;
import com.alnoto.cloudshopping.task.LocationSearchCallback2;
import com.alnoto.cloudshopping.task.MapKeyCallback;
import com.alnoto.cloudshopping.task.MapKeyTask;
import com.alnoto.cloudshopping.task.MapSearchListener;
import com.alnoto.cloudshopping.task.MapSearchTask;
import com.alnoto.cloudshopping.task.OrderTotalCallback;
import com.alnoto.cloudshopping.task.OrderTotalTask;
import com.alnoto.cloudshopping.task.PointDetailsCallback;
import com.alnoto.cloudshopping.task.PointDetailsTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ConnectionUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.HorizontialListView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;
import com.alnoto.view.indicator.IndicatorViewPager;
import com.alnoto.view.indicator.ScrollIndicatorView;
import com.alnoto.view.indicator.slidebar.ColorBar;
import com.alnoto.view.indicator.transition.TransitionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the map controls, title buttons and mask, and its own
 * geocode listener, so onClick and onGetGeoCodeResult receive those events directly.
 */
public class MapNearlyActivity extends BaseFragmentActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

	// 地图上的标注点
	List<LocationInfo> locationList; // 位置列表
	/**
	 * Despite its comment, this view is shown only while the suggestion grid has data and is
	 * hidden otherwise (see refreshGridAdapter).
	 */
	private TextView emptyText;	//总条数
	private MapAddressAdapter gridAdapter;
	
	/**
	 * Stays null until initLocation runs; the locate button checks for null before using it, while
	 * onDestroy calls stop on it without a check.
	 */
	private LocationClient locationClient = null;
	
	private NetworkStatusReceiver statusReceiver;
	/**
	 * Created in loadData and registered with every new LocationClient in initLocation, so
	 * loadData must run before initLocation.
	 */
	public LocationReceiver dataManager; //接收定位数据
	/**
	 * The locate button centers on this fix when it is set, and restarts location with
	 * initLocation when it is still null.
	 */
	BDLocation lastLocation; //最近定位点
	
	// 定位经纬度
	MyLocationData locationData;
	boolean firstLocate = true;
	/**
	 * Set back to true each time the locate button is pressed.
	 */
	boolean needLocate = true;
	/**
	 * checkZoomChange reads this without a null check, so it must be set before the first map
	 * status change reaches that method.
	 */
	LatLng lastTarget; // 最后一次目标中点位置

	/** 默认地图缩放比例 **/
	private final static float ZOOM_DEFAULT = 12.0f; 
	/**
	 * onBackPressed zooms out in steps: above ZOOM_MID it goes to ZOOM_MID, and from there to
	 * ZOOM_FAR, before finishing the activity.
	 */
	private final static float ZOOM_FAR = 5.0f;	
	private final static float ZOOM_MID = 7.0f; 
	/** 详细地图 **/
	private final static float ZOOM_DETAIL = 16.0f; 
	
	/** 当前地图缩放比例 **/
	float zoomLevel = ZOOM_DEFAULT; 
	
	/** 地址搜索引擎 **/
	GeoCoder geoCoder = null;
	
	// 标注点图标
	private BitmapDescriptor pointIcon = BitmapDescriptorFactory.fromResource(2130838214);
	BitmapDescriptor shopIcon = BitmapDescriptorFactory.fromResource(2130838215);
	// 中心点图标
	private BitmapDescriptor centerIcon = BitmapDescriptorFactory.fromResource(2130838216);
	
	RelativeLayout controlLayout; //控制按钮
	
	/**
	 * These two values serve two purposes: they are the titleState that decides what the right
	 * title button does, and they are the mode argument passed to PointDetailsTask (MODE_SHOP only
	 * for the product list).
	 */
	private final static int MODE_SHOP = 1;
	private final static int MODE_USER = 2;
	int titleState = MODE_USER;
	
	// 地图控制按钮
	ImageButton zoomInButton, zoomOutButton, locateButton;
	
	private String[] tabNames;
	/** 当前搜索模块 **/
	int listType = TYPE_NEARBY;
	
	// 搜素相关属性
	EditText searchEditText;
	/**
	 * Search levels sent to the bounded MapSearchTask. They overlap numerically with the
	 * TYPE_NEARBY..TYPE_CATEGORY list types but form a separate scale, held in searchLevel rather
	 * than listType.
	 */
	private final static int TYPE_GOODS = 1, TYPE_USER = 2, TYPE_SHOP = 3, TYPE_AREA = 4;
	
	/**
	 * Suggestion data for the grid, read by refreshGridAdapter; when either list is null or empty,
	 * the grid is cleared for that list type.
	 */
	List<MapInitData> goodsInitData;
	List<MapInitData> addressInitData;
	
	TextView statusText; // 状态栏
	private LinearLayout searchPanel; // 搜索面板
	private GridView gridView;
	RelativeLayout.LayoutParams titleLayoutParams;

	//地图UI控制
	View maskView; 				// 遮罩层
	boolean titleVisible = true;
	TitleBar titleBar;
	MapView mapView;
	BaiduMap baiduMap;
	LinearLayout mapContainer; 	// 地图容器
	
	/**
	 * Position of the center marker; addCenterMarker draws nothing while this is null.
	 */
	LatLng centerPoint;
	
	// 搜索请求回调
	private MapSearchListener searchCallback = new NearlySearchHandler(this);
	
	// 地图状态改变监听器
	private BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusListener(this);

	/**
	 * Handed to the OrderTotalTask started in initAdapter.
	 */
	private OrderTotalCallback nearbyShopCallback = new MapInitCountCallback(this);

	/**
	 * Handed to the MapKeyTask started in initAdapter.
	 */
	private MapKeyCallback productCallback = new MapInitDataCallback(this);
	
	/**
	 * Starts the next request for the current list type. The nearby list pages point details; the
	 * product and store lists run a keyword search with searchRequestCallback. Any other type does
	 * nothing.
	 */
	void startSearch(int listMode) {
		switch (listMode) {
		// 搜索周边地址
		case TYPE_NEARBY:
			// Aggregated points (isStat 1 with areaStat above 1) and points that have plain
			// coordinates but no order coordinates are queried at their plain position; all others
			// are queried at their order position. PointDetailsTask takes longitude before
			// latitude.
			if ((selectedInfo.getIsStat() == 1 && selectedInfo.getAreaStat() > 1)
					|| (selectedInfo.getLongitude() > 0 && selectedInfo.getLatitude() > 0
					&& selectedInfo.getOrderLatitude() == 0 && selectedInfo.getOrderLongitude() == 0)) {
				// Requests the next page of ten past what is loaded: with 20 details already in
				// pointDetails, the range is 21 to 30.
				new PointDetailsTask(pointDetails.size() + 1, pointDetails.size()
						+ 10, selectedInfo.getLongitude(), selectedInfo.getLatitude(),
						((listType == TYPE_PRODUCT) ? MODE_SHOP : MODE_USER), selectedInfo.getSearchID(), searchDataCallback)
						.execute(new Void[] {});
			} else {
				new PointDetailsTask(pointDetails.size() + 1, pointDetails.size()
						+ 10, selectedInfo.getOrderLongitude(), selectedInfo.getOrderLatitude(),
						((listType == TYPE_PRODUCT) ? MODE_SHOP : MODE_USER), selectedInfo.getSearchID(), searchDataCallback)
						.execute(new Void[] {});
			}
			break;

		case TYPE_PRODUCT:
		case TYPE_STORE:
			// Uses searchRequestCallback, not the searchCallback that performSearch passes, so
			// results from here go to a different handler.
			searchTask = new MapSearchTask(searchRequestCallback, listType, searchEditText.getText().toString());
			searchTask.execute(new Void[] {});
			break;
		default:
			break;
		}
	}

	/**
	 * This method and the five static ones below only forward their arguments unchanged to the
	 * instance method they call.
	 */
	static void access$5700(MapNearlyActivity activity, int searchMode, String keyword, int count) {
		activity.showResultHint(searchMode, keyword, count);
	}

	static void access$6900(MapNearlyActivity activity, List<LocationInfo> list, boolean iconChanged,
			boolean zoomChanged, boolean truncated) {
		activity.drawMarkers(list, iconChanged, zoomChanged, truncated);
	}

	static void access$7100(MapNearlyActivity activity, boolean loadMore, boolean needBoundary,
			boolean normalSearch) {
		activity.performSearch(loadMore, needBoundary, normalSearch);
	}

	static boolean access$7200(MapNearlyActivity activity, MapStatus status) {
		return activity.checkZoomChange(status);
	}

	static void access$7800(MapNearlyActivity activity, boolean allowed) {
		activity.setMapGesturesEnabled(allowed);
	}

	static void access$8000(MapNearlyActivity activity, int listMode) {
		activity.startSearch(listMode);
	}

	/** 百度经纬度坐标缓存 **/
	LatLng viewNorthEast, viewSouthWest;
	
	// 检索附近地址任务
	PointDetailsTask searchDataTask;
	
	/**
	 * Fills the floating detail box: the title gets lCode, and the index line reads the position
	 * prefix, the index, then the count suffix (index 3 gives prefix + "3" + suffix).
	 */
	final void showPopupInfo(int index, String lCode) {
		((TextView)popupView.findViewById(R.id.map_search_detail_title)).setText(lCode);
		((TextView)popupView.findViewById(R.id.map_search_detail_index)).setText(new StringBuilder()
				.append(getString(R.string.map_nearly_position)).append(index)
				.append(getString(R.string.map_search_goods_count_end)).toString());
	}
	
	// 根据地图状态更新搜索层级，返回是否需要重新搜索
	boolean checkZoomChange(MapStatus status) {		
		// Decides from the integer zoom and the distance moved since lastTarget whether a new
		// search is needed, and sets searchLevel as it goes. Zoom 16.7 counts as 16. There a move
		// of 0.004 degrees stays under the 0.006 limit, so nothing changes unless the zoom jump
		// below applies. Zooms 9 to 13 and below 8 always return true. Zoom 8 sets the level but
		// does not force a search. At zoom 14 or more with a small move, searchLevel is left as it
		// was. lastTarget is not updated here.
		boolean zoomChanged = false;
		LatLng searchTarget = status.target;
		double ms = Math.abs(searchTarget.longitude - lastTarget.longitude);
		double cs = Math.abs(searchTarget.latitude - lastTarget.latitude);

		int mapZoom = (int) status.zoom;
		if (mapZoom >= 18) { // 18,
			if (ms > 0.001 || cs > 0.001) {
				searchLevel = TYPE_AREA;
				zoomChanged = true;
			}
		} else if (mapZoom >= 17) { // 17,
			if (ms > 0.003 || cs > 0.003) {
				searchLevel = TYPE_AREA;
				zoomChanged = true;
			}
		} else if (mapZoom >= 16) { // 16,
			if (ms > 0.006 || cs > 0.006) {
				searchLevel = TYPE_AREA;
				zoomChanged = true;
			}
		} else if (mapZoom >= 14) { // 14, 15
			if (ms > 0.015 || cs > 0.015) {
				searchLevel = TYPE_SHOP;
				zoomChanged = true;
			}
		} else if (mapZoom >= 9) { // 9, 10, 11, 12, 13
			searchLevel = TYPE_USER;
			zoomChanged = true;
		} else if (mapZoom >= 8) { // 8
			searchLevel = TYPE_USER;
		} else {
			searchLevel = TYPE_GOODS;
			zoomChanged = true;
		}

		// 缩放级别变化超过1.5，需要搜索
		if (Math.abs(lastZoomLevel - mapZoom) > 1.5) {
			lastZoomLevel = mapZoom;
			zoomChanged = true;
		}

		return zoomChanged;
	}
	
	final void showSearchPanel() {
		// Does nothing when the panel is already showing. Otherwise the title and titleState
		// depend on whether the box holds text: text gives MODE_USER, empty gives MODE_SHOP.
		// onClick later reads titleState to decide what the right button does when the box is
		// empty.
		if (searchPanel.getVisibility() != View.VISIBLE) {
			titleBar.animateLeftIn(true);
			if (searchEditText.getText().toString().length() > 0) {
				titleBar.setTitle(getString(R.string.menu_map_search));
				titleState = MODE_USER;
			} else {
				titleBar.setTitle(getString(R.string.menu_search));
				titleState = MODE_SHOP;
			}
			titleBar.setArrowVisible(false);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.caption_fade_in);
			searchPanel.startAnimation(animation);
			searchPanel.setVisibility(View.VISIBLE);
		}
	}
	
	// 隐藏所有面板
	final void hideAllPanels() {
		// Each panel is checked and closed on its own, so a call closes every visible panel. A
		// call with nothing visible changes nothing, which makes a repeated call harmless. Closing
		// the result list redraws the whole stored locationList, with truncated set so the map is
		// cleared first. It also restores the full-height map, the controls and the gestures.
		if (searchResultList.getVisibility() == View.VISIBLE) {
			drawMarkers(locationList, true, true, true);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.caption_fade_out);
			searchResultList.startAnimation(animation);

			maskView.setVisibility(View.GONE);
			searchResultList.setVisibility(View.GONE);
			if (listType != TYPE_STORE) {
				statusText.setVisibility(View.VISIBLE);
			}

			if (mapContainer.getLayoutParams().height != LayoutParams.MATCH_PARENT) {
				// Sets the height on the existing LayoutParams object in place, putting the map
				// back to full height after the result list shrank it.
				mapContainer.getLayoutParams().height = LayoutParams.MATCH_PARENT;
			}
			locateButton.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.VISIBLE);
			popupView.setVisibility(View.GONE);
			setMapGesturesEnabled(true);

		}

		if (filterLayout.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.caption_fade_out);
			filterLayout.startAnimation(animation);
			filterLayout.setVisibility(View.GONE);
			// Discards any uncommitted edit by putting back the last keyword that was actually
			// searched.
			searchEditText.setText(lastKeyword);
		}

		if (categoryLayout.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.caption_fade_out);
			categoryLayout.startAnimation(animation);
			categoryLayout.setVisibility(View.GONE);
		}
		
		if (bottomPanel.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.caption_fade_out);
			bottomPanel.startAnimation(animation);
			bottomPanel.setVisibility(View.GONE);
		}

		// 隐藏搜索菜单
		if (searchPanel.getVisibility() == View.VISIBLE) {
			// Closing the search panel also hides the keyboard and resets the title to its default
			// state, MODE_USER.
			AppUtils.hideKeyboard(MapNearlyActivity.this, searchEditText);
			titleBar.animateLeftOut(true);
			titleBar.setTitle(getString(R.string.menu_map_search));
			titleBar.setFocusable(true);
			titleBar.setFocusableInTouchMode(true);
			titleState = MODE_USER;
			titleBar.setArrowVisible(false);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.caption_fade_out);
			searchPanel.startAnimation(animation);
			searchPanel.setVisibility(View.GONE);
		}

	}
	
	// 根据当前列表类型更新网格数据
	final void refreshGridAdapter() {
		// The grid gets an adapter only when the matching init data is non-empty, which also shows
		// the count view and gives the panel a background. Every other case clears the adapter and
		// makes the panel transparent, and the store and category lists always take that path.
		switch (listType) {
		case TYPE_NEARBY:
			if (addressInitData != null && addressInitData.size() > 0) {
				gridAdapter = new MapAddressAdapter(this, addressInitData);
				gridView.setAdapter(gridAdapter);
				emptyText.setVisibility(View.VISIBLE);
				searchPanel.setBackgroundResource(2131165204);
			} else {
				gridView.setAdapter(null);
				emptyText.setVisibility(View.GONE);
				searchPanel.setBackgroundResource(android.R.color.transparent);
			}
			break;

		case TYPE_PRODUCT:
			if (goodsInitData != null && goodsInitData.size() > 0) {
				gridAdapter = new MapAddressAdapter(this, goodsInitData);
				gridView.setAdapter(gridAdapter);
				emptyText.setVisibility(View.VISIBLE);
				searchPanel.setBackgroundResource(2131165204);
			} else {
				gridView.setAdapter(null);
				emptyText.setVisibility(View.GONE);
				searchPanel.setBackgroundResource(android.R.color.transparent);
			}
			break;
		default:
			gridView.setAdapter(null);
			emptyText.setVisibility(View.GONE);
			searchPanel.setBackgroundResource(android.R.color.transparent);
			break;
		}
	}
	
	/** 悬浮在地图上的提示框 **/
	View popupView;
	/** 往前和往后按钮 **/
	private ImageButton prevButton, nextButton;
	/**
	 * Index into locationList for the point shown in the detail box; prev/next move it by one and
	 * check the bounds first.
	 */
	int currentIndex; // 当前选中点在位置列表中的下标
	LocationInfo selectedInfo; // 选中点地址信息
	
	// 绑定地图搜索UI
	LinearLayout bottomPanel, categoryLayout, filterLayout;
	private HorizontialListView horizontalList;
	private RelativeLayout titleLayout;
	View progressView;
	ViewPager viewPager;
	
	/** 搜索请求回调 **/
	private MapSearchListener searchRequestCallback = new SearchResultHandler(this);
	
	/** 获取附近点回调数据 **/
	private PointDetailsCallback searchDataCallback = new PointMoreCallback(this);
	
	private AdapterView.OnItemClickListener gridItemClickListener = new SuggestionClickListener(this);
	private TransitionListener indicatorListener = new TabTitleProvider(this);
	private IndicatorViewPager indicatorHelper;
	private List<Sort> sortList;

	LocationSearchCallback2 cityCallback = new com.alnoto.cloudshopping.ui.nearly.LocationSearchCallback(this);
	
	PointDetailsCallback routeCallback = new PointDetailsHandler(this);
	
	Animation.AnimationListener animationListener = new MapAnimationEndListener(this);
	
	/** 列表类型 **/
	public final static int TYPE_NEARBY = 0;
	public final static int TYPE_PRODUCT = 1;
	public final static int TYPE_STORE = 2;
	public final static int TYPE_CATEGORY = 3;
	
	TextView subTitleText;
	ListView userList, searchResultList, goodsList;
	MapGoodsSearchAdapter goodsAdapter;
	UserSearchAdapter userAdapter;
	List<MapGoodsSearch> goodsSearchList;
	List<MapUserSearch> userSearchList;
	List<PointDetails> pointDetails;
	PointDetailsAdapter pointDetailsAdapter;
	
	private final static String TAG = "MapNearlyActivity";
	
	/**
	 * Keys of the Bundle attached to each marker. List markers store their index and the
	 * LocationInfo; the center marker stores position -1 with raw latitude and longitude.
	 */
	private final static String EXTRA_POSITION = "position";
	private final static String EXTRA_LATITUDE = "latitude";
	private final static String EXTRA_LONGITUDE = "longitude";
	private final static String EXTRA_LOCATION = "location";

	// 查找参数
	int shopCount, productCount;
	/**
	 * Starting at 1 makes the first checkZoomChange at a usual zoom count as a jump: at zoom 12,
	 * |1 - 12| = 11, which is more than 1.5.
	 */
	int lastZoomLevel = 1;
	String lastKeyword;
	MapSearchTask searchTask;
	GlobalDialog globalDialog;

	// 主界面跳转
	private boolean returnToMain;
	
	boolean isLoading = false;
	boolean locationEnabled = true;

	/** 地图搜索层级 **/
	int searchLevel = TYPE_SHOP;

	/**
	 * Adds one marker per entry of the given list. iconChanged replaces the stored list with the
	 * given one. Otherwise the given entries are appended to the stored list, skipping any already
	 * present by equals. truncated clears every overlay and restores the center marker first. The
	 * position saved in each marker bundle is the entry's index in the list passed in.
	 */
	void drawMarkers(List<LocationInfo> locationList, boolean iconChanged, boolean zoomChanged,
			boolean truncated) {
		// The stored list is created even when the early return below fires, so later calls to
		// size() on it find a list.
		if (this.locationList == null) {
			this.locationList = new ArrayList<LocationInfo>();
		}

		// A null or empty input list draws nothing and leaves the stored list unchanged.
		if (pointIcon == null || baiduMap == null || mapView == null || locationList == null || locationList.size() <= 0) {
			return;
		}

		AppLog.logWarning(TAG, "count: " + locationList.size());
		if (iconChanged) {
			this.locationList = locationList;
		}
		if (truncated) {
			clearAndRedraw(); // 删除所有标注
		}

		for (int i = 0; i < locationList.size(); i++) {
			LocationInfo info = locationList.get(i);
			// Aggregate markers, which use the entry's own bitmap, appear only on a draw without a
			// zoom change, below detail zoom 16, for entries with isStat 1, areaStat above 1 and
			// positive plain coordinates. Every other entry gets the shared point icon.
			if (!zoomChanged && info.getIsStat() == 1 && info.getAreaStat() > 1 && baiduMap.getMapStatus().zoom < ZOOM_DETAIL
					&& info.getLatitude() > 0 && info.getLongitude() > 0) {
				LatLng location = new LatLng(info.getLatitude(), info.getLongitude());
				// 显示统计图标
				MarkerOptions textOption = new MarkerOptions().position(location).icon(info.getBitmap()).zIndex(7);
				Marker marker1 = (Marker) (baiduMap.addOverlay(textOption));

				// 添加点击事件
				Bundle bundle = new Bundle();
				bundle.putInt(EXTRA_POSITION, i);
				bundle.putParcelable(EXTRA_LOCATION, info);
				marker1.setExtraInfo(bundle);
			} else {
				// 显示普通标注图标
				LatLng location;
				// Order coordinates win only when both are positive; otherwise the plain
				// coordinates are used.
				if (info.getOrderLatitude() > 0 && info.getOrderLongitude() > 0) {
					location = new LatLng(info.getOrderLatitude(), info.getOrderLongitude());
				} else {
					location = new LatLng(info.getLatitude(), info.getLongitude());
				}

				MarkerOptions option = new MarkerOptions().position(location).icon(pointIcon).zIndex(7);
				Marker marker = (Marker) (baiduMap.addOverlay(option));

				// 添加点击事件
				Bundle bundle = new Bundle();
				bundle.putInt(EXTRA_POSITION, i);
				bundle.putParcelable(EXTRA_LOCATION, info);
				marker.setExtraInfo(bundle);

				// The marker title holds areaStat as text, for example "5".
				marker.setTitle(new StringBuilder().append(info.getAreaStat()).toString());
			}
			// Only happens in append mode; in replace mode the stored list already is the given
			// list.
			if (!iconChanged && this.locationList.indexOf(info) < 0) {
				this.locationList.add(info);
			}
		}

		((ArrayList<LocationInfo>) this.locationList).trimToSize();
	}

	// 设置地图手势是否可用
	void setMapGesturesEnabled(boolean allowed) {
		if (allowed) {
			baiduMap.getUiSettings().setCompassEnabled(false);
			baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
			baiduMap.getUiSettings().setRotateGesturesEnabled(true);
			baiduMap.getUiSettings().setScrollGesturesEnabled(true);
			baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		} else {
			baiduMap.getUiSettings().setAllGesturesEnabled(false);
		}
	}

	// 执行搜索条件，根据参数确定是否需要获取可视区域信息
	void performSearch(boolean loadMore, boolean needBoundary,
			boolean normalSearch) {
		if (listType != TYPE_NEARBY) {
			// 隐藏筛选面板
			if (filterLayout.getVisibility() == View.VISIBLE) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.caption_fade_out);
				filterLayout.startAnimation(animation);
				filterLayout.setVisibility(View.GONE);
				searchEditText.setText(lastKeyword);
			}
			searchTask = new MapSearchTask(searchCallback, listType,
					searchEditText.getText().toString());
			searchTask.execute(new Void[] {});
		} else if (needBoundary) {
			// Bounds and level are recomputed from the current map first, and any running search
			// is cancelled so that only the newest viewport's results arrive.
			updateBounds();
			updateSearchLevel();
			if (searchTask != null) {
				searchTask.cancel(true);
			}
			if (viewSouthWest != null && viewNorthEast != null) {
				searchTask = new MapSearchTask(MapNearlyActivity.this, searchCallback,
						listType, searchLevel, viewSouthWest.longitude,
						viewSouthWest.latitude, viewNorthEast.longitude,
						viewNorthEast.latitude, loadMore, normalSearch);
				searchTask.execute(new Void[] {});
			}
		} else {
			// The loading indicator shown here is hidden by onGetGeoCodeResult on failure and by
			// onGetReverseGeoCodeResult.
			showLoading();
			statusText.setVisibility(View.GONE);
			geoCoder.geocode(new GeoCodeOption().city("").address(
					searchEditText.getText().toString())); // 根据关键字检索地址
			if (searchPanel.getVisibility() == View.VISIBLE) {
				hideAllPanels();
			}
		}
		AppUtils.hideKeyboard(MapNearlyActivity.this, searchEditText);
	}

	/**
	 * The center marker uses position -1, so code reading the bundle can tell it from list
	 * markers, whose positions start at 0. Any exception from adding the overlay is swallowed and
	 * leaves no center marker.
	 */
	public void addCenterMarker() {
		if (centerIcon != null && baiduMap != null && centerPoint != null) {
			try {
				MarkerOptions option = new MarkerOptions()
				.position(centerPoint).icon(centerIcon).zIndex(7);
				Marker marker = (Marker) (baiduMap.addOverlay(option));

				// 添加点击事件
				Bundle bundle = new Bundle();
				bundle.putInt(EXTRA_POSITION, -1);
				bundle.putDouble(EXTRA_LATITUDE, centerPoint.latitude);
				bundle.putDouble(EXTRA_LONGITUDE, centerPoint.longitude);
				marker.setExtraInfo(bundle);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Maps the map view's bottom-left corner to viewSouthWest and its top-right corner to
	 * viewNorthEast through the current projection; these four values bound the search in
	 * performSearch.
	 */
	final void updateBounds() {
		// 更新当前可视区域经纬度
		Point pointLeftBottomView = new Point(mapView.getLeft(),
				mapView.getBottom());
		viewSouthWest = baiduMap.getProjection().fromScreenLocation(
				pointLeftBottomView);

		Point pointRightTopView = new Point(mapView.getRight(),
				mapView.getTop());
		viewNorthEast = baiduMap.getProjection().fromScreenLocation(
				pointRightTopView);
	}

	/**
	 * 根据当前缩放级别更新搜索层级
	 */
	private void updateSearchLevel() {
		int mapZoom = (int) baiduMap.getMapStatus().zoom;
		if (mapZoom >= 16) {
			searchLevel = TYPE_AREA;
		} else if (mapZoom == 16) {
			searchLevel = TYPE_AREA;
		} else if (mapZoom == 12 || mapZoom == 13) {
			searchLevel = TYPE_SHOP;
		} else if ((lastZoomLevel > 11 || lastZoomLevel < 7)
				&& (7 <= mapZoom && mapZoom <= 11)) {
			searchLevel = TYPE_USER;
		} else if (lastZoomLevel > 6 && 3 <= mapZoom && mapZoom <= 6) {
			searchLevel = TYPE_GOODS;
		}
		lastZoomLevel = mapZoom;
	}
	// 更新地址列表左右翻页按钮状态
	final void updateArrowButtons() {
		if (currentIndex == 0 || currentIndex - 1 < 0) {
			prevButton.setEnabled(false);
		} else {
			prevButton.setEnabled(true);
		}
		if (currentIndex == locationList.size() - 1 || currentIndex + 1 >= locationList.size()) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
		if (locationList != null && locationList.size() == 1) {
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
		}
	}

	/**
	 * Listens for the two custom action strings; onDestroy unregisters the receiver.
	 */
	private void registerNetworkReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("permission check error");
		intentFilter.addAction("network error");
		statusReceiver = new NetworkStatusReceiver(this);
		registerReceiver(statusReceiver, intentFilter);
	}

	/**
	 * Each call builds and starts a new LocationClient that reports to dataManager. It asks for
	 * GPS, an address and bd09ll coordinates, polling every 1000 ms. The map first animates to
	 * zoomLevel, 12 by default, and a progress dialog opens until a fix arrives. The locate button
	 * stops the old client before calling this again.
	 */
	private void initLocation() {
		// 开启地图的定位图层
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
		showDialog(
				getString(R.string.progress_locating), false, true);

		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(dataManager); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		ConnectionUtils.showNetworkTips(MapNearlyActivity.this);
	}

	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	public void initViews() {
		// 界面初始化
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		progressView = new LoadingStatusView(this);
		
		titleBar = (TitleBar) findViewById(R.id.tb);
		titleBar.divider.setVisibility(View.VISIBLE);
		searchEditText = titleBar.searchInput;
		titleLayoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
		titleBar.attachTabMenu(titleLayout, tabNames);
		listType = TYPE_NEARBY;
		statusText = (TextView) findViewById(R.id.map_notice_bar);
		mapContainer = (LinearLayout) findViewById(R.id.map_container_layout);
		maskView = findViewById(R.id.map_mask_layout);
		emptyText = (TextView)findViewById(R.id.map_result_count);
		searchPanel = (LinearLayout) findViewById(R.id.map_search_grid_layout);
		gridView = (GridView) findViewById(R.id.map_search_grid);
		controlLayout = (RelativeLayout) findViewById(R.id.map_control_layout);
		zoomInButton = (ImageButton) findViewById(R.id.map_control_zoom_button);
		zoomOutButton = (ImageButton) findViewById(R.id.map_control_zoom_out_button);
		locateButton = (ImageButton) findViewById(R.id.map_locate_button);

		// 百度地图MAP实例化
		BaiduMapOptions bmo = new BaiduMapOptions();
		bmo.compassEnabled(false);
		bmo.overlookingGesturesEnabled(false);
		bmo.zoomControlsEnabled(false);
		mapView = new MapView(MapNearlyActivity.this, bmo);

		mapContainer.addView(mapView);
		baiduMap = mapView.getMap();
		geoCoder = GeoCoder.newInstance();

		titleBar.setFocusable(true);
		titleBar.setFocusableInTouchMode(true);

		categoryLayout = (LinearLayout) findViewById(R.id.map_address_layout);
		horizontalList = (HorizontialListView) findViewById(R.id.map_list_horizontal);
		subTitleText = (TextView) findViewById(R.id.status_text);
		goodsList = (ListView) findViewById(R.id.map_goods_list);
		bottomPanel = (LinearLayout) findViewById(R.id.map_bottom_layout);
		userList = (ListView) findViewById(R.id.map_user_list);
		filterLayout = (LinearLayout) findViewById(R.id.map_search_layout);
		viewPager = (ViewPager) findViewById(R.id.page_view_pager);
		ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.page_view_indicator);
		indicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.font_orange), 5));
		searchResultList = (ListView) findViewById(R.id.result_list_content);
		popupView = findViewById(R.id.map_search_detail_info); 
		prevButton = (ImageButton) findViewById(R.id.map_search_detail_prev);
		nextButton = (ImageButton) findViewById(R.id.map_search_detail_next); 

		indicator.setOnTransitionListener(indicatorListener.setColorId(this, R.color.font_orange, R.color.cell_text_content));

		viewPager.setOffscreenPageLimit(10);
		indicatorHelper = new IndicatorViewPager(indicator, viewPager);
		
		indicatorHelper.setAdapter(new SortPagerAdapter(this, mapInfoHandler, sortList, getSupportFragmentManager()));
		super.initViews();
	}
	
	@Override
	public void loadData() {
		returnToMain = getIntent().getBooleanExtra("action", false);
		
		// 注册接收信息
		registerNetworkReceiver();

		dataManager = new LocationReceiver(MapNearlyActivity.this);
		locationList = new ArrayList<LocationInfo>();
		tabNames = getResources().getStringArray(R.array.map_options);
		sortList = ShoppingDao.getInstance().getSorts(); // 搜索分类
		
		if (sortList == null) {
			sortList = new ArrayList<Sort>();
		}
		lastKeyword = "";
		super.loadData();
	}

	@Override
	public void finish() {

		if (returnToMain) {
			startActivity(new Intent(this, MainTabActivity.class));
		}
		super.finish();
	}

	private GoodsSelectionCallback mapInfoHandler = new GoodsSelectionListener(this);

	LocationSearchCallback cityHandler = new NearbyLocationListener(this);
	
	/** 滚动时暂停加载图片 **/
	private PauseOnScrollListener scrollListener = new LoadMoreScrollListener(this, ImageLoader.getInstance(),
			ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);

	@Override
	public void initListeners() {
		baiduMap.setOnMapStatusChangeListener(mapStatusListener);
		searchEditText.setOnFocusChangeListener(new MapFocusListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		titleBar.setSearchListener(new SearchBoxClickListener(this));
		titleBar.setTabListener(new DropdownItemListener(this));

		gridView.setOnItemClickListener(gridItemClickListener);
		horizontalList.setOnItemClickListener(new PagerItemClickListener(this));
		goodsList.setOnItemClickListener(new GoodsItemClickListener(this));
		userList.setOnItemClickListener(new UserItemClickListener(this));
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

		goodsList.setOnScrollListener(scrollListener);
		userList.setOnScrollListener(scrollListener);
		searchResultList.setOnScrollListener(scrollListener);

		geoCoder.setOnGetGeoCodeResultListener(this);
		locateButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		searchPanel.setOnClickListener(this);
		searchEditText.setOnClickListener(this);
		titleBar.rightText.setOnClickListener(this); // the search / cancel button
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		maskView.setOnClickListener(this);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		titleBar.setLeftIcon(258, this);
		titleBar.setTitleText(0, getString(R.string.menu_map_search), this);
		titleBar.setArrowVisible(false);
		showResultHint(listType, "", 0);
		refreshGridAdapter();
		horizontalList.setAdapter(new SortAdapter2(this, sortList));
		initLocation();
		new OrderTotalTask(nearbyShopCallback).execute(new Void[] {});
		new MapKeyTask(productCallback).execute(new Void[] {});
		super.initAdapter();
	}

	// 清除所有标注并重新添加中心点
	public void clearAndRedraw() {
		if (baiduMap != null && this != null) {
			try {
				baiduMap.clear();
			} catch (Exception e) {

			}
			addCenterMarker();
		}
	}

	@Override
	@TargetApi(8)
	public void onBackPressed() {
		titleBar.isLeftVisible();

		if (searchResultList.getVisibility() == View.VISIBLE) {
			drawMarkers(locationList, true, true, true);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.caption_fade_out);
			searchResultList.startAnimation(animation);

			maskView.setVisibility(View.GONE);
			searchResultList.setVisibility(View.GONE);
			if (listType != TYPE_STORE) {
				statusText.setVisibility(View.VISIBLE);
			}
			
			popupView.setVisibility(View.GONE);
			locateButton.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.VISIBLE);
			if (mapContainer.getLayoutParams().height != LayoutParams.MATCH_PARENT) {
				mapContainer.getLayoutParams().height = LayoutParams.MATCH_PARENT;
			}

			setMapGesturesEnabled(true);
		} else if (filterLayout.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.caption_fade_out);
			filterLayout.startAnimation(animation);
			filterLayout.setVisibility(View.GONE);
			searchEditText.setText(lastKeyword);
		} else if (categoryLayout.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.caption_fade_out);
			categoryLayout.startAnimation(animation);
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.zoomTo(ZOOM_FAR));
			categoryLayout.setVisibility(View.GONE);
			titleBar.setTabTitle(TYPE_NEARBY);
			listType = TYPE_NEARBY;
			refreshGridAdapter();
			searchEditText.setText("");
			lastKeyword = "";
			showResultHint(TYPE_NEARBY, "", 0);
			hideAllPanels();
		} else if (bottomPanel.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.caption_fade_out);
			bottomPanel.startAnimation(animation);
			bottomPanel.setVisibility(View.GONE);
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.zoomTo(ZOOM_FAR));

			titleBar.setTabTitle(TYPE_NEARBY);
			listType = TYPE_NEARBY;
			refreshGridAdapter();
			searchEditText.setText("");
			lastKeyword = "";
			showResultHint(TYPE_NEARBY, "", 0);
			hideAllPanels();
		} else if (titleBar.isTabMenuVisible()) {
			titleBar.closeTabMenu();
		} else if (searchResultList.getVisibility() == View.VISIBLE
				|| filterLayout.getVisibility() == View.VISIBLE
				|| categoryLayout.getVisibility() == View.VISIBLE
				|| bottomPanel.getVisibility() == View.VISIBLE
				|| searchPanel.getVisibility() == View.VISIBLE) {
			hideAllPanels();
		} else {
			// With no panel open, zoom 12 goes to 7, and the next press goes to 5 and resets to
			// nearby. A press at 5 with the nearby list finishes. Any other list type always
			// resets before finishing, because && binds tighter than ||.
			if (baiduMap.getMapStatus().zoom > ZOOM_MID) {
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.zoomTo(ZOOM_MID)); // 7
			} else if (baiduMap.getMapStatus().zoom <= ZOOM_MID
					&& baiduMap.getMapStatus().zoom > ZOOM_FAR
					|| listType != TYPE_NEARBY) {
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.zoomTo(ZOOM_FAR)); // 5
				titleBar.setTabTitle(TYPE_NEARBY);
				listType = TYPE_NEARBY;
				refreshGridAdapter();
				searchEditText.setText("");
				lastKeyword = "";
				showResultHint(TYPE_NEARBY, "", 0);
			} else {
				finish();
			}
		}
	}
	
	@Override
	public void onClick(View view) {

		// Runs before the switch: tapping the text box opens the search panel. Any other view
		// except left, right, next and prev closes every panel, so the mask case below calls
		// hideAllPanels a second time, when there is nothing left to close.
		if (view instanceof EditText) {
			showSearchPanel();
		} else if (view.getId() != R.id.right
				&& view.getId() != R.id.left
				&& view.getId() != R.id.map_search_detail_next
				&& view.getId() != R.id.map_search_detail_prev
				&& !(view instanceof EditText)) {
			hideAllPanels();
		}

		switch (view.getId()) {
		case R.id.map_mask_layout: // 取消遮罩层
			hideAllPanels();
			break;
		case R.id.map_locate_button:
			if (locationClient != null) {
				needLocate = true;
				// Statuses 1 and 2 each show their own toast. Any other status centers on the last
				// fix, or restarts location when none has arrived yet.
				int locateStatus = locationClient.requestLocation();
				switch (locateStatus) {
				case 1:
					AppUtils.showLongToast(MapNearlyActivity.this,
							"定位服务尚未启动");
					break;
				case 2:
					AppUtils.showLongToast(MapNearlyActivity.this,
							"未设置定位监听");
					break;
				default:
					if (lastLocation != null) {
						MapStatusUpdate mapUpdateStatus = MapStatusUpdateFactory
								.newLatLng(new LatLng(lastLocation
										.getLatitude(), lastLocation
										.getLongitude()));
						baiduMap.animateMapStatus(mapUpdateStatus);
					} else {
						locationClient.stop();
						initLocation();
					}
					break;
				}
			}
			break;
		case R.id.map_control_zoom_button:
			// At the maximum zoom level, a toast is shown instead of zooming in.
			if (mapView.getMap().getMapStatus().zoom >= mapView.getMap()
			.getMaxZoomLevel()) {
				AppUtils.showLongToast(MapNearlyActivity.this,
						getString(R.string.map_min_level));
			} else {
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
				baiduMap.animateMapStatus(msu);
			}

			break;
		case R.id.map_control_zoom_out_button:
			// At the minimum zoom level, a toast is shown instead of zooming out.
			if (mapView.getMap().getMapStatus().zoom <= mapView.getMap()
			.getMinZoomLevel()) {
				AppUtils.showLongToast(MapNearlyActivity.this,
						getString(R.string.map_max_level));
			} else {
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
				baiduMap.animateMapStatus(msu);
			}
			break;
		case R.id.map_search_detail_prev:
			// Moves the selection back one entry and fetches that point's details through
			// routeCallback. The first entry shows a toast instead. The map is centered on the
			// plain coordinates even when the details were requested at the order coordinates.
			if (locationList.size() > 0 && currentIndex - 1 >= 0
					&& currentIndex - 1 < locationList.size()) {
				selectedInfo = locationList.get(currentIndex - 1);
				currentIndex = currentIndex - 1;
				if ((selectedInfo.getIsStat() == 1 && selectedInfo
						.getAreaStat() > 1)
						|| (selectedInfo.getLongitude() > 0
						&& selectedInfo.getLatitude() > 0
						&& selectedInfo.getOrderLatitude() == 0 && selectedInfo
						.getOrderLongitude() == 0)) {
					new PointDetailsTask(selectedInfo.getLongitude(),
							selectedInfo.getLatitude(),(listType == TYPE_PRODUCT) ? MODE_SHOP
									: MODE_USER, selectedInfo.getSearchID(), routeCallback)
							.execute(new Void[] {});
				} else {
					new PointDetailsTask(
							selectedInfo.getOrderLongitude(),
							selectedInfo.getOrderLatitude(),
							(listType == TYPE_PRODUCT) ? MODE_SHOP
									: MODE_USER,
									selectedInfo.getSearchID(), routeCallback)
							.execute(new Void[] {});
				}
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(new LatLng(selectedInfo.getLatitude(),
								selectedInfo.getLongitude())));
			} else {
				AppUtils.showLongToast(MapNearlyActivity.this,
						getString(R.string.tip_map_prev));
			}
			break;
		case R.id.map_search_detail_next:
			// Mirror of prev: moves forward one entry, and at the last entry shows a toast.
			if (locationList.size() > 0 && currentIndex + 1 >= 0
					&& currentIndex + 1 < locationList.size()) {
				selectedInfo = locationList.get(currentIndex + 1);
				currentIndex = currentIndex + 1;
				if ((selectedInfo.getIsStat() == 1 && selectedInfo
						.getAreaStat() > 1)
						|| (selectedInfo.getLongitude() > 0
						&& selectedInfo.getLatitude() > 0
						&& selectedInfo.getOrderLatitude() == 0 && selectedInfo
						.getOrderLongitude() == 0)) {

					new PointDetailsTask(
							selectedInfo.getLongitude(),
							selectedInfo.getLatitude(),
							(listType == TYPE_PRODUCT) ? MODE_SHOP
									: MODE_USER, selectedInfo.getSearchID(), routeCallback)
							.execute(new Void[] {});
				} else {
					new PointDetailsTask(
							selectedInfo.getOrderLongitude(),
							selectedInfo.getOrderLatitude(),
							(listType == TYPE_PRODUCT) ? MODE_SHOP
									: MODE_USER, selectedInfo.getSearchID(), routeCallback)
							.execute(new Void[] {});
				}
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(new LatLng(selectedInfo.getLatitude(),
								selectedInfo.getLongitude())));
			} else {
				AppUtils.showLongToast(MapNearlyActivity.this,
						getString(R.string.tip_map_next));
			}

			break;
		case R.id.left:
			onBackPressed();
			break;
		case R.id.right:
			// Non-empty text runs performSearch with needBoundary false: the nearby list geocodes
			// the text, and other lists run a keyword search. The text is then stored as
			// lastKeyword. With an empty box, MODE_SHOP resets the screen to the nearby list,
			// while MODE_USER only shows a hint toast.
			if (searchEditText.getText().toString() != null
		&& !searchEditText.getText().toString().equals("")) {
				performSearch(true, false, false);
				lastKeyword = searchEditText.getText().toString();
			} else {
				if (titleState == MODE_SHOP) {
					hideAllPanels();
					baiduMap.animateMapStatus(MapStatusUpdateFactory
							.zoomTo(ZOOM_FAR));
					titleBar.setTabTitle(TYPE_NEARBY);
					listType = TYPE_NEARBY;
					refreshGridAdapter();
					searchEditText.setText("");
					lastKeyword = "";
					showResultHint(TYPE_NEARBY, "", 0);
					if (titleBar.isLeftVisible()) {
						AppUtils.hideKeyboard(MapNearlyActivity.this,
								searchEditText);
						titleBar.animateLeftOut(true);
						titleBar.setTitle(getString(R.string.menu_map_search));
						titleBar.setFocusable(true);
						titleBar.setFocusableInTouchMode(true);
						titleState = MODE_USER;
						titleBar.setArrowVisible(false);
					}
				} else if (titleState == MODE_USER) {
					AppUtils.showLongToast(MapNearlyActivity.this,
							getString(R.string.map_search_mode));
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_map_nearly);
	}

	@Override
	protected void onDestroy() {
		baiduMap.clear();
		locationList.clear();
		((ArrayList<LocationInfo>) locationList).trimToSize();

		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;

		try {
			if (statusReceiver != null) {
				unregisterReceiver(statusReceiver);
			}
		} catch (Exception e) {

		}
		super.onDestroy();

		pointIcon.recycle();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed or empty geocode shows a toast and hides the loading dialog; the map is left as it
		// was.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {

			AppUtils.showLongToast(MapNearlyActivity.this,
					getString(R.string.tip_invailed_key));
			hideLoading();
			return;
		}

		// On success, the old overlays are replaced by the center marker alone. At a zoom within
		// 0.5 of 12 (say 12.3), the map goes to 13; otherwise (say 15) it goes to 12.
		clearAndRedraw();
		if (Math.abs(baiduMap.getMapStatus().zoom - ZOOM_DEFAULT) < 0.5) {
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLngZoom(result.getLocation(), ZOOM_DEFAULT + 1.0f));
		} else {
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLngZoom(result.getLocation(), ZOOM_DEFAULT));
		}
		// The bounds and level are computed from the map state at the moment of the call, right
		// after the animation is requested. The loading indicator is not hidden on this path.
		updateBounds();
		updateSearchLevel();

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		hideLoading();
	}

	@Override
	protected void onPause() {
		// Passes the pause on to the map view.
		mapView.onPause();
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads the "type" value written by onSaveInstanceState and syncs the tab title, which
		// needs titleBar to exist already.
		listType = savedInstanceState.getInt("type");
		titleBar.setTabTitle(listType);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Passes the resume on to the map view.
		mapView.onResume();
		com.c.a.g.a(TAG);
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("type", listType);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Sets the status bar text for a list type and highlights its numbers or keyword. When the
	 * conditions are not met, the bar is hidden. An unknown type changes nothing.
	 */
	void showResultHint(int searchMode, String keyword, int count) {
		switch (searchMode) {
		case TYPE_NEARBY:
			// Both counts must be positive. The spans are found from prefix lengths: with
			// shopCount 25, the first span covers the two digits after areaHeader, and the second
			// covers productCount between productMiddle and productEnd.
			if (shopCount > 0 && productCount > 0) {
				String areaHeader = getResources().getString(
						R.string.map_search_area_count);
				String productMiddle = getResources().getString(R.string.map_search_goods_count);
				String productEnd = getResources().getString(R.string.map_search_goods_count_end);

				String statusString = new StringBuilder()
				.append(areaHeader).append(shopCount).append(productMiddle)
				.append(productCount).append(productEnd).toString();
				SpannableString styledText = new SpannableString(statusString);
				styledText.setSpan(new ColorSpan(getResources().getColor(
						2131165216)), areaHeader.length(),
						new StringBuilder().append(areaHeader).append(shopCount)
						.toString().length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(
						new ColorSpan(getResources()
								.getColor(2131165216)),
								new StringBuilder().append(areaHeader).append(shopCount)
								.append(productMiddle).toString().length(),
								statusString.length() - productEnd.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				statusText.setText(styledText);
				statusText.setVisibility(View.VISIBLE);
			} else {
				statusText.setVisibility(View.GONE);
			}
			break;

		case TYPE_PRODUCT:
			// Needs a non-empty keyword and a positive count. For count 12 and keyword "tea", the
			// count span is [3, 5), and the keyword span ends 4 characters before the end and
			// starts 3 before that. The spans line up with the text only when countHeader is 3
			// characters long and countEnd is 4.
			if (keyword != null && !keyword.equals("") && count > 0) {
				String countHeader = getString(R.string.search_user);
				String countMiddle = getString(R.string.search_related);
				String countEnd = getString(R.string.search_goods_end);
				String statusString = new StringBuilder().append(countHeader).append(count)
				.append(countMiddle).append(keyword)
				.append(countEnd).toString();
				SpannableString styledText = new SpannableString(statusString);
				styledText.setSpan(
						new ColorSpan(getResources().getColor(
								R.color.font_orange)),
								statusString.length() - 4 - keyword.length(),
								statusString.length() - 4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(
						new ColorSpan(getResources().getColor(
								R.color.font_orange)), 3, ("" + count).length() + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				statusText.setText(styledText);
				statusText.setVisibility(View.VISIBLE);
			} else {
				statusText.setVisibility(View.GONE);
			}
			break;

		case TYPE_STORE:
			// Same layout and offsets as the product case, built from the store strings.
			if (keyword != null && !keyword.equals("") && count > 0) {
				String countHeader = getString(2131362537);
				String countMiddle = getString(2131362538);
				String countEnd = getString(R.string.search_user_end);

				String statusString = new StringBuilder().append(countHeader).append(count)
				.append(countMiddle).append(keyword)
				.append(countEnd).toString();

				SpannableString styledText = new SpannableString(statusString);
				styledText.setSpan(
						new ColorSpan(getResources().getColor(
								R.color.font_orange)),
								statusString.length() - 4 - keyword.length(),
								statusString.length() - 4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(
						new ColorSpan(getResources().getColor(
								R.color.font_orange)), 3, ("" + count).length() + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				statusText.setText(styledText);
				statusText.setVisibility(View.VISIBLE);
			} else {
				statusText.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
