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

	private final Map<String, ActivityController<? extends Activity>> started =
			new LinkedHashMap<String, ActivityController<? extends Activity>>();

	private String current;

	@Implementation
	@SuppressWarnings("unchecked")
	protected Window startActivity(String id, Intent intent) {
		if (current != null && !current.equals(id)) {
			started.get(current).pause();
		}
		ActivityController<? extends Activity> controller = started.get(id);
		if (controller == null) {
			Class<? extends Activity> type;
			try {
				type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
			controller = Robolectric.buildActivity(type, intent);
			Shadows.shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
			ReflectionHelpers.setField(controller.get(), "mEmbeddedID", id);
			controller.create().start().postCreate(null).resume();
			started.put(id, controller);
		} else if (!id.equals(current)) {
			controller.resume();
		}
		current = id;
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current == null ? null : started.get(current).get();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = started.get(id);
		return controller == null ? null : controller.get();
	}
}
