/*
 * Tests adding goods to the cart and editing it. Each test resets through CartFlow.reset and,
 * except the login test, signs in with a token. It then launches the main tabs and adds the first
 * goods from the goods list. Results are read from three places: the local SQLite cart via
 * ShoppingDao, the cart tab's badge and views, and the server's Store, which another user can
 * change mid-test to fill a period.
 */
package com.alnoto.cloudshopping.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.cart.CartActivity;
import com.alnoto.cloudshopping.ui.cart.PayActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.Store;

/** Jobs 10 and 11: add goods to the cart from the goods list, then view and edit the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Before
	public void setUp() throws Exception {
		CartFlow.reset();
	}

	@Test
	public void addToCartFromTheGoodsListFliesToTheCartTabAndCountsOnItsBadge() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		// Tab widget child 3 is the cart tab; its badge stays hidden while the cart is empty.
		TextView badge = (TextView) tabs.getTabHost().getTabWidget().getChildAt(3).findViewById(R.id.tv_main_tab_count);
		assertEquals(View.GONE, badge.getVisibility());

		Cart added = CartFlow.addFirstGoods(tabs);

		// the goods went into the SQLite cart when the fly animation ended, and the tab counts it
		Store.Period p = AppRunner.server().store().period(added.getCodeID());
		assertEquals(p.goodsID, added.getGoodsID());
		assertEquals(1, added.getShopNum());
		// The row's surplus is the period's numbers left when it was added: quantity minus sales,
		// e.g. 100 - 40 = 60.
		assertEquals(p.quantity - p.sales, added.getSurplus());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
		// The flying image is hidden again once the animation ends.
		assertEquals(View.GONE, tabs.findViewById(R.id.iv_main_cart_animation).getVisibility());
	}

	@Test
	public void theCartEditsAQuantityInItsDialogAndDeletesAnItem() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		CartFlow.addFirstGoods(tabs);
		Activity cart = CartFlow.cartTab(tabs);

		// the quantity opens EditCartDialog: + twice, then confirm
		Dialog edit = CartFlow.openQuantityDialog(cart);
		CartFlow.tap(edit, "+");
		CartFlow.tap(edit, "+");
		CartFlow.tap(edit, "确定");
		// Two taps on + take 1 to 3, and the total shows 3.00, one per number.
		assertEquals(3, CartFlow.localCart().get(0).getShopNum());
		assertEquals("3.00", ((TextView) cart.findViewById(R.id.cart_amount)).getText().toString().trim());

		// delete asks first; its confirm button removes the row, the badge and the list
		cart.findViewById(R.id.cart_item_action).performClick();
		GlobalDialog ask = (GlobalDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定从购物车中删除该商品吗？", ask.getTitleView().getText().toString());
		// The dialog's negative button is the one that deletes.
		ask.getNegativeButton().performClick();
		AppRunner.idle(300);
		assertEquals(0, CartFlow.localCart().size());
		assertEquals(View.GONE, tabs.getTabHost().getTabWidget().getChildAt(3).findViewById(R.id.tv_main_tab_count).getVisibility());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty_view).getVisibility());
	}

	@Test
	public void theQuantityDialogKeepsWithinTheNumbersLeft() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Cart added = CartFlow.addFirstGoods(tabs);
		Activity cart = CartFlow.cartTab(tabs);

		Dialog edit = CartFlow.openQuantityDialog(cart);
		EditText quantity = CartFlow.find(edit.getWindow().getDecorView(), EditText.class);
		// Typing past the numbers left is brought back down to surplus, and + is disabled at that
		// maximum.
		quantity.setText("999");
		assertEquals(String.valueOf(added.getSurplus()), quantity.getText().toString());
		assertFalse(CartFlow.byText(edit.getWindow().getDecorView(), "+").isEnabled());
		CartFlow.tap(edit, "确定");
		assertEquals(added.getSurplus(), CartFlow.localCart().get(0).getShopNum());
	}

	@Test
	public void aPeriodThatFilledUpMovesToTheNextOneAutomaticallyOnlyWithAutoBuyNext() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Cart added = CartFlow.addFirstGoods(tabs);
		// meanwhile another user buys the rest of that period
		Store st = AppRunner.server().store();
		Store.Period full = st.period(added.getCodeID());
		// Buying quantity - sales numbers fills the period. For example, with quantity 100 and
		// sales 40, user 1002 buys 60 and sales reach 100; the store then serves a new current
		// period.
		st.buy(st.user(1002), full, full.quantity - full.sales, st.now(), "other");
		Store.Period next = st.currentPeriod(full.goodsID);
		assertTrue(next.codeID != full.codeID);

		// without "buy next period automatically" the checkout asks before moving on
		Activity cart = CartFlow.cartTab(tabs);
		Dialog before = ShadowDialog.getLatestDialog();
		cart.findViewById(R.id.cart_checkout_button).performClick();
		GlobalDialog ask = CartFlow.nextDialog(before, GlobalDialog.class);
		assertEquals("购物车商品信息有变化，已为您更新", ask.getTitleView().getText().toString());
		// Accepting the update moves the local row to the next period's codeID.
		ask.getPositiveButton().performClick();
		AppRunner.idle(200);
		assertEquals(next.codeID, CartFlow.localCart().get(0).getCodeID());

		// its guide explains it; switched on, the checkout goes straight to paying for the next period
		cart.findViewById(R.id.cart_auto_buy_icon).performClick();
		// The guide opened by the icon is closed through its negative button before the toggle is
		// switched on.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
		cart.findViewById(R.id.cart_auto_buy_toggle).performClick();
		cart.findViewById(R.id.cart_checkout_button).performClick();
		Activity pay = CartFlow.follow(cart);
		assertTrue(pay instanceof PayActivity);
		// The pay screen gets EXTRA_BUY_NEXT 1, the request carries isBuyNext=1, and the
		// server-side cart holds the next period.
		assertEquals(1, pay.getIntent().getIntExtra(CartActivity.EXTRA_BUY_NEXT, 0));
		String row = AppRunner.texts(pay.findViewById(R.id.layout_cart_contain)).get(0);
		assertTrue(row, row.startsWith("(第" + next.period + "云)"));
		assertTrue(AppRunner.server().requests().toString().contains("isBuyNext=1"));
		assertTrue(st.user(1001).cart.containsKey(next.codeID));
	}

	@Test
	public void checkingOutWithoutSigningInOpensTheLogin() throws Exception {
		// No signIn here, so checkout must open the login screen and leave the local row in place.
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		CartFlow.addFirstGoods(tabs);
		Activity cart = CartFlow.cartTab(tabs);
		cart.findViewById(R.id.cart_checkout_button).performClick();
		assertTrue(CartFlow.follow(cart) instanceof LoginActivity);
		assertEquals(1, CartFlow.localCart().size());
	}
}
