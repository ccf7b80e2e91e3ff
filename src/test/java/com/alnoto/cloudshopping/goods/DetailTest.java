/*
 * Checks the goods detail screen and the screens it leads to, under Robolectric on a tall screen
 * qualifier. Each test starts from a fresh stub server. Expected texts are built from that Store's
 * periods, buys and users rather than written as fixed values. openFromTheGoodsTab reaches the
 * detail by matching a row's text in the goods tab. The other tests reach it through the home
 * tab's latest item, through PeriodGridActivity's result, or by building the activity straight
 * from an intent.
 */
package com.alnoto.cloudshopping.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.GoodsDetailBean;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.goods.ImageTextDetailActivity;
import com.alnoto.cloudshopping.ui.goods.PeriodGridActivity;
import com.alnoto.cloudshopping.ui.goods.PhotoBrowserActivity;
import com.alnoto.cloudshopping.ui.goods.PurchaseRecordActivity;
import com.alnoto.cloudshopping.ui.goods.UserRecordActivity;
import com.alnoto.cloudshopping.util.GoodsCache;
import com.alnoto.cloudshopping.view.HomeItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import apistub.Store;

/** Job 8: a goods' detail, its pictures, participants, description, periods, countdown and result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DetailTest {

	/**
	 * Fresh for each test. Expected values such as winners, lucky numbers and sales are read from
	 * it.
	 */
	private Store store;

	/**
	 * A new Store per test, so a period sold out in one test is on sale again in the next.
	 */
	@Before
	public void freshStore() throws Exception {
		store = AppRunner.freshServer().store();
	}

	/** Opens the detail of the goods' period on sale from its row in the goods tab. */
	private Activity openFromTheGoodsTab(String name) throws Exception {
		// Screens.run gives the goods list time to load before its rows are read.
		Activity goods = AppRunner.tab(AppRunner.launchToMainTabs(), MainTabActivity.TAB_GOODS);
		Screens.run(1000);
		ListView list = (ListView) goods.findViewById(R.id.listView2);
		// Only rows laid out as children are searched, so goods further down the list are reported
		// as not listed.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (AppRunner.texts(row).toString().contains(name)) {
				Activity detail = Screens.tapAndFollow(goods, row.findViewById(R.id.goods_cell_root));
				assertTrue(detail instanceof GoodsDetailActivity);
				return detail;
			}
		}
		// Thrown when no laid-out row contains the name.
		throw new AssertionError(name + " is not listed");
	}

	@Test
	public void aPeriodOnSaleShowsItsProgressLastWinnerPicturesParticipantsAndDescription() throws Exception {
		// In periodsOf, index 0 is taken as the period on sale and index 1 as the one before it,
		// whose winner the detail shows.
		Store.Period selling = store.currentPeriod(1);
		List<Store.Period> periods = store.periodsOf(1);
		Store.Period previous = periods.get(1);
		Activity detail = openFromTheGoodsTab("智能手机");
		String shown = Screens.shown(detail);
		assertTrue(shown, shown.contains("(第3云) 智能手机 64G 全网通 赠原装耳机"));
		// The numbers come from the store: 60 needed, sales joined, 60 − sales left. For example,
		// 25 sold shows 35 remaining.
		assertTrue(shown, shown.contains("价值: ¥60.00, " + selling.sales + "\n已参与, 60\n总需人次, " + (60 - selling.sales) + "\n剩余"));
		assertTrue(shown, shown.contains("上期获得者：, " + store.user(previous.winnerID).userName));
		assertTrue(shown, shown.contains("幸运云购码: " + previous.rno));
		assertTrue(shown, shown.contains("加入清单") && shown.contains("立即云购"));

		// The picture browser opens on the first of two pictures.
		Activity photos = Screens.tapAndFollow(detail, detail.findViewById(R.id.goods_item_participation_picture));
		assertTrue(photos instanceof PhotoBrowserActivity);
		assertTrue(Screens.shown(photos), Screens.shown(photos).contains("1 / 2"));

		Activity records = Screens.tapAndFollow(detail, detail.findViewById(R.id.goods_detail_action_count));
		assertTrue(records instanceof PurchaseRecordActivity);
		// The participation list shows the newest buy first, so its first row after the header is
		// the last entry in buys.
		Store.Buy latest = selling.buys.get(selling.buys.size() - 1);
		String rows = Screens.shown(records);
		assertTrue(rows, rows.startsWith("[所有参与记录, " + store.user(latest.userID).userName + ", (广东省深圳市), 参与了" + latest.num + "人次"));

		// The price value opens the description, which is a web page keyed by the goods id.
		Activity description = Screens.tapAndFollow(detail, detail.findViewById(R.id.goods_detail_action_price_value));
		assertTrue(description instanceof ImageTextDetailActivity);
		WebView web = (WebView) description.findViewById(R.id.webView);
		assertEquals("http://m.shop.example/goodsdescapp-1.html?codeID=0", shadowOf(web).getLastLoadedUrl());

		// Leaving the detail must finish it.
		detail.findViewById(R.id.left).performClick(); // the title's back arrow
		assertTrue(detail.isFinishing());
	}

	/** Rebuilt in a new process, where the cache of periods is empty, the grid's list comes to rest. */
	@Test
	public void thePeriodGridWithoutCachedPeriodsComesToRestEmpty() throws Exception {
		// Clearing the period cache puts the app in the state it has after a process restart.
		GoodsCache.setGoodsPeriodList(null);
		PeriodGridActivity grid = (PeriodGridActivity) AppRunner.open(new Intent(
				org.robolectric.RuntimeEnvironment.getApplication(), PeriodGridActivity.class).putExtra("codeID", 1));
		ListView periods = (ListView) grid.findViewById(R.id.lv_period);
		// The scroll callback is called directly and must cope with having no periods. The list
		// stays empty.
		grid.onScrollStateChanged(periods, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, periods.getCount());
	}

	@Test
	public void anEarlierPeriodFromThePeriodGridShowsItsWinnerAndAllHisNumbers() throws Exception {
		// Index 2 is the oldest of the three periods, the one the grid's third cell picks.
		Store.Period first = store.periodsOf(1).get(2);
		Activity detail = openFromTheGoodsTab("智能手机");
		Activity grid = Screens.tapAndFollow(detail, detail.findViewById(R.id.right)); // "3云"
		assertTrue(grid instanceof PeriodGridActivity);
		assertEquals("[第3云, 第2云, 第1云]", Screens.shown(grid));
		// The grid hands the chosen period back as a result. The detail then starts the result
		// screen, which is followed here.
		grid.findViewById(R.id.activity_goods_period_select_gridview_item_third).performClick();
		Screens.returnResult(detail, grid);
		Activity result = AppRunner.follow(detail);
		Screens.run(1000);

		String shown = Screens.shown(result);
		assertTrue(shown, shown.startsWith("[揭晓结果, 1云, (第1云) 智能手机"));
		assertTrue(shown, shown.contains("获得者：, " + store.user(first.winnerID).userName));
		assertTrue(shown, shown.contains("幸运云购码: " + first.rno));
		// Also checks the winner's own buy count for that period.
		assertTrue(shown, shown.contains("获得者本云总共参与 " + first.winnerBuyCount + " 人次"));

		// Every code in each of the winner's buys must appear on the numbers page.
		Activity numbers = Screens.tapAndFollow(result, result.findViewById(R.id.goods_item_period_content));
		assertTrue(numbers instanceof UserRecordActivity);
		String all = Screens.shown(numbers);
		for (Store.Buy b : first.buys) {
			if (b.userID == first.winnerID) {
				for (int code : b.codes) {
					assertTrue(all, all.contains(String.valueOf(code)));
				}
			}
		}
	}

	@Test
	public void aSoldOutPeriodCountsDownOnTheDetailAndThenShowsItsWinner() throws Exception {
		// A 22-second reveal delay keeps the period sold out but unrevealed long enough for the
		// countdown to show. The 15 s and 40 s waits are sized around it.
		store.revealDelayMs = 22000;
		final Store.Period period = store.currentPeriod(2);
		// Buying quantity − sales sells the period out. For example, with 40 of 50 sold, user 1003
		// buys 10.
		store.buy(store.user(1003), period, period.quantity - period.sales, store.now(), "other");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		// The raffle service is destroyed in finally so it does not keep running into later tests.
		ServiceController<RaffleService> service = Screens.startRaffleService();
		try {
			// the home page's latest announced: the earphones, counting down
			Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
			Screens.run(500);
			HomeItemView first = (HomeItemView) home.findViewById(R.id.home_newest_first_item);
			first.container.performClick();
			Screens.pause(home); // the started screen covers the tabs
			final Activity detail = AppRunner.follow(home);
			assertTrue(Screens.shown(detail), Screens.shown(detail).contains("(第2云) 蓝牙耳机 降噪版"));
			Screens.until("the countdown", 15000,
					() -> detail.findViewById(R.id.goods_detail_raffle_countdown_layout).isShown());
			assertTrue(Screens.shown(detail), Screens.shown(detail).contains("揭晓倒计时"));
			// Waits for the reveal, then checks the period reached state 3 and shows its winner.
			Screens.until("the result", 40000, () -> Screens.shown(detail).contains("幸运云购码: " + period.rno));
			assertEquals(3, period.state);
			assertTrue(Screens.shown(detail).contains("获得者：, " + store.user(period.winnerID).userName));
		} finally {
			service.destroy();
		}
	}

	@Test
	public void aRevealedPeriodOnceSeenIsKeptInTheDatabaseAndShownFromItAtOnce() throws Exception {
		Activity home = AppRunner.tab(AppRunner.launchToMainTabs(), MainTabActivity.TAB_HOME);
		Screens.run(500);
		HomeItemView first = (HomeItemView) home.findViewById(R.id.home_newest_first_item);
		first.container.performClick();
		// The started intent is captured so the same detail can be opened a second time later.
		Intent opened = AppRunner.nextStarted(home, 1000);
		Activity detail = AppRunner.open(opened);
		String online = Screens.shown(detail);
		Store.Period period = store.period(opened.getIntExtra("codeID", 0));
		assertTrue(online, online.contains("幸运云购码: " + period.rno));
		// The detail has saved the revealed period through ShoppingDao, with the same lucky number
		// and winner.
		GoodsDetailBean saved = ShoppingDao.getInstance().getGoodsDetail(period.codeID);
		assertEquals(period.rno, saved.getRows2().getCodeRNO());
		assertEquals(store.user(period.winnerID).userName, saved.getRows2().getUserName());

		// opened again while the server does not answer: the saved period shows at once
		detail.finish();
		// This socket listens but never answers. Pointing http.proxyPort at it leaves requests
		// without a reply, so what shows must come from the database.
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
		try {
			// Read right after setup, with no idle time for any response.
			Activity again = Robolectric.buildActivity(GoodsDetailActivity.class, opened).setup().get();
			String offline = Screens.shown(again);
			assertTrue(offline, offline.contains("获得者：, " + store.user(period.winnerID).userName));
			assertTrue(offline, offline.contains("幸运云购码: " + period.rno));
		} finally {
			// Points the proxy back at the stub server before closing the silent socket, so later
			// tests reach it.
			System.setProperty("http.proxyPort", String.valueOf(AppRunner.server().port()));
			silent.close();
		}
	}
}
