package com.alnoto.cloudshopping.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets TabHost.TabSpec keep its own indicator and content in Robolectric. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
