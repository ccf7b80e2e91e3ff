/*
 * Tests the won-goods orders reached from the account tab. openOrder signs in, makes user 1001 win
 * a period of the given goods and, if asked, ships it to the user's first address. It then opens
 * the won list, taps its first row and follows to the order screen. Tests find that screen's
 * fragments by tag (confirm form, progress, express details, ID upload) and tap through them. They
 * then assert on the Store.Order in the order field, which the app's requests change in the store.
 */
package com.alnoto.cloudshopping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.account.order.IdentifySelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import apistub.Store;

/** Job 22: won goods, from the account tab's 获得的商品 entry to the order screens. */
@RunWith(RobolectricTestRunner.class)
public class WonGoodsTest {

	/** A valid (check digit) mainland ID number. */
	static final String ID_NUMBER = "11010519491231002X";

	/**
	 * Both are set by openOrder, and so is order further down; order() and st are only valid after
	 * it has run.
	 */
	Store st;
	Activity wonList;

	/** Signs in, lets user 1001 win a period of the goods, and opens that order from the won list. */
	private Activity openOrder(int goodsID, boolean ship) throws Exception {
		Activity account = AccountSteps.accountTab();
		st = AccountSteps.store();
		order = AccountSteps.win(goodsID);
		if (ship) {
			// Before shipping, the order is given the first address and state 2, the same values
			// the confirm test below ends with.
			order.contactID = st.user(1001).addresses.get(0).contactID;
			order.state = 2;
			st.ship(order, "顺丰速运", "SF1234567890");
		}
		wonList = AccountSteps.open(account, R.id.account_obtained_goods_layout);
		// The row must show this order's number before row 0 is tapped, since the test takes the
		// first row to be this order.
		assertTrue(AccountSteps.texts(wonList).contains("订单号：" + order.orderNo));
		AccountSteps.tapRow((ListView) wonList.findViewById(R.id.list_view), 0, R.id.list_item_my_obtained_container);
		Activity screen = AppRunner.follow(wonList);
		AppRunner.idle(1500);
		return screen;
	}

	private Store.Order order;

	private Store.Order order() {
		return order;
	}

	/**
	 * Submit opens a confirm dialog fragment. The short idle lets it attach before dialogOf looks
	 * it up, and its confirm button sends the order.
	 */
	private void submitAndConfirm(Activity screen) {
		AccountSteps.fragment(screen, "OrderConfirmFragment").getView().findViewById(R.id.btnSubmit).performClick();
		AppRunner.idle(300);
		AccountSteps.dialogOf(screen, "OrderConfirmDialogFragment").findViewById(R.id.confirm).performClick();
		AppRunner.idle(1500);
	}

	@Test
	public void theWinnerConfirmsTheAddressAndPicksAnAttribute() throws Exception {
		Activity screen = openOrder(6, false);
		View form = AccountSteps.fragment(screen, "OrderConfirmFragment").getView();
		List<String> texts = AppRunner.texts(form);
		assertTrue(texts.toString(), texts.contains("13800000001") && texts.contains("白色") && texts.contains("红色"));
		// The attribute is tapped by view id 62, and the assertion below expects specIDs "62", so
		// the chosen view's id is what the order records.
		form.findViewById(62).performClick(); // 红色
		submitAndConfirm(screen);

		// State 2 and the first address's contactID are what a sent confirmation leaves on the
		// order.
		assertEquals(2, order().state);
		assertEquals(st.user(1001).addresses.get(0).contactID, order().contactID);
		assertEquals("62", order().specIDs);
		assertNotNull(AccountSteps.fragment(screen, "OrderProgressFragment"));
	}

	@Test
	public void aShippedOrderShowsItsLogisticsAndItsReceiptIsConfirmed() throws Exception {
		Activity screen = openOrder(6, true);
		View progress = AccountSteps.fragment(screen, "OrderProgressFragment").getView();
		progress.findViewById(R.id.order_express_details).performClick();
		AppRunner.idle(1000);
		Fragment express = AccountSteps.fragment(screen, "ExpressDetailsFragment");
		String shown = AppRunner.texts(express.getView()).toString();
		assertTrue(shown, shown.contains("顺丰速运") && shown.contains("SF1234567890"));
		screen.onBackPressed();
		AppRunner.idle(500);

		progress.findViewById(R.id.confirm_order_receipt).performClick();
		// In the receipt dialog the negative button is the one that confirms; afterwards the
		// order's state is 10.
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
		AppRunner.idle(1500);
		assertEquals(10, order().state);
	}

	@Test
	public void theIdScanIsPhotographedUploadedAndSentWithTheOrder() throws Exception {
		Activity screen = openOrder(3, false);
		AccountSteps.fragment(screen, "OrderConfirmFragment").getView().findViewById(R.id.identityLayout).performClick();
		AppRunner.idle(1000);
		View upload = AccountSteps.fragment(screen, "IdentifyUploadFragment").getView();
		assertTrue(AppRunner.texts(upload).contains("身份证扫描件"));
		upload.findViewById(R.id.identify_item_upload).performClick();
		AppRunner.idle(500);
		IdentifySelectDialog picker = (IdentifySelectDialog) AccountSteps.fragment(screen, "IdentifySelectDialogFragment");
		ListView sources = (ListView) picker.getDialog().findViewById(R.id.select_list_view);
		// The first source starts the camera. The test keeps that intent, writes a photo file at
		// the dialog's photoPath, and then returns RESULT_OK. The app then reads the file and
		// uploads it, giving one entry in st.uploads.
		sources.performItemClick(sources.getChildAt(0), 0, 0);
		Intent camera = shadowOf(screen).getNextStartedActivity();
		AccountSteps.takePhoto(new File(picker.photoPath));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		AppRunner.idle(2000);
		assertEquals(1, st.uploads.size());
		screen.onBackPressed();
		AppRunner.idle(500);

		submitAndConfirm(screen);
		assertEquals(2, order().state);
		// Index 2 of the order's idents must hold the key of the uploaded scan.
		assertTrue(order().idents.toString(), st.uploads.containsKey(order().idents.get(2)));
	}

	@Test
	public void anIdNumberThatTheCodeCannotCheckKeepsTheOrderUnsent() throws Exception {
		// goods 2 asks for an ID number; the validator's date pattern and weights are emptied
		// literals, so no number passes and the code shows its own message
		Activity screen = openOrder(2, false);
		View form = AccountSteps.fragment(screen, "OrderConfirmFragment").getView();
		// An empty ID field is refused with the toast.
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请正确填写身份证号码", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.identityEdit)).setText(ID_NUMBER);
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请正确填写身份证号码", ShadowToast.getTextOfLatestToast());
		// With the number typed, the same toast appears, no confirm dialog opens, and the order
		// keeps state 1.
		assertEquals(null, AccountSteps.fragment(screen, "OrderConfirmDialogFragment"));
		assertEquals(1, order().state);
	}
}
