/*
 * Constant holder exposing the indicator internal padding dimension id; the private constructor
 * prevents instances.
 */
package com.handmark.pulltorefresh.library;

import com.alnoto.cloudshopping.R;

/**
 * Dimension resource ids used by the pull-to-refresh library (res/values/ptr_dimens.xml).
 */
public final class LibraryDimens {
	public static final int indicator_padding = R.dimen.indicator_internal_padding;

	private LibraryDimens() {
	}
}
