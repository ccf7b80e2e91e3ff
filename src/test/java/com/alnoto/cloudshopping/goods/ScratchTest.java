package com.alnoto.cloudshopping.goods;

import android.app.Activity;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
	@Test
	public void explore() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		AppRunner.idle(2000);
		System.out.println("HOME TEXTS " + AppRunner.texts(home.getWindow().getDecorView()));
		AppRunner.writePng(home, "/tmp/work/j4-home.png");
		System.out.println("REQ " + AppRunner.server().requests());
	}
}
