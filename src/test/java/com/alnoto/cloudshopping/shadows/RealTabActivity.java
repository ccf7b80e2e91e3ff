package com.alnoto.cloudshopping.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets TabActivity find the TabHost of its own layout in Robolectric. */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
