/*
 * Constant holder mapping the start and end indicator show and hide animations to their resource
 * ids; the private constructor keeps it from being instantiated.
 */
package com.handmark.pulltorefresh.library;

import com.alnoto.cloudshopping.R;

/**
 * Animation resource ids of the edge indicator (res/anim/ptr_*).
 */
public final class LibraryAnimations {
	public static final int indicator_show_start = R.anim.ptr_slide_in_from_top;
	public static final int indicator_hide_start = R.anim.ptr_slide_out_to_top;
	public static final int indicator_show_end = R.anim.ptr_slide_in_from_bottom;
	public static final int indicator_hide_end = R.anim.ptr_slide_out_to_bottom;

	private LibraryAnimations() {
	}
}
