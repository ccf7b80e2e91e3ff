/*
 * Checks the limited-time mouse from start to finish on the home banner's limited goods screen:
 * the setup sells out and reveals the mouse's first period. The tests open the screen from
 * whichever banner leads there. One test checks the title, the per-user limit and the live winner
 * ticker, including a second reveal picked up by a later poll. The other checks that a user who
 * already holds the limit is refused. sellOut drives the store and the main looper together, so
 * the reveal happens while the app keeps running.
 */
package com.alnoto.cloudshopping.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.limit.LimitedGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.Store;

/** Job 7: the limited-time goods, the live ticker of their winners, and the per-user buy limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LimitedTest {

	/**
	 * Fresh for each test from AppRunner.freshServer, so every test starts from the same periods
	 * and users.
	 */
	private Store store;

	@Before
	public void mouseFirstPeriodWon() throws Exception {
		store = AppRunner.freshServer().store();
		// The app's cart outlives a test in this JVM, and the buy test expects exactly one entry.
		ShoppingDao.getInstance().clearCart();
		sellOut(store.currentPeriod(4)); // the limited mouse (5 a user): its first period is revealed
	}

	/** Other shoppers buy the period's last numbers, five at most each; the reveal follows at once. */
	private void sellOut(Store.Period period) {
		store.revealDelayMs = 0;
		// Each new buyer takes 5 numbers, which keeps every buyer within the mouse's per-user
		// limit. The loop stops as soon as the store moves the period off state 1.
		for (int i = 0; period.state == 1; i++) {
			// The name includes codeID and the loop index, so each buyer is a distinct new user,
			// even when sellOut runs twice in one test.
			Store.User buyer = store.addUser("买家" + period.codeID + "-" + i, "", null, 0);
			store.buy(buyer, period, 5, store.now(), "s" + i);
		}
		// Runs the app's looper and the store's clock in turn until the period reaches state 3.
		// With revealDelayMs set to 0, the reveal can happen on the first tick.
		while (period.state != 3) {
			Screens.run(20);
			store.tick();
		}
	}

	/**
	 * Taps every banner in pager order and reads the intent each tap starts. Intents for other
	 * screens are only consumed. Only the first one that targets LimitedGoodsActivity is opened,
	 * and the screen is then given 1 s to load its list and ticker.
	 */
	private LimitedGoodsActivity openFromTheHomeBanner() throws Exception {
		Activity home = AppRunner.tab(AppRunner.launchToMainTabs(), MainTabActivity.TAB_HOME);
		Screens.run(500);
		ViewGroup pager = (ViewGroup) home.findViewById(R.id.banner_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).findViewById(R.id.main_banner_layout).performClick();
			Intent next = AppRunner.nextStarted(home, 500);
			if (next.getComponent().getClassName().equals(LimitedGoodsActivity.class.getName())) {
				Activity limited = AppRunner.open(next);
				Screens.run(1000);
				return (LimitedGoodsActivity) limited;
			}
		}
		// Reached when no banner child starts the limited goods screen, for example when the
		// server's banner list no longer links to it.
		throw new AssertionError("no banner opens the limited goods");
	}

	/**
	 * The texts the ticker holds. (Robolectric's ViewAnimator shadow keeps its own shown index, so
	 * TextSwitcher.setText always fills the same child there: the test reads both.)
	 */
	private static String ticker(Activity limited) {
		TextSwitcher switcher = (TextSwitcher) limited.findViewById(R.id.last_lucky_user);
		// Joins both children with a separator, so a contains() check matches whichever child the
		// text landed in.
		return ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText();
	}

	@Test
	public void limitedGoodsShowTheirWinnersLiveAndTheBuyIconAddsToTheList() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		final LimitedGoodsActivity limited = openFromTheHomeBanner();
		String shown = Screens.shown(limited);
		// Period 2 is on sale because the setup revealed period 1.
		assertTrue(shown, shown.contains("(第2云)无线鼠标"));
		assertTrue(shown, shown.contains("限购5人次"));
		// The test takes index 1 of the mouse's periods as the one revealed in setup, whose winner
		// the ticker must already show.
		Store.Period won = store.periodsOf(4).get(1);
		String first = "恭喜" + store.user(won.winnerID).userName + "抢购" + won.winnerBuyCount + "份，获得无线鼠标";
		assertTrue(ticker(limited), ticker(limited).contains(first));

		limited.findViewById(R.id.iv_purchase).performClick();
		Screens.run(1500);
		// The purchase icon must have asked the server for this user's limit on the period now on
		// sale before adding anything to the list.
		assertTrue(AppRunner.server().requests().toString().contains("checkLimitBuyForUser&codeID=" + store.currentPeriod(4).codeID));
		// One entry, counted from the cart that the setup emptied.
		assertEquals(1, ShoppingDao.getInstance().getCartCount());

		// the second period sells out and is revealed: the ticker's next poll shows its winner
		final Store.Period second = store.currentPeriod(4);
		// The app's screen stays open while the store sells out and reveals the second period.
		// Only the ticker's own polling can surface the new winner.
		sellOut(second);
		final String expected = "恭喜" + store.user(second.winnerID).userName + "抢购" + second.winnerBuyCount + "份，获得无线鼠标";
		// 25 s of real time, because the ticker refreshes on its own timer rather than on a tap.
		Screens.until("the ticker", 25000, () -> ticker(limited).contains(expected));
	}

	@Test
	public void aUserAtTheLimitIsToldAndNothingIsAdded() throws Exception {
		Store.Period period = store.currentPeriod(4);
		// User 1001 buys the full 5 of the current period, so after signing in as that user the
		// app's limit check finds nothing left to buy.
		store.buy(store.user(1001), period, 5, store.now(), "mine");
		AppRunner.signIn("tok-1001-demo");
		LimitedGoodsActivity limited = openFromTheHomeBanner();

		limited.findViewById(R.id.iv_purchase).performClick();
		Screens.run(1500);
		// The refusal is a toast. The exact string resource is compared, so changing its wording
		// keeps the test passing.
		assertEquals(limited.getString(R.string.tips_join_shop_is_max), ShadowToast.getTextOfLatestToast());
		// Zero, because the setup emptied the cart and the refused tap must add nothing.
		assertEquals(0, ShoppingDao.getInstance().getCartCount());
	}
}
