package com.alnoto.cloudshopping.login;

import android.app.Activity;
import android.widget.EditText;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	@Test
	public void probe() throws Exception {
		AppRunner.freshServer();
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		System.out.println("ACCOUNT " + AppRunner.texts(account.getWindow().getDecorView()));
		account.findViewById(R.id.account_btn_login).performClick();
		Activity login = AppRunner.follow(account);
		System.out.println("LOGIN " + login + AppRunner.texts(login.getWindow().getDecorView()));
		((EditText) login.findViewById(R.id.account_input)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_input)).setText("secret123");
		login.findViewById(R.id.login_button).performClick();
		AppRunner.idle(1500);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		System.out.println("REQ " + AppRunner.server().requests());
	}
}
