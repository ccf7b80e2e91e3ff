package com.alnoto.cloudshopping.account;

import android.app.Activity;
import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreJ7Test {
	@Test
	public void explore() throws Exception {
		AppRunner.freshServer();
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		AppRunner.signIn("tok-1001-demo");
		Activity acc = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		AppRunner.idle(1500);
		System.out.println("ACCOUNT TEXTS " + AppRunner.texts(acc.getWindow().getDecorView()));
	}
}
