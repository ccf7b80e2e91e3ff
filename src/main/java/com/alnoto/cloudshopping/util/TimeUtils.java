/*
 * Static date and time helpers that format timestamps, parse hyphen- or slash-separated date-time
 * strings, and turn time gaps into relative labels. parseDateTime and parseDate return null
 * instead of throwing, and timeAgo, isThreeMinutesApart, normalizeDateString and formatDayPart
 * branch on that null. todayStartMillis and yesterdayStartMillis give local-midnight bounds, which
 * formatDayPart compares against. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between calls.
 */
package com.alnoto.cloudshopping.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.Time;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {

	public static String currentTime() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());

		return format.format(date);
	}

	public static String formatChineseDate(long date) {
		return formatDate(new Date(date), "yyyy年MM月dd日HH时mm分ss秒");
	}

	/**
	 * Chooses a pattern by calendar distance. A different year gets the full date. Two or more
	 * days back in the same year gets month-day plus the AM/PM marker and time. Anything nearer
	 * gets only the marker and time, and is later prefixed with the today or yesterday string.
	 * English marker text is swapped for the time_morning and time_afternoon resources.
	 */
	public static String formatRelativeTime(Context context, long timestamp) {
		String ret = "";
		Time center = new Time();
		center.set(timestamp);

		Time now = new Time();
		now.setToNow();

		String formatStr;
		if (center.year != now.year) {
			formatStr = "yyyy-MM-dd HH:mm";
		} else {
			if (now.yearDay - center.yearDay >= 2) {
				formatStr = "MM-dd a HH:mm";
			} else {
				formatStr = " a HH:mm";
			}
		}

		SimpleDateFormat year_month_date_time = new SimpleDateFormat(formatStr,
				Locale.getDefault());

		ret = year_month_date_time.format(timestamp);
		if (ret != null && ret.length() == 5
				&& ret.substring(0, 1).equals("0")) {
			ret = ret.substring(1);
		}
		if (ret.indexOf("AM") > -1 || ret.indexOf("PM") > -1) {
			ret = ret
					.replaceAll("AM", context.getString(R.string.time_morning)).replaceAll(
							"PM", context.getString(R.string.time_afternoon));
			ret = ret
					.replaceAll("am", context.getString(R.string.time_morning)).replaceAll(
							"pm", context.getString(R.string.time_afternoon));
		}

		if (center.year == now.year && center.yearDay == now.yearDay) {
			ret = context.getString(R.string.today) + ret;
		} else if (center.year == now.year
				&& (now.yearDay - center.yearDay) == 1) {
			ret = context.getString(R.string.yesterday) + ret;
		}
		return ret;
	}

	/**
	 * Turns slashes into hyphens and the 年, 月 and 日 markers into a hyphenated date. A month-day
	 * form without 年 gets the current year first, so "3月5日" becomes the year followed by "-3-5".
	 * That branch removes 月 and 日, so the second branch runs only for input that already had 年.
	 */
	public static String normalizeDateString2(String inputDate) {
		String outPutDate = inputDate;
		if (outPutDate.indexOf("/") >= 0) {
			outPutDate = inputDate.replaceAll("\\/", "-");
		}

		if (outPutDate.indexOf("月") > -1 && outPutDate.indexOf("日") > -1
				&& outPutDate.indexOf("年") == -1) {
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			outPutDate = year
					+ "-"
					+ outPutDate.replaceAll("月", "-")
							.replaceAll("日", "");
		}
		if (outPutDate.indexOf("月") > -1 && outPutDate.indexOf("日") > -1
				&& outPutDate.indexOf("年") > -1) {
			outPutDate = outPutDate.replaceAll("月", "-").replaceAll("日", "")
					.replaceAll("年", "-");
		}
		return outPutDate;
	}

	/**
	 * Returns null for empty or unparseable input. Otherwise it uses the largest unit under its
	 * cutoff: seconds, minutes, hours, days under seven, then weeks under 28 days. So 90 minutes
	 * gives "1小时前" and 10 days gives "1周前". Beyond 28 days it prints the history time in
	 * GMT+08:00.
	 */
	public static String timeAgo(String historyTimeString, String nowTimeString) {
		String retStr = null;
		if (historyTimeString != null && !historyTimeString.equals("")
				&& nowTimeString != null && !nowTimeString.equals("")) {
			Date historyDate = parseDateTime(historyTimeString);
			Date nowDate = parseDateTime(nowTimeString);
			if (historyDate == null || nowDate == null) {
				return retStr;
			}

			long historyTime = historyDate.getTime();
			long time = nowDate.getTime() - historyTime;

			if (time < 60 * 1000) {
				retStr = (time / 1000) + "秒前";
			} else if (time < 60 * 60 * 1000) {
				retStr = (time / 1000 / 60) + "分钟前";
			} else if (time < 24 * 60 * 60 * 1000) {
				retStr = (time / 1000 / 60 / 60) + "小时" + "前";
			} else if (time < 7 * 24 * 60 * 60 * 1000) {
				retStr = (time / 1000 / 60 / 60 / 24) + "天" + "前";
			} else if (time < 28L * 24 * 60 * 60 * 1000) {
				retStr = (time / 1000 / 60 / 60 / 24 / 7) + "周" + "前";
			} else {
				SimpleDateFormat PP = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				PP.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
				retStr = PP.format(historyDate);
			}
		}
		return retStr;
	}

	public static String formatDateTime(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date date, String format) {
		SimpleDateFormat PP = new SimpleDateFormat(format);
		return PP.format(date);
	}

	/**
	 * Local midnight at the start of today, in the default time zone.
	 */
	public static long todayStartMillis() {
		Calendar g = Calendar.getInstance();
		g.set(Calendar.HOUR_OF_DAY, 0);
		g.set(Calendar.MINUTE, 0);
		g.set(Calendar.SECOND, 0);
		g.set(Calendar.MILLISECOND, 0);
		return g.getTimeInMillis();
	}

	/**
	 * Picks the hyphen or slash layout by whether '-' occurs anywhere, and returns null on any
	 * failure, including a null argument.
	 */
	public static Date parseDateTime(String date) {
		Date d = null;
		try {
			if (date.indexOf("-") >= 0) {
				d = parseDate(date, "yyyy-MM-dd HH:mm:ss");
			} else {
				d = parseDate(date, "yyyy/MM/dd HH:mm:ss");
			}
		} catch (Exception e) {

		}
		return d;
	}

	public static boolean isSameDay(String dateOne, String dateTwo) {
		// Compares only the text before the first space, so both arguments must use the same date
		// layout to match.
		String date1 = dateOne.split(" ")[0];
		String date2 = dateTwo.split(" ")[0];
		return date1.equals(date2);
	}

	/**
	 * Steps back one day before zeroing the time fields, so Calendar handles rollover into the
	 * previous month or year.
	 */
	public static long yesterdayStartMillis() {
		Date today = new Date();
		Calendar g = new GregorianCalendar();
		g.setTime(today);
		g.add(Calendar.DAY_OF_MONTH, -1);
		g.set(Calendar.HOUR_OF_DAY, 0);
		g.set(Calendar.MINUTE, 0);
		g.set(Calendar.SECOND, 0);
		g.set(Calendar.MILLISECOND, 0);
		return g.getTimeInMillis();
	}

	public static String normalizeDateString(String a) {
		String todayString = a;
		// Only strings with slashes change: a parseable slash date-time is reformatted with
		// hyphens, and otherwise the slashes are simply replaced.
		if (todayString.indexOf("/") > -1) {
			Date todayDate = parseDateTime(a);
			SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			todayString = todayDate != null ? time.format(todayDate) : a.replaceAll("\\/", "-");
		}
		return todayString;
	}

	/**
	 * Shows the date part "yyyy-MM-dd" of a time as "今天" (today) or "昨天" (yesterday), as
	 * "MM-dd" within the current year, and unchanged otherwise or when it does not parse.
	 */
	public static String formatDayPart(String day) {
		// parse reads only the leading "yyyy-MM-dd", so a trailing time is ignored. Only lower
		// bounds are checked, so a future date also shows as today.
		Date date = parseDate(day, "yyyy-MM-dd");
		if (date == null) {
			return day;
		}
		long millis = date.getTime();
		// Without an application instance, the raw day string is returned in place of the label.
		Context context = GlobalApplication.getInstance();
		if (millis >= todayStartMillis()) {
			return context != null ? context.getString(R.string.today) : day;
		} else if (millis >= yesterdayStartMillis()) {
			return context != null ? context.getString(R.string.yesterday) : day;
		}
		Calendar c = Calendar.getInstance();
		int thisYear = c.get(Calendar.YEAR);
		c.setTime(date);
		if (c.get(Calendar.YEAR) == thisYear) {
			return formatDate(date, "MM-dd");
		}
		return day;
	}

	public static Date parseDate(String date, String format) {
		Date d = null;
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing. Any exception yields null.
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			d = sdf.parse(date);
		} catch (Exception e) {

		}

		return d;
	}

	// Returns false when both times are given and lie less than three minutes
	// apart; true otherwise.
	public static boolean isThreeMinutesApart(String startTime, String nowTime) {
		boolean isNeedAdd = true;
		if (startTime != null && !startTime.equals("") && nowTime != null
				&& !nowTime.equals("")) {
			Date historyDate = parseDateTime(startTime);
			Date nowDate = parseDateTime(nowTime);
			if (historyDate == null || nowDate == null) {
				return isNeedAdd;
			}

			long historyTime = historyDate.getTime();
			// Math.abs makes the argument order irrelevant, and exactly 180,000 ms counts as
			// apart.
			long time = Math.abs(nowDate.getTime() - historyTime);
			if (time < 3 * 60 * 1000) {
				isNeedAdd = false;
			}
		}

		return isNeedAdd;
	}
}
