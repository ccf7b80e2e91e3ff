package com.alnoto.cloudshopping.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets ActivityGroup keep its own current activity (its LocalActivityManager's) in Robolectric. */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {
}
