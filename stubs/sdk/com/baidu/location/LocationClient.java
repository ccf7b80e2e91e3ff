/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK is not served by any registry
 * this build can reach). There is no location service here: every fix is the point of the
 * setting read by LocationSetting (system property "stub.location" = "lat,lng", fallback
 * 39.915,116.404, the centre of Beijing), with an accuracy of FIX_RADIUS metres.
 * Fixes reach the registered listeners on the main thread, as the SDK delivers them: one after
 * start(), then one every scan span while started (when the span is 1000 ms or more), and one
 * for each requestLocation().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	/** Accuracy given with every fix, in metres. */
	public static final float FIX_RADIUS = 30.0f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			deliver();
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/**
	 * The context is ignored in this stub, unlike the SDK's LocationClient, which uses it to reach
	 * its location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(scan);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Asks for one fix now. Returns 0 when it is on its way, 1 when the client is not started and
	 * 2 when no listener is registered.
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		if (listeners.isEmpty()) {
			return 2;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					deliver();
				}
			}
		});
		return 0;
	}

	private void deliver() {
		LocationSetting setting = LocationSetting.read();
		BDLocation location = new BDLocation(setting.latitude, setting.longitude, FIX_RADIUS);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
