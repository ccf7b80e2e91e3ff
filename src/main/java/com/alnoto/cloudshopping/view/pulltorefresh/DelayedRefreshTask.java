package com.alnoto.cloudshopping.view.pulltorefresh;

/**
 * Reads the callback through the handler's weak reference at run time.
 */
class DelayedRefreshTask implements Runnable {
	final DelayedRefreshHandler handler;

	DelayedRefreshTask(DelayedRefreshHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// the callback is weakly held and may be gone after the delay
		RefreshCallback callback = handler.callbackRef.get();
		if (callback != null) {
			callback.performRefresh();
		}
	}
}
