/*
 * Stands in for LocalActivityManager under Robolectric. startActivity builds each tab's activity
 * once, keyed by its tab id, with the host's parent and embedded id set. Later calls only pause
 * the tab being left and resume the one asked for. The map started owns every controller, current
 * names the tab shown, and resumed tracks whether that tab is resumed. dispatchPause and
 * dispatchResume flip the same flag, so tab switches and the host's own lifecycle never pause or
 * resume one activity twice. getCurrentActivity and getActivity read the same map and return null
 * before any tab was started.
 */
package com.alnoto.cloudshopping.shadows;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Robolectric's ActivityThread can't launch embedded activities, so this starts each tab's
 * activity through Robolectric with the tab host as its parent, and hands TabHost its window, as
 * LocalActivityManager does on a device: the tab shown is resumed, the one left is paused.
 */
@Implements(LocalActivityManager.class)
public class HostedLocalActivityManager {

	@RealObject
	private LocalActivityManager real;

	/**
	 * Every tab activity ever started, keyed by tab id. Entries are never removed, so a tab that
	 * is shown again reuses its controller instead of building a second activity.
	 */
	private final Map<String, ActivityController<? extends Activity>> started =
			new LinkedHashMap<String, ActivityController<? extends Activity>>();

	/**
	 * Id of the tab shown last. It is null until the first startActivity, and every method treats
	 * null as no tab.
	 */
	private String current;

	/** Whether the tab shown is resumed: it follows the host's own pause and resume. */
	private boolean resumed;

	@Implementation
	@SuppressWarnings("unchecked")
	protected Window startActivity(String id, Intent intent) {
		// Leaving a resumed tab pauses it first, so at most one tab activity is resumed at a time.
		// Asking again for the tab already shown skips this.
		if (current != null && !current.equals(id) && resumed) {
			started.get(current).pause();
			resumed = false;
		}
		ActivityController<? extends Activity> controller = started.get(id);
		if (controller == null) {
			Class<? extends Activity> type;
			try {
				// The class comes from the intent's explicit component, so an intent without a
				// component throws NullPointerException here. An unknown class name becomes
				// IllegalArgumentException.
				type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
			controller = Robolectric.buildActivity(type, intent);
			// The parent is read from the real manager's mParent field, so getParent() in the tab
			// activity returns the hosting activity, as on a device.
			Shadows.shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
			ReflectionHelpers.setField(controller.get(), "mEmbeddedID", id);
			// A new tab is driven through create, start, postCreate with no saved state, and
			// resume in one go. Its first startActivity therefore returns the window of an
			// activity that is already resumed.
			controller.create().start().postCreate(null).resume();
			started.put(id, controller);
		} else if (!id.equals(current) || !resumed) {
			controller.resume();
		}
		resumed = true;
		current = id;
		return controller.get().getWindow();
	}

	/** The host is covered by another screen: the tab shown pauses with it. */
	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (current != null && resumed) {
			started.get(current).pause();
			resumed = false;
		}
	}

	/** The host is shown again: so is its tab. */
	@Implementation
	protected void dispatchResume() {
		if (current != null && !resumed) {
			started.get(current).resume();
			resumed = true;
		}
	}

	@Implementation
	protected Activity getCurrentActivity() {
		// Once current is set it always has an entry in started, because it is assigned only after
		// the put above.
		return current == null ? null : started.get(current).get();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = started.get(id);
		return controller == null ? null : controller.get();
	}
}
