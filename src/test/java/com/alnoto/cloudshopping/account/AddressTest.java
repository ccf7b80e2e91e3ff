/*
 * Robolectric tests of the delivery address screens, reached from the account tab's settings.
 * Before each test the store gives user 1001 a second address, so the list shows the seeded
 * default first and the added one second, and then the screen is opened through settings. The list
 * and the editor are fragments found by tag on the address activity. Results are checked both in
 * the store's address list and in the texts on screen.
 */
package com.alnoto.cloudshopping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.account.address.AddressActivity;
import com.alnoto.cloudshopping.view.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apistub.Store;

/** Job 20: delivery addresses, from the account tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * The address activity opened in the setup; its fragments are looked up again on each use.
	 */
	Activity addresses;
	Store.User user;

	@Before
	public void openAddresses() throws Exception {
		Activity account = AccountSteps.accountTab();
		// The store's user object itself, so assertions see the edits that the app's requests
		// make.
		user = AccountSteps.store().user(1001);
		// Added to the store before the screen opens, so the list's first load already has two
		// rows.
		Store.Address second = AccountSteps.store().addAddress(user);
		second.name = "王五";
		second.mobile = "13700000007";
		second.address = "建国路1号";
		second.areaID = 20101;
		second.areaDID = 2010101;
		// right_image on the account tab opens settings, and the address entry there opens the
		// address screen.
		Activity settings = AccountSteps.open(account, R.id.right_image);
		addresses = AccountSteps.open(settings, R.id.address_edit_layout);
	}

	private ListView list() {
		// Throws a NullPointerException if the fragment is absent or has no view.
		return (ListView) AccountSteps.fragment(addresses, "AddressFragment").getView().findViewById(R.id.list_view);
	}

	private View editor() {
		return AccountSteps.fragment(addresses, "AddressEditFragment").getView();
	}

	@Test
	public void aNewAddressIsSavedWithTheAreaPickedLevelByLevel() throws Exception {
		assertTrue(AccountSteps.texts(addresses).contains("张三"));
		Fragment list = AccountSteps.fragment(addresses, "AddressFragment");
		((TitleBar) list.getView().findViewById(R.id.title_bar)).titleText.performClick();
		// Tapping the list's title text opens the editor fragment; the idle lets it attach before
		// its fields are filled in.
		AppRunner.idle(1000);
		((EditText) editor().findViewById(R.id.address_edit_name)).setText("李四");
		((EditText) editor().findViewById(R.id.address_edit_mobile)).setText("13900000009");
		editor().findViewById(R.id.address_edit_area).performClick();
		AppRunner.idle(1000);
		// province, city, district, street: 广东省 深圳市 南山区 粤海街道
		for (int level = 1; level <= 4; level++) {
			ListView areas = (ListView) AccountSteps.dialogOf(addresses, "AreaSelectDialogFragment").findViewById(R.id.list_view);
			areas.getChildAt(0).performClick();
			AppRunner.idle(1000);
		}
		((EditText) editor().findViewById(R.id.address_edit_input)).setText("高新南一道9号");
		editor().findViewById(R.id.address_edit_submit).performClick();
		AppRunner.idle(1500);

		assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
		// New addresses are appended, so the last entry is the one just saved.
		Store.Address saved = user.addresses.get(user.addresses.size() - 1);
		assertEquals("李四", saved.name);
		// The area ids are those of the first entry picked at each level.
		assertEquals(10101, saved.areaID);
		assertEquals(1010101, saved.areaDID);
		assertTrue(AccountSteps.texts(addresses).contains("广东省 深圳市 南山区 粤海街道 高新南一道9号"));
	}

	@Test
	public void anAddressIsEditedThenDeleted() throws Exception {
		// Row 1 is the address added in the setup; tapping its image opens it in the editor.
		AccountSteps.tapRow(list(), 1, R.id.image_goods_item);
		AppRunner.idle(1000);
		EditText detail = (EditText) editor().findViewById(R.id.address_edit_input);
		assertEquals("建国路1号", detail.getText().toString());
		detail.setText("建国路2号");
		editor().findViewById(R.id.address_edit_submit).performClick();
		AppRunner.idle(1500);
		assertEquals("建国路2号", user.addresses.get(1).address);

		// A long press on row 1 asks for confirmation, and here the negative button is the one
		// that deletes.
		list().getChildAt(1).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
		AppRunner.idle(1500);
		// Only the seeded default remains.
		assertEquals(1, user.addresses.size());
		List<String> texts = AccountSteps.texts(addresses);
		assertTrue(texts.toString(), texts.contains("张三") && !texts.contains("王五"));
	}

	/** Turning the device rebuilds the screen from its saved state, with its list once. */
	@Test
	public void theScreenRebuiltFromSavedStateShowsTheListAgain() throws Exception {
		// A second activity is built from the same intent; recreate saves its state and builds it
		// again, as a rotation would.
		ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, addresses.getIntent()).setup();
		controller.recreate();
		AppRunner.idle(1000);
		assertTrue(AccountSteps.texts(controller.get()).contains("张三"));
	}

	@Test
	public void aMissingNameAndDeletingTheDefaultAreRefused() throws Exception {
		// Row 0 is the default address, which a long press must not delete.
		list().getChildAt(0).performLongClick();
		assertEquals("默认地址不能删除", ShadowToast.getTextOfLatestToast());

		((TitleBar) AccountSteps.fragment(addresses, "AddressFragment").getView().findViewById(R.id.title_bar)).titleText.performClick();
		AppRunner.idle(1000);
		editor().findViewById(R.id.address_edit_submit).performClick();
		assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
		// Neither refusal changed the store.
		assertEquals(2, user.addresses.size());
	}
}
