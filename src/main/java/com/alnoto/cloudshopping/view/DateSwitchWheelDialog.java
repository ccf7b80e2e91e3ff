/*
 * A dialog with three endless WheelViews for year, month and day plus a confirm button, all built
 * in code by the constructor. The fields year, month and day hold the date to show. showDate turns
 * them into wheel rows near the middle of the int range through middleIndex and moves both adapter
 * and wheel there. Reading goes the other way: each current row modulo its list size is an index
 * into years, months or days. The caller takes the button from getConfirmButton and then reads
 * getSelectedDate.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 生日选择：three endless wheels for year, month and day. setDate takes "yyyy-MM-dd" (a date that
 * does not parse leaves today); getSelectedDate gives the chosen date in the same form, with the
 * day cut to the length of the chosen month (Feb 31 gives Feb 28 or 29).
 */
public class DateSwitchWheelDialog extends Dialog {
	private static final int FIRST_YEAR = 1900;
	private static final int VISIBLE_ITEMS = 5;

	/**
	 * Package-private, unlike the wheels, so other classes in this package can reach them.
	 */
	DateWheelAdapter yearAdapter;
	DateWheelAdapter monthAdapter;
	DateWheelAdapter dayAdapter;

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private Button confirmButton;

	private final List<String> years = new ArrayList<String>();
	private final List<String> months = new ArrayList<String>();
	private final List<String> days = new ArrayList<String>();

	private int year;
	private int month;
	private int day;

	public DateSwitchWheelDialog(Context context) {
		super(context, R.style.theme_dialog);
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// Years run from 1900 to the current year inclusive, so a later year cannot be picked.
		for (int y = FIRST_YEAR; y <= year; y++) {
			years.add(String.valueOf(y));
		}
		for (int m = 1; m <= 12; m++) {
			months.add(String.valueOf(m));
		}
		// Always 31 days, whatever the month; getSelectedDate trims the day afterwards.
		for (int d = 1; d <= 31; d++) {
			days.add(String.valueOf(d));
		}
		// Built here, so the button and wheels exist as soon as the dialog does.
		buildViews(context);
	}

	private void buildViews(Context context) {
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);

		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		wheels.setGravity(Gravity.CENTER);

		yearAdapter = new DateWheelAdapter(this, context, years, "年");
		monthAdapter = new DateWheelAdapter(this, context, months, "月");
		dayAdapter = new DateWheelAdapter(this, context, days, "日");
		yearWheel = newWheel(context, yearAdapter, new YearWheelListener(this));
		monthWheel = newWheel(context, monthAdapter, new MonthWheelListener(this));
		dayWheel = newWheel(context, dayAdapter, new DayWheelListener(this));
		LinearLayout.LayoutParams wide = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 3);
		LinearLayout.LayoutParams narrow = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 2);
		wheels.addView(yearWheel, wide);
		wheels.addView(monthWheel, narrow);
		wheels.addView(dayWheel, new LinearLayout.LayoutParams(narrow));
		root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		confirmButton = new Button(context);
		confirmButton.setText("确定");
		root.addView(confirmButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		showDate();
	}

	private WheelView newWheel(Context context, DateWheelAdapter adapter,
			com.alnoto.cloudshopping.wheel.WheelChangedListener listener) {
		WheelView wheel = new WheelView(context);
		wheel.setVisibleItems(VISIBLE_ITEMS);
		wheel.setViewAdapter(adapter);
		wheel.addChangingListener(listener);
		return wheel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the window to five sixths of the screen width, for example 900 px on a 1080 px
		// screen.
		getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels * 5 / 6;
	}

	/**
	 * The wheels count on without end; a value's row is the one nearest the middle of that range
	 * whose position modulo the list size is the value's index.
	 */
	private static int middleIndex(int index, int size) {
		// For size 12 and index 4: middle is 1073741823 and middle % 12 is 3, so the row is
		// 1073741820 + 4 = 1073741824, and 1073741824 % 12 = 4. Starting mid-range leaves room to
		// spin either way.
		int middle = Integer.MAX_VALUE / 2;
		return middle - middle % size + index;
	}

	private void showDate() {
		int yearIndex = years.indexOf(String.valueOf(year));
		// A year before 1900 or after the current year is not in the list, so it shows as the last
		// entry, the current year.
		if (yearIndex < 0) {
			yearIndex = years.size() - 1;
		}
		setWheel(yearWheel, yearAdapter, middleIndex(yearIndex, years.size()));
		setWheel(monthWheel, monthAdapter, middleIndex(month - 1, months.size()));
		setWheel(dayWheel, dayAdapter, middleIndex(day - 1, days.size()));
	}

	private void setWheel(WheelView wheel, DateWheelAdapter adapter, int index) {
		// Adapter and wheel get the same row, so the highlighted item matches the current one.
		adapter.setSelectedIndex(index);
		wheel.setCurrentItem(index);
	}

	/**
	 * @param date "yyyy-MM-dd", e.g. "1990-05-20"
	 */
	public void setDate(String date) {
		try {
			String[] parts = date.trim().split("-");
			int y = Integer.parseInt(parts[0]);
			int m = Integer.parseInt(parts[1]);
			int d = Integer.parseInt(parts[2]);
			// Only month and day are checked here; a year out of range is kept and handled by
			// showDate. A null, short or non-numeric text throws, the exception is ignored, and
			// the previous date is kept.
			if (m >= 1 && m <= 12 && d >= 1 && d <= 31) {
				year = y;
				month = m;
				day = d;
			}
		} catch (Exception e) {
		}
		showDate();
	}

	public String getYear() {
		return years.get(yearWheel.getCurrentItem() % years.size());
	}

	public String getSelectedDate() {
		int y = Integer.parseInt(getYear());
		int m = monthWheel.getCurrentItem() % months.size() + 1;
		int d = dayWheel.getCurrentItem() % days.size() + 1;
		Calendar calendar = Calendar.getInstance();
		// clear drops the time fields, and the day is set to the 1st so the month cannot roll over
		// before its maximum is read.
		calendar.clear();
		calendar.set(y, m - 1, 1);
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (d > maxDay) {
			d = maxDay;
		}
		// Month 2 and day 31 in a year that is not a leap year give maxDay 28, so the text ends in
		// -02-28.
		return String.format("%04d-%02d-%02d", y, m, d);
	}

	public Button getConfirmButton() {
		return confirmButton;
	}
}
