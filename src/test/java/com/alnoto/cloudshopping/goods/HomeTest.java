/*
 * Robolectric tests check the home tab: the four newest drawn winners, six recommended goods,
 * three banner pages, the ads and posts, and which screen each tap opens. One test stops the
 * server to see the home page rebuilt from what its first load saved. newestDrawn recomputes from
 * the store the periods the home page should list, so the asserts follow the store's data rather
 * than fixed names.
 */
package com.alnoto.cloudshopping.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.SearchActivity;
import com.alnoto.cloudshopping.view.HomeItemView;
import com.alnoto.cloudshopping.view.HorizontialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apistub.Store;

/** Job 3: the home page, its sections and the links from them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

	private Store store;

	@Before
	public void freshStore() throws Exception {
		store = AppRunner.freshServer().store();
	}

	/** The four newest drawn periods of the store, newest first, as the home page lists them. */
	private List<Store.Period> newestDrawn() {
		// Periods with state 2 or more are sorted by soldOutTime, newest first. The first four are
		// kept, and subList throws if fewer than four exist.
		List<Store.Period> drawn = new ArrayList<Store.Period>();
		for (Store.Period p : store.periods.values()) {
			if (p.state >= 2) {
				drawn.add(p);
			}
		}
		drawn.sort((a, b) -> Long.compare(b.soldOutTime, a.soldOutTime));
		return drawn.subList(0, 4);
	}

	@Test
	public void homeShowsWinnersHotGoodsAdsAndPostsAndAWinnerOpensItsPeriod() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		Screens.run(500);

		// latest announced: the winners of the four newest drawn periods
		List<Store.Period> newest = newestDrawn();
		int[] items = {R.id.home_newest_first_item, R.id.home_newest_second_item, R.id.home_newest_third_item,
				R.id.home_newest_fourth_item};
		for (int i = 0; i < 4; i++) {
			HomeItemView item = (HomeItemView) home.findViewById(items[i]);
			// Each of the four items' subtitle is the winner's user name, in the same newest-first
			// order.
			assertEquals(store.user(newest.get(i).winnerID).userName, item.subtitleView.getText().toString());
		}
		// recommended goods: every goods on sale, the most bought first
		HorizontialListView hot = (HorizontialListView) home.findViewById(R.id.home_recommend_list_view);
		// The recommended list holds all six goods on sale.
		assertEquals(6, hot.getAdapter().getCount());
		String shown = Screens.shown(home);
		assertTrue(shown, shown.contains("价值:¥300.00"));
		// the banner's three pages, the ads, and the newest posts
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.banner_indicator)).getChildCount());
		for (Store.Post post : store.posts()) {
			assertTrue(shown, shown.contains(post.title));
		}

		HomeItemView first = (HomeItemView) home.findViewById(items[0]);
		Activity detail = Screens.tapAndFollow(home, first.container);
		assertTrue(detail instanceof GoodsDetailActivity);
		String detailShown = Screens.shown(detail);
		assertTrue(detailShown, detailShown.contains("幸运云购码: " + newest.get(0).rno));
		assertTrue(detailShown, detailShown.contains(store.user(newest.get(0).winnerID).userName));
	}

	@Test
	public void withTheServerDownTheHomeShowsTheLastLoadedPageFromPrefs() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		Screens.run(500);
		// The first load runs with the server up; then the tabs close and the server stops, so the
		// second launch can show content only from what was saved.
		tabs.finish();
		AppRunner.server().stop();
		try {
			Activity home = AppRunner.tab(AppRunner.launchToMainTabs(), MainTabActivity.TAB_HOME);
			Screens.run(1000);
			HomeItemView first = (HomeItemView) home.findViewById(R.id.home_newest_first_item);
			assertEquals(store.user(newestDrawn().get(0).winnerID).userName, first.subtitleView.getText().toString());
			String shown = Screens.shown(home);
			assertTrue(shown, shown.contains(store.posts().get(0).title));
			assertTrue(shown, shown.contains("价值:¥300.00"));
		} finally {
			// finally starts a fresh server and replaces the store, so later tests have a running
			// server.
			store = AppRunner.freshServer().store();
		}
	}

	@Test
	public void bannersAndAdsOpenTheScreensTheirLinksName() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		Screens.run(500);

		// the banner pages: goods detail, a web page, the limited-time goods
		ViewGroup pager = (ViewGroup) home.findViewById(R.id.banner_pager);
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Each banner page's layout is clicked, and the intent it starts is captured and
			// recorded as its short class name plus extras, so the three targets can be matched in
			// any order.
			pager.getChildAt(i).findViewById(R.id.main_banner_layout).performClick();
			Intent next = AppRunner.nextStarted(home, 1000);
			opened.add(next.getComponent().getShortClassName() + " " + next.getExtras());
		}
		String all = opened.toString();
		assertTrue(all, all.contains("GoodsDetailActivity Bundle[{codeID=0, goodsID=1}]"));
		assertTrue(all, all.contains("HdWebActivity Bundle[{url=http://m.shop.example/huodong/1.html}]"));
		assertTrue(all, all.contains("LimitedGoodsActivity"));

		// the ads: a category of the goods tab, a search
		home.findViewById(R.id.home_goods_first_image).performClick();
		Screens.run(300);
		assertEquals(MainTabActivity.TAB_GOODS, tabs.getTabHost().getCurrentTabTag());
		// The first ad switches to the goods tab and sets the static selected category to 16.
		assertEquals(16, AllGoodsActivity.selectedClassifyId);
		home.findViewById(R.id.home_goods_second_image).performClick();
		Intent search = AppRunner.nextStarted(home, 1000);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		// The second ad starts the search screen with "电视" as its search extra.
		assertEquals("电视", search.getStringExtra("search"));
	}
}
