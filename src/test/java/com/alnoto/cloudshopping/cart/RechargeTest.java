/*
 * Drives the account tab's recharge and history screens under Robolectric against the stub
 * server's Store. It checks what the screens show and also the Store's own records: the user's
 * balance, card state, new shop entries and logs. setUp resets CartFlow, signs in user 1001, opens
 * the account tab and waits for the balance 500.00, so every balance check is measured from 500.
 * The card tests share openCardRecharge and typeCard. The history tests seed Store.recharge logs
 * first, then count log types to know how many rows a page must hold.
 */
package com.alnoto.cloudshopping.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.ConsumeDetailActivity;
import com.alnoto.cloudshopping.ui.account.recharge.RechargeActivity;
import com.alnoto.cloudshopping.ui.cart.WebPayActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apistub.Store;

/** Jobs 30 and 31: recharge the balance online or with a recharge card; the consumption and recharge history. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	/**
	 * The stub server's live data. Tests change it directly (card records, recharges) and read it
	 * back to see the app's effect.
	 */
	private Store st;
	/**
	 * Store's record for user 1001. Its balance field is read after each action to see what the
	 * server booked.
	 */
	private Store.User user;
	private Activity account;

	/**
	 * CartFlow.reset runs first so state left by an earlier test does not leak in. Waiting for
	 * "500.00" makes sure the tab has loaded the signed-in user before any test taps it.
	 */
	@Before
	public void setUp() throws Exception {
		CartFlow.reset();
		st = AppRunner.server().store();
		user = st.user(1001);
		AppRunner.signIn("tok-1001-demo");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		CartFlow.untilShown(account, "500.00");
	}

	@Test
	public void aRechargeCardAddsItsValueOnce() throws Exception {
		RechargeActivity recharge = openCardRecharge();
		// A complete number triggers the look-up. The amount line appearing shows the look-up
		// returned the card's value of 50.00.
		typeCard(recharge, "100100100101");
		CartFlow.untilShown(recharge, "充值金额：￥50.00");
		password(recharge).setText("739210");
		recharge.findViewById(R.id.recharge_submit_btn).performClick();
		CartFlow.untilToast("充值成功");
		assertTrue(recharge.isFinishing());
		// 500 + 50 = 550: the card's value was booked once.
		assertEquals(550.0, user.balance, 0.001);

		// the finished screen goes away; on the same card again the look-up says it is used
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(recharge);
		// The second attempt is refused at look-up time. Submit stays disabled and the balance is
		// still 550.
		RechargeActivity again = openCardRecharge();
		typeCard(again, "100100100101");
		CartFlow.untilToast("该充值卡已被使用");
		assertFalse(again.findViewById(R.id.recharge_submit_btn).isEnabled());
		assertEquals(550.0, user.balance, 0.001);
	}

	@Test
	public void aRechargeCardShowsTheCodesOwnMessages() throws Exception {
		RechargeActivity recharge = openCardRecharge();
		View submit = recharge.findViewById(R.id.recharge_submit_btn);
		// With no number typed, the check is made on the screen itself, so the toast is there at
		// once with no waiting.
		submit.performClick();
		assertEquals("请输入充值卡号", ShadowToast.getTextOfLatestToast());
		typeCard(recharge, "100100100103");
		CartFlow.untilToast("该充值卡不可用");

		// a card that holds its password as a client's cipher: the typed password cannot be
		// encrypted (the AES key is hidden), so it does not match
		st.cards.get("100100100101").pwdCipher = "NGU3YjkxYzAyZDE4ZjM2YTVlMGI3YzQxOWQyZTZmODM";
		// Typing the number again reruns the look-up against the changed card record.
		typeCard(recharge, "100100100101");
		CartFlow.untilShown(recharge, "充值金额：￥50.00");
		submit.performClick();
		// The empty password is also caught on the screen, before anything is sent.
		assertEquals("请输入充值卡密码", ShadowToast.getTextOfLatestToast());
		password(recharge).setText("739210");
		submit.performClick();
		CartFlow.untilToast("卡号或密码错误");
		// After the failed submit, the balance is still the starting 500 and the card's state
		// reads 1.
		assertEquals(500.0, user.balance, 0.001);
		assertEquals(1, st.cards.get("100100100101").state);

		// with the server gone, the submit reports the network failure
		AppRunner.server().stop();
		// The finally block calls freshServer even if the toast never appears, so later tests get
		// a running server.
		try {
			submit.performClick();
			CartFlow.untilToast(recharge.getString(R.string.alert_network_error));
		} finally {
			AppRunner.freshServer();
		}
	}

	@Test
	public void onlineRechargeOpensThePayPageAndStaysUnpaid() throws Exception {
		account.findViewById(R.id.account_logged_in_btn_recharge).performClick();
		final RechargeActivity recharge = (RechargeActivity) CartFlow.follow(account);
		assertTrue(AppRunner.texts(recharge.getWindow().getDecorView()).contains("您当前的余额为：500.00"));
		View submit = recharge.findViewById(R.id.submit_recharge_button);
		// Submit starts disabled. Both an amount and a pay way must be chosen first.
		assertFalse(submit.isEnabled());

		recharge.findViewById(R.id.recharge_amount_100).performClick();
		// The pay ways are added to recharge_pay_layout only after a load, so the test waits for a
		// child with id 1 before tapping it.
		CartFlow.until("the pay ways", () -> recharge.findViewById(R.id.recharge_pay_layout).findViewById(1) != null);
		recharge.findViewById(R.id.recharge_pay_layout).findViewById(1).performClick();
		assertTrue(submit.isEnabled());
		// The new recharge order is read at index before in st.shops' values, so those values must
		// come back in insertion order.
		int before = st.shops.size();
		submit.performClick();
		Activity page = CartFlow.follow(recharge);
		assertTrue(page instanceof WebPayActivity);
		Store.Shop shop = new java.util.ArrayList<Store.Shop>(st.shops.values()).get(before);
		assertTrue(shop.recharge);
		assertEquals(100.0, shop.money, 0.001);
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		// The pay page loads the tenpay URL built from the new shop's id, with key "K" followed by
		// that id.
		assertEquals("https://m.shop.example/mycart/tenpay.html?cartid=" + shop.shopId + "&key=K" + shop.shopId, url);
		assertFalse(shop.paid);
		// Opening the pay page pays nothing: the shop stays unpaid and the balance stays 500.
		assertEquals(500.0, user.balance, 0.001);
	}

	@Test
	public void theHistoryListsRechargesAndPurchases() throws Exception {
		// One recharge log of 50 is seeded so the recharges list has a known row to wait for.
		st.recharge(user, 50, "充值卡充值");
		account.findViewById(R.id.account_consume_detail_layout).performClick();
		final ConsumeDetailActivity history = (ConsumeDetailActivity) CartFlow.follow(account);
		CartFlow.untilShown(history, "充值卡充值");
		// recharges first
		List<String> shown = AppRunner.texts(history.findViewById(R.id.lv_list));
		// The list opens on recharges: the 50 shows and no purchase row does.
		assertTrue(shown.toString(), shown.contains("¥50.00"));
		assertFalse(shown.toString(), shown.contains("云购消费"));

		// the purchases tab lists the user's purchases, the recharges tab returns to the recharges
		history.findViewById(R.id.rb_type_one).performClick();
		// The idle lets the purchases tab finish loading before its rows are read.
		AppRunner.idle(300);
		shown = AppRunner.texts(history.findViewById(R.id.lv_list));
		assertTrue(shown.toString(), shown.contains("云购消费"));
		assertFalse(shown.contains("充值卡充值"));
		// Counting type 1 logs gives the number of purchases. The first page holds at most
		// PAGE_SIZE of them, with footer views left out of the count.
		int purchases = 0;
		for (Store.Log l : user.logs) {
			if (l.type == 1) {
				purchases++;
			}
		}
		ListView list = (ListView) history.findViewById(R.id.lv_list);
		assertEquals(Math.min(purchases, ConsumeDetailActivity.PAGE_SIZE), list.getCount() - list.getFooterViewsCount());
		history.findViewById(R.id.rb_type_two).performClick();
		AppRunner.idle(300);
		assertTrue(AppRunner.texts(history.findViewById(R.id.lv_list)).contains("充值卡充值"));
	}

	@Test
	public void theHistoryPagesOnAtTheListEndWithoutRepeatingARow() throws Exception {
		// Seeds 35 recharges of 1 to 35. Counting type 2 logs afterwards gives the full number,
		// including any the store already held.
		for (int i = 1; i <= 35; i++) {
			st.recharge(user, i, "充值卡充值");
		}
		int recharges = 0;
		for (Store.Log l : user.logs) {
			if (l.type == 2) {
				recharges++;
			}
		}
		account.findViewById(R.id.account_consume_detail_layout).performClick();
		ConsumeDetailActivity history = (ConsumeDetailActivity) CartFlow.follow(account);
		CartFlow.untilShown(history, "充值卡充值");
		ListView list = (ListView) history.findViewById(R.id.lv_list);
		// Only one page is loaded at first.
		assertEquals(ConsumeDetailActivity.PAGE_SIZE, list.getCount() - list.getFooterViewsCount());

		// Selects the last row, then calls the list's scroll listener with SCROLL_STATE_IDLE,
		// which is what asks for the next page.
		list.setSelection(list.getCount() - 1);
		AppRunner.idle(200);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppRunner.idle(1000);
		// Two pages with no row repeated. If PAGE_SIZE were 20, the 35 recharges would have to
		// give 35 rows, not 40.
		assertEquals(Math.min(recharges, 2 * ConsumeDetailActivity.PAGE_SIZE), list.getCount() - list.getFooterViewsCount());
	}

	/**
	 * Opens the recharge screen from the account tab and switches to card recharge. The idle lets
	 * the card views settle before they are used.
	 */
	private RechargeActivity openCardRecharge() {
		account.findViewById(R.id.account_logged_in_btn_recharge).performClick();
		RechargeActivity recharge = (RechargeActivity) CartFlow.follow(account);
		recharge.findViewById(R.id.radio_card).performClick();
		AppRunner.idle(300);
		return recharge;
	}

	/** Types a 12-digit card number; the screen looks the card up when it is complete. */
	private static void typeCard(RechargeActivity recharge, String number) {
		((EditText) recharge.findViewById(R.id.recharge_card_number_input)).setText(number);
	}

	/**
	 * The card password input on the card recharge tab.
	 */
	private static EditText password(RechargeActivity recharge) {
		return (EditText) recharge.findViewById(R.id.recharge_card_password_input);
	}
}
