/*
 * The refreshing screen implements this; DelayedRefreshTask calls performRefresh after the delay.
 */
package com.alnoto.cloudshopping.view.pulltorefresh;

public interface RefreshCallback {
	boolean checkRefreshable(boolean performCheck);

	void performRefresh();
}
