/*
 * Checks the newest-results tab against the store's revealed periods. revealed() rebuilds from the
 * store the list the app should show, newest reveal first. The first test also starts the raffle
 * service that the main tabs requested. It then makes a period sell out with a 12 s reveal delay
 * and follows it from a countdown row to the top of the results. The second test drives the
 * category drop-down in the title and checks a filtered count and an empty category.
 */
package com.alnoto.cloudshopping.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.ui.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apistub.Store;

/** Job 6: the newest revealed results, with the countdowns that the raffle service drives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewestTest {

	/**
	 * Replaced before each test by a fresh server's store, so the revealed periods are always the
	 * seed ones.
	 */
	private Store store;

	@Before
	public void freshStore() throws Exception {
		store = AppRunner.freshServer().store();
	}

	/**
	 * Keeps only periods in state 3, sorted by revealTime from latest to earliest. Comparing b to
	 * a gives descending order, which should match the list's first row to the most recent reveal.
	 */
	private List<Store.Period> revealed() {
		List<Store.Period> l = new ArrayList<Store.Period>();
		for (Store.Period p : store.periods.values()) {
			if (p.state == 3) {
				l.add(p);
			}
		}
		l.sort((a, b) -> Long.compare(b.revealTime, a.revealTime));
		return l;
	}

	@Test
	public void newestListsTheWinnersAndASoldOutPeriodCountsDownToItsDrawnWinner() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		ServiceController<RaffleService> service = Screens.startRaffleService();
		try {
			final Activity newest = AppRunner.tab(tabs, MainTabActivity.TAB_NEWEST);
			Screens.run(500);
			final ListView list = (ListView) newest.findViewById(R.id.list);
			List<Store.Period> revealed = revealed();
			// Adapter rows include the list's header and footer views, so these are subtracted
			// before comparing with the number of revealed periods.
			assertEquals(revealed.size(), list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
			String shown = Screens.shown(newest);
			// The shown texts come in view order, so startsWith pins the newest reveal to the
			// first result row, right after the title texts.
			assertTrue(shown, shown.startsWith("[全部分类, 最新揭晓, 价值: ¥" + revealed.get(0).quantity + ".00, 幸运云购码: "
					+ revealed.get(0).rno));
			assertTrue(shown, shown.contains("获得者: " + store.user(revealed.get(0).winnerID).userName));

			// another buyer takes the last numbers of the earphones' period right after a poll
			Screens.until("the raffle service's poll", 15000,
					() -> AppRunner.server().requests().toString().contains("getStartRaffleGoodsLists"));
			// Keeps the period sold out but unrevealed for 12 s, which leaves time for the
			// countdown row to appear and be seen.
			store.revealDelayMs = 12000;
			Store.Period earphones = store.currentPeriod(2);
			// Buying quantity minus sales takes exactly the numbers left. For example, with 10
			// numbers and 3 sold, the buy takes 7 and the period sells out.
			store.buy(store.user(1003), earphones, earphones.quantity - earphones.sales, store.now(), "other");

			final ViewGroup countdowns = (ViewGroup) newest.findViewById(R.id.layout_raffle_container);
			Screens.until("the countdown", 15000, () -> AppRunner.texts(countdowns).toString().contains("揭晓倒计时"));
			assertTrue(AppRunner.texts(countdowns).toString().contains("(第2云)蓝牙耳机"));
			// The countdown row is removed once the result is revealed. 30 s covers the 12 s delay
			// plus the service's polls and the countdown's own ticks.
			Screens.until("the revealed result", 30000, () -> countdowns.getChildCount() == 0);
			assertEquals(3, earphones.state);
			shown = Screens.shown(newest);
			assertTrue(shown, shown.startsWith("[全部分类, 最新揭晓, 价值: ¥10.00, 幸运云购码: " + earphones.rno));
			assertTrue(shown, shown.contains("获得者: " + store.user(earphones.winnerID).userName));
		} finally {
			// Destroyed in finally so the service's repeating poll stops even when an assertion
			// fails.
			service.destroy();
		}
	}

	@Test
	public void aCategoryFromTheTitleFiltersTheResultsAndAnEmptyOneSaysSo() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity newest = AppRunner.tab(tabs, MainTabActivity.TAB_NEWEST);
		Screens.run(500);
		ListView sorts = (ListView) newest.findViewById(R.id.list_sorts);
		ListView list = (ListView) newest.findViewById(R.id.list);

		// Tapping the title opens the category list. Its first and third children are used below.
		newest.findViewById(R.id.title_text).performClick();
		Screens.run(300);
		assertTrue(sorts.isShown());
		sorts.getChildAt(0).performClick(); // 手机数码
		Screens.run(1000);
		int phones = 0;
		for (Store.Period p : revealed()) {
			// The test counts goods 1 and 2 as the first category, so a change in the seed goods'
			// categories changes this expected count.
			if (p.goodsID == 1 || p.goodsID == 2) {
				phones++;
			}
		}
		assertTrue(Screens.shown(newest), Screens.shown(newest).contains("手机数码"));
		assertEquals(phones, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		newest.findViewById(R.id.title_text).performClick();
		Screens.run(300);
		sorts.getChildAt(2).performClick(); // 家用电器: nothing revealed yet
		Screens.run(1000);
		// The third category has no revealed period in a fresh store, so the list shows its
		// empty-state text instead of rows.
		assertTrue(Screens.shown(newest), Screens.shown(newest).contains("该分类暂无记录"));
	}
}
