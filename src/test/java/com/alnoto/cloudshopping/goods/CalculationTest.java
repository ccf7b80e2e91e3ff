/*
 * Robolectric tests recompute a revealed period's winning number from the calculation screen's own
 * rows and compare it with the screen's text and with the winner the store drew.
 * revealCookerAfterOtherBuys builds the scene: 110 one-unit buys of goods 5, a sell-out of goods 6
 * with no reveal delay, ticks until that period is revealed, then a given number of later buys.
 * openFromTheNewestTab walks from the newest tab's first row to the calculation link. records
 * reads back the counted rows, and rowTexts reads the rows shown above and below them.
 */
package com.alnoto.cloudshopping.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.TimeRecord;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.newest.CheckCalculateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.Store;

/**
 * Job 9: how a winning number was computed, checked on the calculation screen against a reveal of
 * the stand-in: the last 100 site-wide buys up to the reveal time, their HHmmssSSS summed,
 * sum % total + 10000001, a number that a buyer of the period holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CalculationTest {

	private Store store;

	@Before
	public void freshStore() throws Exception {
		// A fresh server for each test keeps buys from earlier tests out of the last hundred.
		store = AppRunner.freshServer().store();
	}

	/**
	 * Shoppers make 110 small buys of the television, then buy up the rice cooker, which is revealed
	 * at once, then make a few more buys of the television.
	 */
	private Store.Period revealCookerAfterOtherBuys(int buysAfter) {
		Store.Period tv = store.currentPeriod(5);
		for (int i = 0; i < 110; i++) {
			store.buy(store.user(1001 + i % 3), tv, 1, store.now(), "t" + i);
		}
		// A zero delay lets the cooker be revealed as soon as the store ticks after its sell-out.
		store.revealDelayMs = 0;
		Store.Period cooker = store.currentPeriod(6);
		// Buys of 7 continue while the period's state is 1; the loop ends when the cooker sells
		// out.
		for (int i = 0; cooker.state == 1; i++) {
			store.buy(store.user(1001 + i % 3), cooker, 7, store.now(), "c" + i);
		}
		// Each round runs the screens for 20 ms and then ticks the store, until the cooker's state
		// is 3.
		while (cooker.state != 3) {
			Screens.run(20);
			store.tick();
		}
		// These buys, all by user 1002, are made after the reveal time, so they fall outside the
		// counted hundred and show above it.
		for (int i = 0; i < buysAfter; i++) {
			store.buy(store.user(1002), tv, 1, store.now(), "a" + i);
		}
		return cooker;
	}

	/** Opens the calculation of the newest result: newest tab, its first row, 计算详情. */
	private CheckCalculateActivity openFromTheNewestTab() throws Exception {
		Activity newest = AppRunner.tab(AppRunner.launchToMainTabs(), MainTabActivity.TAB_NEWEST);
		Screens.run(500);
		Activity detail = Screens.tapAndFollow(newest, newest.findViewById(R.id.item_goods_content));
		Activity calc = Screens.tapAndFollow(detail, detail.findViewById(R.id.goods_detail_action_price_name));
		return (CheckCalculateActivity) calc;
	}

	private static List<TimeRecord> records(Activity calc) {
		ListView list = (ListView) calc.findViewById(R.id.listItem);
		ListAdapter adapter = list.getAdapter();
		List<TimeRecord> out = new ArrayList<TimeRecord>();
		// Only adapter items between the header views and the footer views are taken, so every
		// item cast is a TimeRecord row.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			out.add((TimeRecord) adapter.getItem(i));
		}
		return out;
	}

	/** The texts of the record rows in a header or footer, shown on screen or scrolled away. */
	private static List<String> rowTexts(View layout) {
		List<String> out = new ArrayList<String>();
		if (layout instanceof TextView) {
			out.add(((TextView) layout).getText().toString());
		} else if (layout instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
				out.addAll(rowTexts(((ViewGroup) layout).getChildAt(i)));
			}
		}
		// Empty texts are dropped, so each row contributes only its filled fields.
		out.removeAll(Collections.singleton(""));
		return out;
	}

	private static String text(Activity calc, int id) {
		return ((TextView) calc.findViewById(id)).getText().toString();
	}

	@Test
	public void theRevealShownOnTheCalculationScreenIsTheWinnerTheStoreDrew() throws Exception {
		Store.Period cooker = revealCookerAfterOtherBuys(3);
		CheckCalculateActivity calc = openFromTheNewestTab();
		List<TimeRecord> used = records(calc);
		// the screen's records: the 100 newest site-wide buys up to the reveal, newest first
		List<Store.Buy> expected = new ArrayList<Store.Buy>();
		// The expected rows come from walking the store's buys from newest to oldest. Buys later
		// than revealTime are skipped, and the walk stops at 100, so the three later buys are left
		// out.
		for (int i = store.buys.size() - 1; i >= 0 && expected.size() < 100; i--) {
			if (store.buys.get(i).time <= cooker.revealTime) {
				expected.add(store.buys.get(i));
			}
		}
		assertEquals(100, used.size());
		long sum = 0;
		for (int i = 0; i < used.size(); i++) {
			String time = used.get(i).getBuyTime(); // yyyy-MM-dd HH:mm:ss.SSS
			assertEquals(Store.fmtMs(expected.get(i).time), time);
			// substring(11) drops the date and the space, and removing ':' and '.' leaves the time
			// code; for example, 12:34:56.789 gives 123456789.
			assertEquals(Long.parseLong(time.substring(11).replace(":", "").replace(".", "")),
					Long.parseLong(used.get(i).getTimeCodeVal()));
			sum += Long.parseLong(used.get(i).getTimeCodeVal());
		}
		// 30 is the cooker's total needed, as the remainder text states. For example, a sum of 61
		// gives remainder 1 and number 10000002.
		long remainder = sum % 30;
		int number = (int) (10000001 + remainder);
		assertTrue(text(calc, R.id.cutoff_time), text(calc, R.id.cutoff_time).startsWith("截止揭晓时间【" + Store.fmtMs(cooker.revealTime) + "】"));
		assertTrue(text(calc, R.id.sum), text(calc, R.id.sum).startsWith("求和：" + sum + " "));
		assertTrue(text(calc, R.id.remainder), text(calc, R.id.remainder).contains("% 30 (本商品总需参与人次) = " + remainder + " (余数)"));
		assertEquals("结果：" + remainder + " (余数) + 10000001 = " + number, text(calc, R.id.result));
		assertTrue("no warning: the number was sold", !calc.findViewById(R.id.warning).isShown());
		calc.findViewById(R.id.left).performClick(); // back to the result
		assertTrue(calc.isFinishing());

		// the store's winner holds that number
		assertEquals(number, cooker.rno);
		boolean held = false;
		for (Store.Buy b : cooker.buys) {
			for (int code : b.codes) {
				// held becomes true only when one of the winner's own buys holds the computed
				// number.
				held |= code == number && b.userID == cooker.winnerID;
			}
		}
		assertTrue(held);
	}

	@Test
	public void buysAfterTheCutOffShowAboveItAndOlderOnesBelowTheCountedHundred() throws Exception {
		Store.Period cooker = revealCookerAfterOtherBuys(3);
		CheckCalculateActivity calc = openFromTheNewestTab();
		String cutoff = Store.fmtMs(cooker.revealTime);
		List<TimeRecord> used = records(calc);
		assertEquals(100, used.size());
		for (TimeRecord r : used) {
			assertTrue(r.getBuyTime().compareTo(cutoff) <= 0);
		}
		List<String> after = rowTexts(calc.findViewById(R.id.layout_header_pre));
		List<String> before = rowTexts(calc.findViewById(R.id.layout_footer_beh)); // below the list's end
		// each row: date, time, name; the three later buys above, the five before the hundred below
		assertEquals(after.toString(), 9, after.size());
		assertEquals(before.toString(), 15, before.size());
		// Texts 6 and 7 are the date and time of the third later row. Joined with a space, they
		// compare as the fixed-width timestamp format, after the cut-off.
		assertTrue(after.toString(), (after.get(6) + " " + after.get(7)).compareTo(cutoff) > 0);
		// The first row below the list must be older than the oldest of the counted hundred.
		assertTrue(before.toString(), (before.get(0) + " " + before.get(1)).compareTo(used.get(used.size() - 1).getBuyTime()) < 0);
	}
}
