/*
 * Checks search on the goods tab: the server's hot words, searching by typed text, by a history
 * row or by a hot word, and the history the app keeps in its database. Each test opens the search
 * screen from a fresh server and empty history. searchFor types a word and triggers the search
 * through the title button. Back returns from the results to the word lists within the same
 * activity, which is why the tests keep reading views from search afterwards.
 */
package com.alnoto.cloudshopping.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.home.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Job 5: search goods, with the hot words and the history kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {

	/**
	 * The same SearchActivity instance is kept for the whole test, because going back to the word
	 * lists does not finish it.
	 */
	private Activity search;

	@Before
	public void openSearchFromTheGoodsTab() throws Exception {
		// Only the server reset is needed here; its store is not read in these tests.
		AppRunner.freshServer();
		// the app's database stays open across tests in one JVM: start from no history
		ShoppingDao.getInstance().clearSearchHistory();
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity goods = AppRunner.tab(tabs, MainTabActivity.TAB_GOODS);
		// The goods tab's left title image is the entry to search.
		search = Screens.tapAndFollow(goods, goods.findViewById(R.id.left_image));
		assertTrue(search instanceof SearchActivity);
	}

	private void searchFor(String word) {
		((EditText) search.findViewById(R.id.edit_text)).setText(word);
		// The title text acts as the search button on this screen, and 1 s lets the server's
		// result arrive.
		search.findViewById(R.id.title_text).performClick(); // 搜索
		Screens.run(1000);
	}

	@Test
	public void typedWordShowsItsGoodsAndIsKeptInTheHistoryUntilCleared() throws Exception {
		// the hot words come from the server
		GridView hot = (GridView) search.findViewById(R.id.search_hot_grid);
		// Six hot words are expected from the fresh server's list.
		assertEquals(6, hot.getAdapter().getCount());
		assertTrue(Screens.shown(search), Screens.shown(search).contains("电饭煲"));

		searchFor("耳机");
		String shown = Screens.shown(search);
		assertTrue(shown, shown.contains("共有1件与“耳机”相关的商品。"));
		assertTrue(shown, shown.contains("(第2云)蓝牙耳机"));
		// The history holds exactly one entry, because the setup cleared it and one search was
		// made.
		assertEquals(Arrays.asList("耳机"), ShoppingDao.getInstance().getSearchHistory());

		search.onBackPressed(); // back to the words: the history lists the search
		Screens.run(500);
		ListView history = (ListView) search.findViewById(R.id.search_history_list);
		// The history list reads from the same stored history, so it shows the one search made.
		assertEquals(1, history.getAdapter().getCount());
		assertTrue(Screens.shown(search).contains("清空搜索历史"));

		search.findViewById(R.id.search_history_clear).performClick();
		Screens.run(300);
		// Clearing empties both the adapter and the stored history, and hides the clear label, so
		// an empty history shows no clear action.
		assertEquals(0, history.getAdapter().getCount());
		assertTrue(ShoppingDao.getInstance().getSearchHistory().isEmpty());
		assertFalse(Screens.shown(search).contains("清空搜索历史"));
	}

	@Test
	public void aHistoryWordSearchesAgainAndIsStoredAsTheLatestRow() throws Exception {
		// Each search is followed by back so the next word is typed on the word lists. The stored
		// order is the order of searching, oldest first.
		for (String word : new String[] {"手机", "电视", "鼠标"}) {
			searchFor(word);
			search.onBackPressed();
		}
		Screens.run(300);
		assertEquals(Arrays.asList("手机", "电视", "鼠标"), ShoppingDao.getInstance().getSearchHistory());

		ListView history = (ListView) search.findViewById(R.id.search_history_list);
		// The list rows follow the stored order, so position 1 is the second word searched.
		history.performItemClick(history.getChildAt(1), 1, 0); // 电视
		Screens.run(1000);
		assertTrue(Screens.shown(search), Screens.shown(search).contains("共有1件与“电视”相关的商品。"));
		// deleted and added again
		assertEquals(Arrays.asList("手机", "鼠标", "电视"), ShoppingDao.getInstance().getSearchHistory());

		search.onBackPressed();
		Screens.run(300);
		GridView hot = (GridView) search.findViewById(R.id.search_hot_grid);
		hot.performItemClick(hot.getChildAt(5), 5, 0); // 电饭煲
		Screens.run(1000);
		// Tapping a hot word searches for it directly, with no typing.
		assertTrue(Screens.shown(search), Screens.shown(search).contains("(第1云)电饭煲"));
	}

	@Test
	public void aBlankSearchLooksForTheDefaultWord() throws Exception {
		// Two spaces count as blank input, so the app searches for its default word instead.
		searchFor("  ");
		assertTrue(Screens.shown(search), Screens.shown(search).contains("共有0件与“iPhone”相关的商品。"));
		// The server was sent the default word as the search key, not the typed spaces.
		assertTrue(AppRunner.server().requests().toString().contains("key=iPhone"));
	}
}
