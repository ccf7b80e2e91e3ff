/*
 * Robolectric tests of the profile editor, opened from the account tab as user 1001. Each test
 * taps a field, drives the dialog or sub-screen it opens, lets the save reach the server, and then
 * checks the store's user object and the texts on screen. Sub-screens report back through activity
 * results, which Robolectric does not deliver, so the tests pass each result to the editor by
 * hand. The avatar test plays the camera by writing a photo to the file the app asked for.
 */
package com.alnoto.cloudshopping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.account.CropperActivity;
import com.alnoto.cloudshopping.view.DateSwitchWheelDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import apistub.Store;

/** Job 19: editing the profile from the account tab's 个人资料 entry. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	Activity account, edit;
	Store.User user;

	@Before
	public void openEditInfo() throws Exception {
		account = AccountSteps.accountTab();
		edit = AccountSteps.open(account, R.id.edit_info_layout);
		// The store's own user object, so fields changed by the app's requests are visible after
		// an idle.
		user = AccountSteps.store().user(1001);
	}

	/**
	 * Returns the latest dialog, which can be an earlier one if the tap showed none.
	 */
	private Dialog tap(int viewId) {
		edit.findViewById(viewId).performClick();
		AppRunner.idle(500);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void sexBirthdayAndLiveAreaAreSaved() throws Exception {
		ListView sexes = (ListView) tap(R.id.gender).findViewById(R.id.select_list_view);
		// Position 2 is the third row, and the store records it as sex 3.
		sexes.performItemClick(sexes.getChildAt(2), 2, 2); // 保密
		AppRunner.idle(1000);
		assertEquals(3, user.sex);

		DateSwitchWheelDialog wheels = (DateSwitchWheelDialog) tap(R.id.birth);
		wheels.setDate("1990-05-20");
		// Confirming the wheels shows a second dialog, and its negative button completes the
		// change.
		wheels.getConfirmButton().performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
		AppRunner.idle(1000);
		assertEquals("1990-05-20", user.birthday);

		// 现居地: a province, then a city of it, then confirm
		((ListView) tap(R.id.auto_native_place).findViewById(R.id.list_view)).getChildAt(0).performClick();
		AppRunner.idle(1000);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).getChildAt(0).performClick();
		AppRunner.idle(500);
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
		AppRunner.idle(1000);
		// Picking the first province and then its first city stores live area 101.
		assertEquals(101, user.liveArea);
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(AccountSteps.texts(edit).containsAll(java.util.Arrays.asList("保密", "1990-05-20", "广东省 深圳市")));
		// The editor is closed and opened again from the account tab, so the shown sex must come
		// from the saved profile.
		edit.finish();
		assertTrue(AccountSteps.texts(AccountSteps.open(account, R.id.edit_info_layout)).contains("保密"));
	}

	@Test
	public void signatureAndQqAreSavedAndShown() throws Exception {
		Activity sign = AccountSteps.open(edit, R.id.advanced_tv);
		((EditText) sign.findViewById(R.id.signature)).setText("好运连连");
		sign.findViewById(R.id.right).performClick();
		AppRunner.idle(1000);
		// Saving finishes the signature screen with a result.
		assertTrue(sign.isFinishing());
		// The result is delivered to the editor by hand and matched through the intent that
		// started the signature screen.
		shadowOf(edit).receiveResult(sign.getIntent(), Activity.RESULT_OK, shadowOf(sign).getResultIntent());
		assertEquals("好运连连", user.sign);

		Activity qq = AccountSteps.open(edit, R.id.qq_layout);
		((EditText) qq.findViewById(R.id.qq)).setText("10001234");
		qq.findViewById(R.id.right).performClick();
		AppRunner.idle(1000);
		shadowOf(edit).receiveResult(qq.getIntent(), Activity.RESULT_OK, shadowOf(qq).getResultIntent());
		assertEquals("10001234", user.qq);
		assertTrue(AccountSteps.texts(edit).contains("10001234"));
	}

	@Test
	public void aPhotoFromTheCameraIsCroppedAndUploadedAsTheAvatar() throws Exception {
		ListView sources = (ListView) tap(R.id.avatar).findViewById(R.id.select_list_view);
		// Row 0 is the camera source.
		sources.performItemClick(sources.getChildAt(0), 0, 0);
		Intent camera = shadowOf(edit).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes the photo where EXTRA_OUTPUT points, as a camera app would, before reporting
		// success.
		AccountSteps.takePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The data is null because the photo is already in the output file.
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);

		// The editor starts the cropper once it receives the camera result.
		Activity cropper = AppRunner.follow(edit);
		assertTrue(cropper instanceof CropperActivity);
		cropper.findViewById(R.id.btn_confirm).performClick();
		AppRunner.idle(2000);
		assertTrue(cropper.isFinishing());
		// The key under which the store kept the upload is the one now set as the user's photo.
		assertTrue(user.photo, AccountSteps.store().uploads.containsKey(user.photo));
		// -1 is Activity.RESULT_OK.
		assertEquals(-1, shadowOf(cropper).getResultCode());
	}

	@Test
	public void nicknameAndBirthdayInputIsCheckedWithTheCodesMessages() throws Exception {
		Activity nick = AccountSteps.open(edit, R.id.nickname_layout);
		EditText name = (EditText) nick.findViewById(R.id.nickname);
		// A single character is refused by the length check first.
		name.setText("a");
		nick.findViewById(R.id.right).performClick();
		assertEquals("至少需要两个字符", ShadowToast.getTextOfLatestToast());
		// the pattern a nickname must match is an emptied literal: any new name is refused
		name.setText("新名字");
		nick.findViewById(R.id.right).performClick();
		assertEquals("昵称只能由汉字、字母、数字、“_-”组成", ShadowToast.getTextOfLatestToast());
		assertFalse(nick.isFinishing());
		nick.finish();

		DateSwitchWheelDialog wheels = (DateSwitchWheelDialog) tap(R.id.birth);
		// A birth year two years back is refused with a toast and never saved.
		wheels.setDate((Calendar.getInstance().get(Calendar.YEAR) - 2) + "-01-01");
		wheels.getConfirmButton().performClick();
		assertEquals("请确认所选出生年份", ShadowToast.getTextOfLatestToast());
		assertEquals("", user.birthday);
	}
}
