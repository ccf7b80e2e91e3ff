/*
 * Robolectric tests check the goods tab's list: six goods on sale, then the goods of a category
 * chosen on the classify screen, reordered by price, and a second page loaded when the list is
 * scrolled to its end. goodsShown keeps only the list texts beginning "(第", one per goods row, so
 * headers and other labels are ignored.
 */
package com.alnoto.cloudshopping.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.NewClassifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apistub.Store;

/** Job 4: all goods by category and sort order, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsTest {

	private Store store;

	@Before
	public void freshStore() throws Exception {
		// A fresh server per test keeps the 40 added drinks out of the other test's count of six.
		store = AppRunner.freshServer().store();
	}

	/** The goods names the list shows, in order ("(第N云)name"). */
	private static List<String> goodsShown(Activity goods) {
		List<String> names = new ArrayList<String>();
		for (String t : AppRunner.texts(goods.findViewById(R.id.listView2))) {
			if (t.startsWith("(第")) {
				names.add(t);
			}
		}
		return names;
	}

	@Test
	public void goodsTabListsEveryGoodsOnSaleThenOneCategoryInPriceOrder() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity goods = AppRunner.tab(tabs, MainTabActivity.TAB_GOODS);
		Screens.run(1000);
		assertEquals(goodsShown(goods).toString(), 6, goodsShown(goods).size());

		Activity classify = Screens.tapAndFollow(goods, goods.findViewById(R.id.right_image));
		assertTrue(classify instanceof NewClassifyActivity);
		GridView grid = (GridView) classify.findViewById(R.id.gv_classify);
		// Grid item 1 is the 电脑办公 category; the click finishes the classify screen with its
		// choice.
		grid.performItemClick(grid.getChildAt(1), 1, 1); // 电脑办公
		assertTrue(classify.isFinishing());
		// The classify screen's result is handed to the goods tab, which reloads with that
		// category.
		Screens.returnResult(goods, classify);
		assertTrue(Screens.shown(goods).contains("电脑办公"));
		assertEquals("[(第1云)无线鼠标, (第2云)笔记本电脑]", goodsShown(goods).toString());

		// Tapping the sort tab switches to price order, which swaps the two computer goods.
		goods.findViewById(R.id.classify_tab_container).performClick(); // 价格
		Screens.run(1000);
		assertEquals("[(第2云)笔记本电脑, (第1云)无线鼠标]", goodsShown(goods).toString());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		// Forty drinks in category 31, each with a new period 1, raise the goods on sale from 6 to
		// 46.
		for (int i = 0; i < 40; i++) {
			Store.Goods g = new Store.Goods();
			g.goodsID = 100 + i;
			g.sortID = 31;
			g.name = g.sname = "饮料" + i;
			g.pic = "drink.jpg";
			g.quantity = 10;
			store.goods.put(g.goodsID, g);
			store.newPeriod(g, 1, store.now());
		}
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity goods = AppRunner.tab(tabs, MainTabActivity.TAB_GOODS);
		Screens.run(1000);
		ListView list = (ListView) goods.findViewById(R.id.listView2);
		// The first page holds 30 rows, counted without header and footer views.
		assertEquals(30, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		list.setSelection(list.getAdapter().getCount() - 1);
		Screens.run(200);
		// The list is moved to its last row and the scroll listener is called with
		// SCROLL_STATE_IDLE by hand, which starts loading the next page.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Screens.run(1000);
		assertEquals(46, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The second request asks for rows 31 to 46, all 16 that remain, after which the footer is
		// removed.
		assertTrue(AppRunner.server().requests().toString().contains("EIdx=46&FIdx=31"));
		assertEquals("no footer once every goods is shown", 0, list.getFooterViewsCount());
	}
}
