/*
 * When a pull-to-refresh begins, schedules a DelayedRefreshTask on the frame 200 ms later. The
 * callback is held only weakly, so a discarded callback is skipped instead of being kept alive.
 */
package com.alnoto.cloudshopping.view.pulltorefresh;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;

public class DelayedRefreshHandler extends PtrDefaultHandler {
	WeakReference<RefreshCallback> callbackRef;

	public DelayedRefreshHandler(RefreshCallback callback) {
		callbackRef = new WeakReference<RefreshCallback>(callback);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (callbackRef.get() != null) {
			frame.postDelayed(new DelayedRefreshTask(this), 200);
		}
	}
}
