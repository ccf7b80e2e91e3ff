/*
 * Tests the account's purchase records: the list, its filter by state, a record's detail, and the
 * two ways to buy again. Setup makes user 1001 win a period of goods 6 and buy 3 numbers in goods
 * 5's current period. Only then does it open the records screen from the account tab, so the list
 * already holds both purchases. Each test finds rows by matching a period's codeID against the
 * activity's displayedRecords. It then checks the cart through ShoppingDao after the fly-to-cart
 * animation has run.
 */
package com.alnoto.cloudshopping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.MyRecord;
import com.alnoto.cloudshopping.ui.account.MyRecordActivity;
import com.alnoto.cloudshopping.ui.account.MyRecordDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.Store;

/** Job 21: purchase records, a record's detail, and buying again from both. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	/**
	 * Set in openRecords before every test: won is the period user 1001 won, ongoing is the one
	 * still selling where the user just bought 3.
	 */
	Activity records;
	Store.Period won;
	Store.Period ongoing;

	@Before
	public void openRecords() throws Exception {
		Activity account = AccountSteps.accountTab();
		Store st = AccountSteps.store();
		won = st.period(AccountSteps.win(6).codeID);
		ongoing = st.currentPeriod(5);
		// The buy must come before the records screen opens, or the ongoing row would not be in
		// the list that screen loads.
		st.buy(st.user(1001), ongoing, 3, st.now(), "test");
		records = AccountSteps.open(account, R.id.account_record_layout);
	}

	private ListView list() {
		return (ListView) records.findViewById(R.id.record_list);
	}

	/** Taps the view in the row that shows the period. */
	private void tapRecord(Store.Period period, int viewId) {
		ListView list = list();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child i of a ListView is adapter position getFirstVisiblePosition() + i, because
			// only visible rows exist as children. A row scrolled out of view is never found and
			// ends in the AssertionError below.
			MyRecord item = ((MyRecordActivity) records).displayedRecords.get(list.getFirstVisiblePosition() + i);
			if (item.getCodeID() == period.codeID) {
				list.getChildAt(i).findViewById(viewId).performClick();
				return;
			}
		}
		throw new AssertionError("no row for period " + period.codeID);
	}

	/** Lets the fly-to-cart animation run to its end, where the goods are added. */
	private static void finishAnimation() {
		// idleFor moves the main looper's clock forward 800 ms so delayed animation callbacks
		// fire; AppRunner.idle then lets the work they start finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		AppRunner.idle(300);
	}

	private static List<Integer> cartCodes() {
		List<Integer> codes = new ArrayList<Integer>();
		for (Cart c : ShoppingDao.getInstance().getCarts()) codes.add(c.getCodeID());
		return codes;
	}

	@Test
	public void recordsListAndFilterByState() throws Exception {
		List<String> texts = AccountSteps.texts(records);
		// The expected count is read from the store, not fixed at 3, so the text check follows
		// whatever the seed data plus setup's buy give for user 1001 in that period.
		int tvBought = AccountSteps.store().countBought(ongoing, 1001);
		assertTrue(texts.toString(), texts.contains("您已参与  " + tvBought + " 人次"));
		assertTrue(texts.toString(), texts.contains("获得者:云购达人") && texts.contains("进行中"));

		// After switching to revealed, the ongoing row's participation text must be gone while the
		// won row's winner text stays.
		records.findViewById(R.id.radio_record_revealed).performClick();
		AppRunner.idle(1500);
		texts = AccountSteps.texts(records);
		assertFalse(texts.toString(), texts.contains("您已参与  " + tvBought + " 人次"));
		assertTrue(texts.toString(), texts.contains("获得者:云购达人"));
	}

	@Test
	public void aRecordsDetailListsItsNumbersAndBuysAgain() throws Exception {
		// Emptying the cart first makes the counts 1 and then 2 below refer only to the two
		// buy-again taps.
		ShoppingDao.getInstance().clearCart();
		tapRecord(won, R.id.list_item_participation_record_container);
		Activity detail = AppRunner.follow(records);
		AppRunner.idle(1500);
		assertTrue(detail instanceof MyRecordDetailActivity);
		List<String> texts = AccountSteps.texts(detail);
		// The detail shows 30 numbers bought in the won period, both as the participation line and
		// as a count.
		assertTrue(texts.toString(), texts.contains("您已参与  30 人次"));
		assertTrue(texts.toString(), texts.contains("30人次") && texts.contains("获得者:云购达人"));

		detail.findViewById(R.id.btn_buy).performClick();
		finishAnimation();
		assertEquals(1, ShoppingDao.getInstance().getCartCount());
		detail.finish();

		// Back on the list, the ongoing row's own buy-again view adds that period's codeID. A
		// count of 2 means it became a second cart row next to the first.
		tapRecord(ongoing, R.id.list_item_participation_more);
		finishAnimation();
		assertTrue(cartCodes().toString(), cartCodes().contains(ongoing.codeID));
		assertEquals(2, ShoppingDao.getInstance().getCartCount());
	}
}
