/*
 * Constant holder for the two progress color resource ids, one for text mode and one for circle
 * mode; never instantiated.
 */
package com.handmark.pulltorefresh.library;

import com.alnoto.cloudshopping.R;

/**
 * Color resource ids used by the pull-to-refresh library (res/values/ptr_colors.xml).
 */
public final class LibraryColors {
	public static final int progress_text_mode = R.color.ptr_progress_text_mode;
	public static final int progress_circle_mode = R.color.ptr_progress_circle_mode;

	private LibraryColors() {
	}
}
