/*
 * Tests paying for the cart. setUp resets the app, keeps user 1001 from the server's store and
 * signs in with that user's token. checkout adds the first goods, optionally for all numbers left,
 * and follows the checkout button to PayActivity. pay and payOnline tap the pay button, and the
 * tests answer the dialogs, popup or screens that follow. Assertions read the user's balance and
 * points, shop records and periods straight from the Store objects, which the app's requests
 * change. The tests expect user 1001 to start with 500 balance and 2000 points.
 */
package com.alnoto.cloudshopping.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.cart.PayActivity;
import com.alnoto.cloudshopping.ui.cart.WebPayActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apistub.Store;

/**
 * Job 12: check out the cart and pay with balance or points (a pay password as the user set it),
 * see the result; the online ways run to where their host (pay page, UnionPay plugin, WeChat)
 * takes over, and nothing pays there.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Text on the pay screen once a payment went through; untilShown waits for it.
	 */
	private static final String PAID = "支付成功，请等待揭晓！";

	private Store st;
	private Store.User user;

	@Before
	public void setUp() throws Exception {
		CartFlow.reset();
		st = AppRunner.server().store();
		user = st.user(1001);
		AppRunner.signIn("tok-1001-demo");
	}

	@Test
	public void payingWithTheBalanceTakesItGivesNumbersAndTheFilledPeriodIsDrawnFromThem() throws Exception {
		// With no reveal delay, the single tick below is expected to draw the filled period.
		st.revealDelayMs = 0;
		PayActivity pay = checkout(true);
		Store.Period p = st.period(CartFlow.localCart().get(0).getCodeID());
		// One number costs 1, so the total is the numbers left. For example, 100 - 40 = 60 shows
		// as ¥60.00.
		int left = p.quantity - p.sales;
		assertTrue(AppRunner.texts(pay.getWindow().getDecorView()).contains("总需支付金额: ¥" + left + ".00"));

		// the balance instead of the points: untick points, tick balance, pay and confirm
		pay.findViewById(R.id.layout_points).performClick();
		pay.findViewById(R.id.layout_balance).performClick();
		GlobalDialog confirm = pay(pay);
		assertEquals("您确定使用余额支付？", confirm.getTitleView().getText().toString());
		confirm.getNegativeButton().performClick();
		CartFlow.untilShown(pay, PAID);
		assertTrue(AppRunner.texts(pay.getWindow().getDecorView()).contains(left + "人次"));
		// Only the balance pays: it drops by left, and the points stay at 2000.
		assertEquals(500.0 - left, user.balance, 0.001);
		assertEquals(2000, user.points);
		assertEquals(0, CartFlow.localCart().size());

		// the numbers are the user's in that period, which they filled: it is drawn from those sold
		List<Integer> mine = new ArrayList<Integer>();
		List<Integer> sold = new ArrayList<Integer>();
		// Every code sold in the period goes into sold, and those of user 1001's buys also go into
		// mine.
		for (Store.Buy b : p.buys) {
			for (int c : b.codes) {
				sold.add(c);
				if (b.userID == 1001) {
					mine.add(c);
				}
			}
		}
		assertEquals(left, mine.size());
		assertEquals(p.quantity, p.sales);
		st.tick();
		assertEquals(3, p.state);
		// After the draw, state is 3 and rno is one of the sold codes. The goods' current period
		// is now the next one.
		assertTrue(sold.contains(p.rno));
		assertEquals(p.period + 1, st.currentPeriod(p.goodsID).period);
	}

	@Test
	public void aPayPasswordIsAskedAsTheUserSetItAndTheTypedOneCannotBeSentEncrypted() throws Exception {
		// the user has a pay password (held as the cipher a client sent when setting it)
		user.payPwdCipher = "MzQ1Njc4OWFiY2RlZjAxMjM0NTY3ODlhYmNkZWYw";
		PayActivity pay = checkout(false);
		pay.findViewById(R.id.btn_exchange_now).performClick();
		CartFlow.until("the password pad", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Dialog before = ShadowDialog.getLatestDialog();
		// No submit tap follows the sixth digit; entering it alone leads to the refusal dialog
		// below.
		for (int key : new int[] {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six}) {
			popup.getContentView().findViewById(key).performClick();
		}
		// the AES key is hidden, so the typed password goes out unencrypted and does not match
		GlobalDialog refused = CartFlow.nextDialog(before, GlobalDialog.class);
		assertEquals("支付密码错误", refused.getTitleView().getText().toString());
		// Nothing was taken and the local cart row is still there.
		assertEquals(500.0, user.balance, 0.001);
		assertEquals(2000, user.points);
		assertEquals(1, CartFlow.localCart().size());

		// with 小额免密 covering the amount there is no password to type: confirm, and it is paid
		user.freePayMoney = 100;
		refused.getPositiveButton().performClick();
		GlobalDialog confirm = pay(pay);
		String title = confirm.getTitleView().getText().toString();
		assertTrue(title, title.startsWith("您确定使用福分支付？\n您已开启小额免密支付，\n≤¥100.00"));
		confirm.getNegativeButton().performClick();
		CartFlow.untilShown(pay, PAID);
		assertEquals(1900, user.points);
	}

	@Test
	public void withNoBalanceThePayScreenOffersARechargeAndThenPaysFromIt() throws Exception {
		// With both at zero, the screen shows the balance as too low, and tapping it offers a
		// recharge.
		user.balance = 0;
		user.points = 0;
		PayActivity pay = checkout(false);
		assertTrue(AppRunner.texts(pay.getWindow().getDecorView()).contains("可使用余额不足"));
		pay.findViewById(R.id.layout_balance).performClick();
		GlobalDialog offer = (GlobalDialog) ShadowDialog.getLatestDialog();
		assertEquals("您的余额不足快去充值吧", offer.getTitleView().getText().toString());
		// The negative button accepts the offer and opens the recharge screen.
		offer.getNegativeButton().performClick();

		// recharge 50 with a card, come back: the pay screen loads the new balance and pays from it
		Activity recharge = CartFlow.follow(pay);
		recharge.findViewById(R.id.radio_card).performClick();
		AppRunner.idle(300);
		((EditText) recharge.findViewById(R.id.recharge_card_number_input)).setText("100100100101");
		// The recharge value of 50.00 is shown once the typed card number has been looked up.
		CartFlow.untilShown(recharge, "充值金额：￥50.00");
		((EditText) recharge.findViewById(R.id.recharge_card_password_input)).setText("739210");
		recharge.findViewById(R.id.recharge_submit_btn).performClick();
		CartFlow.untilToast("充值成功");
		assertTrue(recharge.isFinishing());
		// The recharge screen's result is passed to the pay screen by hand so that its result
		// handling runs and reloads the balance.
		shadowOf(pay).receiveResult(recharge.getIntent(), shadowOf(recharge).getResultCode(), shadowOf(recharge).getResultIntent());
		CartFlow.untilShown(pay, "(您的余额: ¥50.00)");
		pay(pay).getNegativeButton().performClick();
		CartFlow.untilShown(pay, PAID);
		// The balance of 50 minus the 1 for one number leaves 49.
		assertEquals(49.0, user.balance, 0.001);
	}

	@Test
	public void aPayPagePaymentOpensThePageAndStaysUnpaid() throws Exception {
		PayActivity pay = checkout(false);
		Store.Shop shop = payOnline(pay, 1);
		Activity page = CartFlow.follow(pay);
		assertTrue(page instanceof WebPayActivity);
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		// The loaded page address carries the shop's id as cartid and "K" plus that id as key.
		assertEquals("https://m.shop.example/mycart/tenpay.html?cartid=" + shop.shopId + "&key=K" + shop.shopId, url);

		// leaving the page unpaid: the pay screen says the deal was cancelled, nothing was taken
		page.finish();
		// The page's result is handed back to the pay screen, which shows the cancelled toast; the
		// shop stays unpaid.
		shadowOf(pay).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		CartFlow.untilToast("交易取消");
		assertFalse(shop.paid);
		assertEquals(500.0, user.balance, 0.001);
		assertEquals(1, CartFlow.localCart().size());
	}

	@Test
	public void unionPayAndWeChatPayStopWhereTheirHostTakesOver() throws Exception {
		PayActivity pay = checkout(false);
		Store.Shop union = payOnline(pay, 3);
		// the UnionPay plugin (its stand-in) answers unpaid
		Activity plugin = CartFlow.follow(pay);
		assertTrue(plugin instanceof com.unionpay.uppay.PayActivity);
		// The plugin is started with "T" plus the shop id as its orderInfo.
		assertEquals("T" + union.shopId, plugin.getIntent().getStringExtra("orderInfo"));
		shadowOf(pay).receiveResult(plugin.getIntent(), shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		CartFlow.untilToast("交易取消");

		// WeChat Pay needs the WeChat app, which this device does not have
		Store.Shop weChat = payOnline(pay, 2);
		CartFlow.untilToast("您还没有安装微信");
		assertFalse(union.paid);
		assertFalse(weChat.paid);
		assertEquals(500.0, user.balance, 0.001);
	}

	/**
	 * Adds the first goods of the goods list to the cart, for all its numbers left (typed into
	 * the quantity dialog) or for one, and checks out to the pay screen.
	 */
	private PayActivity checkout(boolean allLeft) throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		CartFlow.addFirstGoods(tabs);
		Activity cart = CartFlow.cartTab(tabs);
		if (allLeft) {
			Dialog edit = CartFlow.openQuantityDialog(cart);
			CartFlow.find(edit.getWindow().getDecorView(), EditText.class).setText("999");
			CartFlow.tap(edit, "确定");
		}
		cart.findViewById(R.id.cart_checkout_button).performClick();
		PayActivity pay = (PayActivity) CartFlow.follow(cart);
		AppRunner.idle(500);
		return pay;
	}

	/** Taps pay and returns the confirm dialog that the pay-password query answers with. */
	private static GlobalDialog pay(PayActivity pay) {
		Dialog before = ShadowDialog.getLatestDialog();
		pay.findViewById(R.id.btn_exchange_now).performClick();
		return CartFlow.nextDialog(before, GlobalDialog.class);
	}

	/** Unticks the points, picks the online way with that id and pays; returns the stand-in's new shop. */
	private Store.Shop payOnline(final PayActivity pay, final int way) {
		// The shop count before paying marks where the new record will be.
		final int before = st.shops.size();
		// Points are unticked so the amount goes to the online way.
		if (((CheckBox) pay.findViewById(R.id.use_points)).isChecked()) {
			pay.findViewById(R.id.layout_points).performClick();
		}
		CartFlow.until("the pay ways", () -> pay.findViewById(R.id.web_pay_layout).findViewById(way) != null);
		View item = pay.findViewById(R.id.web_pay_layout).findViewById(way);
		// Tapping a way toggles it, so it is tapped only while unticked.
		if (!((CheckBox) item.findViewById(R.id.status_icon)).isChecked()) {
			item.performClick();
		}
		pay.findViewById(R.id.btn_exchange_now).performClick();
		CartFlow.until("the payment order", () -> st.shops.size() == before + 1);
		AppRunner.idle(300);
		// The new shop is taken at index before in the values' iteration order.
		return new ArrayList<Store.Shop>(st.shops.values()).get(before);
	}
}
