/*
 * getDefault and mapIntToValue always return FLIP, whatever int is passed. createLoadingLayout
 * always builds a FlipLoadingLayout from the given mode, direction and attributes, so the look of
 * the header and footer comes only from those attributes.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.internal.FlipLoadingLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Header/footer animation. This copy of the library has one loading layout, the flip arrow
 * (internal.RotateLoadingLayout is the edge indicator, not a header), so every ptrAnimationStyle
 * value maps to FLIP.
 */
public enum AnimationStyle {
	/**
	 * An arrow image which flips depending on where the user has scrolled.
	 */
	FLIP;

	static AnimationStyle getDefault() {
		return FLIP;
	}

	static AnimationStyle mapIntToValue(int modeInt) {
		// The int is ignored, so an unknown value never fails.
		return FLIP;
	}

	LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		return new FlipLoadingLayout(context, mode, scrollDirection, attrs);
	}
}
