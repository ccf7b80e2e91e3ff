/*
 * Enumerates which edges may be pulled, each carrying the int stored in saved state and read from
 * the ptrMode attribute; the query methods tell PullToRefreshBase whether gestures are handled and
 * which loading layouts to attach.
 */
package com.handmark.pulltorefresh.library;

/**
 * Which edges of the refreshable view can be pulled to refresh. The int values match the ptrMode
 * flags in ptr_attrs.xml.
 */
public enum Mode {

	/**
	 * Disable all Pull-to-Refresh gesture and Refreshing handling
	 */
	DISABLED(0x0),

	/**
	 * Only allow the user to Pull from the start (top or left) of the Refreshable View to refresh.
	 */
	PULL_FROM_START(0x1),

	/**
	 * Only allow the user to Pull from the end (bottom or right) of the Refreshable View to refresh.
	 */
	PULL_FROM_END(0x2),

	/**
	 * Allow the user to both Pull from the start, from the end to refresh.
	 */
	BOTH(0x3),

	/**
	 * Disables Pull-to-Refresh gesture handling, but allows manually setting the Refresh state via
	 * {@link PullToRefreshBase#setRefreshing() setRefreshing()}.
	 */
	MANUAL_REFRESH_ONLY(0x4);

	/**
	 * Maps an int (saved state, or the ptrMode attr) to a Mode, PULL_FROM_START by default.
	 */
	static Mode mapIntToValue(final int modeInt) {
		// Linear scan over the five values; an int matching none of them, such as 5 or 0x7, falls
		// back to PULL_FROM_START.
		for (Mode value : Mode.values()) {
			if (modeInt == value.getIntValue()) {
				return value;
			}
		}
		return getDefault();
	}

	static Mode getDefault() {
		return PULL_FROM_START;
	}

	private int mIntValue;

	Mode(int modeInt) {
		mIntValue = modeInt;
	}

	/**
	 * @return true if the mode permits Pull-to-Refresh
	 */
	boolean permitsPullToRefresh() {
		// DISABLED and MANUAL_REFRESH_ONLY refuse gestures; the other three accept them.
		return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
	}

	/**
	 * @return true if this mode wants the Loading Layout Header to be shown
	 */
	public boolean showHeaderLoadingLayout() {
		return this == PULL_FROM_START || this == BOTH;
	}

	/**
	 * @return true if this mode wants the Loading Layout Footer to be shown
	 */
	public boolean showFooterLoadingLayout() {
		// MANUAL_REFRESH_ONLY counts here, so its footer is attached and a manual refresh can
		// scroll to it.
		return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
	}

	int getIntValue() {
		return mIntValue;
	}
}
