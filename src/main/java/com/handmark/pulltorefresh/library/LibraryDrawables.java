/*
 * Constant holder for the drawable resource ids of the flip arrow, the edge indicator arrow and
 * its start and end backgrounds, and the progress insets for text and circle modes; never
 * instantiated.
 */
package com.handmark.pulltorefresh.library;

import com.alnoto.cloudshopping.R;

/**
 * Drawable resource ids used by the pull-to-refresh library (res/drawable/ptr_* and res/drawable-hdpi/ptr_*).
 */
public final class LibraryDrawables {
	public static final int flip_arrow = R.drawable.ptr_flip_arrow;
	public static final int indicator_arrow = R.drawable.ptr_indicator_arrow;
	public static final int indicator_bg_start = R.drawable.ptr_indicator_bg_start;
	public static final int indicator_bg_end = R.drawable.ptr_indicator_bg_end;
	public static final int progress_inset_text_mode = R.drawable.ptr_progress_inset_text_mode;
	public static final int progress_inset_circle_mode = R.drawable.ptr_progress_inset_circle_mode;

	private LibraryDrawables() {
	}
}
