/*
 * Robolectric tests of the account tab against the local ApiServer. Three tests start through
 * AccountSteps.accountTab as seed user 1001 and read the screen texts, the unread count on the
 * title bar or the share dialog's QR image. The last test starts signed out to check the prompt
 * and the redirect to login. Each test builds a fresh server first, so store changes from one test
 * never reach the next.
 */
package com.alnoto.cloudshopping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.MyRecordActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.view.ShareZxingDialog;
import com.alnoto.cloudshopping.view.TitleBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.RoundedDrawable;
import com.makeramen.RoundedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import apistub.Store;

/** Job 18: the account tab, its profile summary, unread count, entries and the app's QR code. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

	@Test
	public void accountTabShowsTheSignedInUsersProfileBalanceAndPoints() throws Exception {
		// The expected strings come from user 1001's data as the server holds it; the masked phone
		// number is shown in parentheses.
		Activity account = AccountSteps.accountTab();
		List<String> texts = AccountSteps.texts(account);
		assertTrue(texts.toString(), texts.contains("云购达人"));
		assertTrue(texts.toString(), texts.contains("(13800****01)"));
		assertTrue(texts.toString(), texts.contains("2000"));
		assertTrue(texts.toString(), texts.contains("500.00"));
		// The sign-in prompt layout must be hidden once a user is signed in.
		assertFalse(account.findViewById(R.id.account_login_prompt_layout).isShown());

		// the entries open their screens
		assertTrue(AccountSteps.open(account, R.id.account_record_layout) instanceof MyRecordActivity);
	}

	@Test
	public void unreadMessagesShowAsTheCountOnTheMessageIcon() throws Exception {
		Activity account = AccountSteps.accountTab();
		// This is the same store the app talks to, so the private message from 1002 sent here is
		// the one the service finds.
		Store st = AccountSteps.store();
		st.sendPrivate(1002, 1001, "在吗？");
		// the main tabs start the polling service; run it as the system would
		ServiceController<RaffleService> service = Robolectric.buildService(RaffleService.class).create().startCommand(0, 1);
		TitleBar bar = (TitleBar) account.findViewById(R.id.title_bar);
		long end = System.currentTimeMillis() + 15000;
		// Polls for up to 15 seconds and stops at the first non-zero count, so the count shown at
		// that moment must already be the full total.
		while (bar.leftCount.getCount() == 0 && System.currentTimeMillis() < end) {
			AppRunner.idle(500);
		}
		// The expected total is counted from the store: unread system messages and unread private
		// messages to 1001, plus every application addressed to 1001.
		int unread = 0;
		for (Store.SysMsg m : st.sysMsgs) if (m.toID == 1001 && !m.read) unread++;
		for (Store.PrivMsg m : st.messagesTo(1001)) if (!m.read) unread++;
		unread += st.appliesTo(1001).size();
		// Destroyed before the assertion, so the service stops even when the assertion fails.
		service.destroy();
		assertEquals(unread, bar.leftCount.getCount());
	}

	@Test
	public void shareShowsTheAppDownloadAddressAsAQrCode() throws Exception {
		Activity account = AccountSteps.accountTab();
		account.findViewById(R.id.account_share_layout).performClick();
		// The share tap shows the dialog directly, so the latest dialog is the one to check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareZxingDialog);
		RoundedImageView qr = (RoundedImageView) dialog.findViewById(R.id.qr_image);
		// the QR code as drawn, before the image view rounds it
		Bitmap bitmap = ReflectionHelpers.getField((RoundedDrawable) qr.getDrawable(), "mBitmap");
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// ZXing reads the ARGB pixels through a luminance source and a hybrid binarizer; decode
		// throws when it finds no code, which fails the test.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertEquals("http://app.download.example/getapk.do", text);
	}

	@Test
	public void signedOutTheTabAsksToSignInAndItsEntriesOpenTheLogin() throws Exception {
		// There is no sign-in after the fresh server and the launch, so the app runs signed out.
		AppRunner.freshServer();
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		assertTrue(account.findViewById(R.id.account_login_prompt_layout).isShown());
		assertFalse(account.findViewById(R.id.account_logged_in_layout).isShown());
		// An entry that needs an account starts the login screen instead of its own screen.
		assertTrue(AccountSteps.open(account, R.id.account_obtained_goods_layout) instanceof LoginActivity);
	}
}
