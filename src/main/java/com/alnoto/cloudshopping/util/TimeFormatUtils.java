/*
 * Turns a millisecond count into clock-style text.
 */
package com.alnoto.cloudshopping.util;

import java.util.Locale;

/**
 * Formats the reveal countdowns.
 */
public class TimeFormatUtils {

	/**
	 * Formats a remaining time as "HH:mm:ss", for example 3,725,000 ms as "01:02:05". Zero or a
	 * negative time gives "00:00:00"; part of a second left counts as a whole second.
	 */
	public static String formatMillisDuration(long millis) {
		if (millis <= 0) {
			return "00:00:00";
		}
		// Rounds up, so 1 ms still shows as 00:00:01.
		long totalSeconds = (millis + 999) / 1000;
		long hours = totalSeconds / 3600;
		long minutes = (totalSeconds % 3600) / 60;
		long seconds = totalSeconds % 60;
		// %02d only sets a minimum width, so 100 hours prints as 100:00:00.
		return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
	}
}
