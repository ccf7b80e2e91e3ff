/*
 * Tests the update check and the APK download. The check runs by itself when the main tabs open
 * and by hand from settings, and is forced below the minimum version. setUp mounts external
 * storage, deletes any APK a previous test downloaded, and registers the app's own DownLoadService
 * binder, so the app's bindService reaches a real service. Each test sets Store.updateVersion and
 * updateMinVersion before launching. It then finds the dialog through upgradeDialog, and counts
 * APK downloads in the server's recorded requests.
 */
package com.alnoto.cloudshopping.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.update.DownLoadService;
import com.alnoto.cloudshopping.util.AppConstants;
import com.alnoto.cloudshopping.view.TitleBar;
import com.alnoto.cloudshopping.view.UpgradeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import apistub.Store;

/**
 * Job 37: the update check (automatic when the main tabs open, manual in the settings, forced
 * below the minimum version) and the APK download through update.DownLoadService from the API
 * stand-in's download host.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private Store store;
	private Application app;

	@Before
	public void setUp() throws Exception {
		store = AppRunner.freshServer().store();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// An APK left by an earlier test would change the dialog's flow, since the app offers to
		// install an APK that is already there.
		new File(AppConstants.APK_DIR, "yyg.apk").delete(); // an earlier test's download
		// the system's part of bindService: the app's own download service answers it
		DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class), service.onBind(new Intent()));
	}

	private static UpgradeDialog upgradeDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null unless the latest dialog is an UpgradeDialog that is still showing.
		return d instanceof UpgradeDialog && d.isShowing() ? (UpgradeDialog) d : null;
	}

	private static int downloads() throws Exception {
		// Splitting with -1 keeps trailing empty pieces, so pieces minus one is the number of
		// times yyg.apk appears; two requests give 3 pieces, so 2.
		return AppRunner.server().requests().toString().split("yyg.apk", -1).length - 1;
	}

	@Test
	public void aNewerVersionIsOfferedAtStartAndItsApkDownloadedAndOpened() throws Exception {
		// Version 5 is shown as 1.5 in the dialog title.
		store.updateVersion = 5;
		AppRunner.launchToMainTabs();
		AppRunner.idle(1000);
		UpgradeDialog dialog = upgradeDialog();
		assertNotNull(dialog);
		assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("1.5" + app.getString(R.string.update_dialog_title)));

		dialog.findViewById(R.id.btn_cancel).performClick(); // the "upgrade" button
		AppRunner.idle(3000);
		assertEquals(app.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// 4096 bytes beginning with PK, the zip signature an APK starts with.
		assertEquals(4096, apk.length());
		byte[] head = new byte[2];
		FileInputStream in = new FileInputStream(apk);
		in.read(head);
		in.close();
		assertEquals("PK", new String(head, "ISO-8859-1"));
		assertTrue(AppRunner.server().requests().toString().contains("app.download.example/yyg.apk"));
	}

	@Test
	public void belowTheMinimumVersionTheUpgradeCanOnlyBeTakenOrTheAppQuit() throws Exception {
		store.updateVersion = 2;
		// The new version equals the minimum, so the upgrade is forced and the dialog cannot be
		// cancelled.
		store.updateMinVersion = 2;
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		AppRunner.idle(1000);
		UpgradeDialog dialog = upgradeDialog();
		assertFalse(shadowOf(dialog).isCancelable());

		dialog.findViewById(R.id.btn_cancel).performClick(); // upgrade: downloads, the dialog stays
		AppRunner.idle(3000);
		// Takes the first download's install intent, so the check below sees only the one from the
		// prompt.
		shadowOf(app).getNextStartedActivity();
		dialog.findViewById(R.id.btn_cancel).performClick(); // the APK is there: install now or download again
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.positive_button).performClick(); // 立即安装
		AppRunner.idle(1000);
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
		assertEquals(1, downloads());
		prompt.findViewById(R.id.negative_button).performClick(); // 重新下载
		AppRunner.idle(3000);
		// Downloading again makes a second request for the APK.
		assertEquals(2, downloads());

		Button quit = (Button) dialog.findViewById(R.id.btn_confirm);
		assertEquals(app.getString(R.string.quit), quit.getText().toString());
		quit.performClick();
		// In the forced dialog the other button quits, and it closes the main tabs.
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void theSettingsCheckSaysUpToDateOrOffersTheNewVersion() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		// Version 1 with nothing newer shows no dialog when the app starts.
		assertEquals(null, upgradeDialog()); // the start's check is silent when there is nothing new
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		((TitleBar) account.findViewById(R.id.title_bar)).rightImage.performClick();
		Activity settings = AppRunner.follow(account);
		settings.findViewById(R.id.update_rl).performClick();
		AppRunner.idle(1500);
		assertEquals(app.getString(R.string.no_new_version), ShadowToast.getTextOfLatestToast());

		// Raising the version in the Store makes the next settings check offer it.
		store.updateVersion = 3; // published while the app runs
		settings.finish();
		((TitleBar) account.findViewById(R.id.title_bar)).rightImage.performClick();
		settings = AppRunner.follow(account);
		settings.findViewById(R.id.update_rl).performClick();
		AppRunner.idle(1500);
		assertTrue(AppRunner.texts(upgradeDialog().getWindow().getDecorView()).contains(app.getString(R.string.upgrade)));
	}
}
