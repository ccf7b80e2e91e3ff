/*
 * Checks that the launcher leads to the main tabs: five tabs, home selected, a cart tab, the sorts
 * stored through ShoppingDao and a getGoodsOrderList request seen by the server.
 */
package com.alnoto.cloudshopping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Sort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 and 2: from the launcher past the splash and the first-run guide to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesTheMainTabsAndStoresTheSorts() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		TabHost host = tabs.getTabHost();
		// The count and the texts are read from the tab widget, so this checks the tabs as shown
		// and not just as declared.
		assertEquals(5, host.getTabWidget().getTabCount());
		assertEquals(MainTabActivity.TAB_HOME, host.getCurrentTabTag());
		assertTrue(AppRunner.texts(host.getTabWidget()).contains("购物车"));

		// The sorts are read back from the DAO, so this checks what the launch stored and not only
		// what the server sent.
		List<Sort> sorts = ShoppingDao.getInstance().getSorts();
		assertNotNull(sorts);
		List<String> names = new ArrayList<String>();
		for (Sort s : sorts) {
			names.add(s.getSortName());
		}
		assertTrue(names.toString(), names.contains("手机数码"));
		// The request log is matched as one string, so any request whose text holds the name
		// passes. The same string is the failure message.
		assertTrue(AppRunner.server().requests().toString(), AppRunner.server().requests().toString().contains("getGoodsOrderList"));
	}
}
