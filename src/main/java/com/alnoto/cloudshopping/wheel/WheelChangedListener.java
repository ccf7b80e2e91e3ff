package com.alnoto.cloudshopping.wheel;

/**
 * Told each time the current item of a {@link WheelView} changes, while scrolling as well as on
 * setCurrentItem.
 */
public interface WheelChangedListener {

	/**
	 * @param wheel the wheel whose current item changed
	 * @param oldValue the index of the item current before
	 * @param newValue the index of the item current now
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
