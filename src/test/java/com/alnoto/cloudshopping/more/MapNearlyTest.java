/*
 * Tests the nearby-winners map opened from the home tab. The device location is fixed through a
 * system property, and the drawn markers are read out of BaiduMap by reflection. openMap stores
 * the map activity, its MapView and its TitleBar in fields that every helper then uses. chooseTab,
 * itemClick, tapMarker and tapHorizontalItem act as a user would, and each ends by idling so that
 * server answers arrive before the asserts. winMarkers narrows the map's markers to won goods, and
 * tips collects the tip dialogs and can dismiss them.
 */
package com.alnoto.cloudshopping.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.view.TitleBar;
import com.baidu.location.LocationSetting;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 29: the nearby-winners map, from the home page's "nearby" entry, through the Baidu stand-in
 * (located in Shenzhen, where seed user 1003 won two goods) and the ServerMap calls of the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapNearlyTest {

	/**
	 * Set by openMap; they stay null until it runs, so every helper that uses them must come after
	 * it.
	 */
	private Activity map;
	private MapView mapView;
	private TitleBar titleBar;

	@Before
	public void setUp() throws Exception {
		AppRunner.freshServer();
		// Latitude and longitude the location client reports, set before the map opens because the
		// map centres on it; tearDown clears it.
		System.setProperty(LocationSetting.PROPERTY, "22.54,113.94");
	}

	@After
	public void tearDown() {
		System.clearProperty(LocationSetting.PROPERTY);
	}

	private void openMap(MainTabActivity tabs) {
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		home.findViewById(R.id.home_nav_nearby_text).performClick();
		map = AppRunner.follow(home);
		AppRunner.idle(1500);
		// The MapView is the first child of map_container_layout and is found by position, not by
		// id.
		mapView = (MapView) ((ViewGroup) map.findViewById(R.id.map_container_layout)).getChildAt(0);
		titleBar = (TitleBar) map.findViewById(R.id.tb);
	}

	@Test
	public void nearbyWinsShowOnTheMapAndATappedPointListsThem() throws Exception {
		openMap(AppRunner.launchToMainTabs());
		// the map stands at the device's location and counts the wins with a place
		assertEquals(new LatLng(22.54, 113.94).toString(), mapView.getMap().getMapStatus().target.toString());
		assertTrue(AppRunner.texts(map.findViewById(R.id.map_notice_bar)).contains("附近共有2个地点，4件商品"));

		// at the district level 1003's two wins are one statistic point: a tap zooms in to them,
		// a tap on a single point lists the wins there
		for (int i = 0; i < 3 && !map.findViewById(R.id.map_search_detail_info).isShown(); i++) {
			tapMarker(winMarkers().get(0));
		}
		assertTrue(AppRunner.texts(map.findViewById(R.id.map_search_detail_info)).contains("广东省 深圳市 南山区"));
		List<String> rows = AppRunner.texts(map.findViewById(R.id.result_list_content));
		assertTrue(rows.toString(), rows.contains("(第1云)笔记本电脑") && rows.contains("获得者：小明"));

		// back closes the list and gives the map its full height again
		map.onBackPressed();
		assertFalse(map.findViewById(R.id.result_list_content).isShown());
	}

	@Test
	public void goodsAndUsersAreSearchedOnTheMap() throws Exception {
		openMap(AppRunner.launchToMainTabs());
		// goods: the tab menu, a keyword, the search button
		chooseTab(1);
		titleBar.searchInput.setText("手机");
		titleBar.rightText.performClick();
		AppRunner.idle(1500);
		List<String> goods = AppRunner.texts(map.findViewById(R.id.map_address_layout));
		assertTrue(goods.toString(), goods.contains("共找到1件“手机”的商品") && goods.contains("智能手机 64G"));
		// Picking the first goods row draws that goods' wins: the notice bar counts two, but they
		// share one marker.
		itemClick((AdapterView<?>) map.findViewById(R.id.map_goods_list), 0);
		assertTrue(AppRunner.texts(map.findViewById(R.id.map_notice_bar)).contains("共找到2件“智能手机 64G”的商品"));
		assertEquals(1, winMarkers().size());

		// a category of the strip opens its page of goods (SearchResultFragment)
		titleBar.rightText.performClick();
		AppRunner.idle(1500);
		// Index 1 of the strip opens page 1 of the pager, and the indicator's tab at the same
		// index turns font_orange.
		tapHorizontalItem((ViewGroup) map.findViewById(R.id.map_list_horizontal), 1);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) map.findViewById(R.id.page_view_pager);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(AppRunner.texts(map.findViewById(R.id.map_search_layout)).contains("笔记本电脑"));
		ViewGroup tabs = (ViewGroup) ((ViewGroup) map.findViewById(R.id.page_view_indicator)).getChildAt(0);
		assertEquals(map.getResources().getColor(R.color.font_orange), // the indicator marks the page's tab
				((android.widget.TextView) tabs.getChildAt(1).findViewById(R.id.item_title)).getCurrentTextColor());

		// users: their wins are drawn at their place (1002 lives in Beijing)
		map.onBackPressed();
		map.onBackPressed();
		AppRunner.idle(300);
		chooseTab(2);
		titleBar.searchInput.setText("幸运");
		titleBar.rightText.performClick();
		AppRunner.idle(1500);
		assertTrue(AppRunner.texts(map.findViewById(R.id.map_bottom_layout)).contains("幸运星"));
		itemClick((AdapterView<?>) map.findViewById(R.id.map_user_list), 0);
		List<Marker> won = winMarkers();
		assertEquals(2, won.size());
		// The first marker lies at latitude 39.92, 1002's place, not at the device's 22.54.
		assertEquals(39.92, position(won.get(0)).latitude, 1e-6);
	}

	@Test
	public void aKeywordWithoutGoodsShowsTheCodesNoResultMessage() throws Exception {
		openMap(AppRunner.launchToMainTabs());
		chooseTab(1);
		titleBar.searchInput.setText("钢琴");
		titleBar.rightText.performClick();
		AppRunner.idle(1500);
		// The expected message is two string resources, passed by id, around the keyword; the
		// keyword finds no goods, so the address list stays hidden.
		assertEquals(map.getString(2131362542) + "钢琴" + map.getString(2131362543), ShadowToast.getTextOfLatestToast());
		assertFalse(map.findViewById(R.id.map_address_layout).isShown());
	}

	@Test
	public void gpsAndWifiTipsShowUntilTheUserDismissesThem() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		android.location.LocationManager location = (android.location.LocationManager) tabs.getSystemService(android.content.Context.LOCATION_SERVICE);
		// GPS is turned off before the map opens, so the GPS tip shows beside the Wi-Fi tip.
		shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
		openMap(tabs);
		List<String> tips = tips(true);
		assertTrue(tips.toString(), tips.contains(map.getString(R.string.gps_tips)) && tips.contains(map.getString(R.string.wifi_tips)));
		// Dismissing writes map_gps_tips as false, and the second opening reads it to skip the
		// tips.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(map).getBoolean("map_gps_tips", true));

		map.finish();
		// Forgets the first opening's dialogs, so tips(false) sees only those of the second.
		ShadowDialog.reset();
		openMap(tabs);
		assertTrue(tips(false).isEmpty());
	}

	/** The titles of the tip dialogs shown, each dismissed with its "know" button when asked. */
	private static List<String> tips(boolean dismiss) {
		List<String> tips = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only showing dialogs that have a positive button count as tips; other dialogs are
			// left out.
			if (d.isShowing() && d.findViewById(R.id.positive_button) != null) {
				tips.add(((android.widget.TextView) d.findViewById(R.id.dialog_title)).getText().toString());
				if (dismiss) {
					d.findViewById(R.id.positive_button).performClick();
				}
			}
		}
		return tips;
	}

	// ---- helpers: a user's taps on the map stand-in and the lists

	private void chooseTab(int position) {
		// The title bar's bottom_layout opens the popup list of search kinds; these tests use 1
		// for goods and 2 for users.
		titleBar.findViewById(R.id.bottom_layout).performClick();
		AppRunner.idle(300);
		itemClick((AdapterView<?>) map.findViewById(R.id.popup_item_list), position);
	}

	private static void itemClick(AdapterView<?> list, int position) {
		// The row view comes from the adapter, so the click works without a laid-out list; the
		// list's listener gets that row's position and adapter id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		AppRunner.idle(1500);
	}

	/** The markers of won goods (the centre marker of the service is left out). */
	@SuppressWarnings("unchecked")
	private List<Marker> winMarkers() throws Exception {
		// BaiduMap keeps its markers in the private field markers, which is read here by
		// reflection.
		Field f = BaiduMap.class.getDeclaredField("markers");
		f.setAccessible(true);
		List<Marker> out = new ArrayList<Marker>();
		for (Marker m : (List<Marker>) f.get(mapView.getMap())) {
			// A marker counts as a win only if its extra info holds a position of zero or more;
			// the centre marker fails this test.
			if (m.getExtraInfo() != null && m.getExtraInfo().getInt("position") >= 0) {
				out.add(m);
			}
		}
		return out;
	}

	private static LatLng position(Marker marker) throws Exception {
		Field f = Marker.class.getDeclaredField("position");
		f.setAccessible(true);
		return (LatLng) f.get(marker);
	}

	private void tapMarker(Marker marker) throws Exception {
		// Projects the marker's position to screen pixels and taps 3 pixels above that point.
		Point p = mapView.getMap().getProjection().toScreenLocation(position(marker));
		long t = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
		// A down and an up at the same point, 50 ms apart, make a single tap.
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
		AppRunner.idle(1500);
	}

	/** A tap on an item of the horizontal list, which finds the item from the screen position. */
	private static void tapHorizontalItem(ViewGroup list, int index) {
		View item = list.getChildAt(index);
		int[] at = new int[2];
		item.getLocationOnScreen(at);
		int[] origin = new int[2];
		list.getLocationOnScreen(origin);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// The item's centre in screen coordinates, moved by the list's screen origin into the
			// list's own coordinates; an item at x 300, 100 wide, in a list at x 0 gets x 350.
			MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f, 0);
			e.offsetLocation(-origin[0], -origin[1]);
			list.dispatchTouchEvent(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a single tap is confirmed after the double-tap time
		AppRunner.idle(1500);
	}
}
