/*
 * A thin horizontal progress bar sits above three equal columns of counts. setProgress works out
 * the remainder, sizes the bar and writes three two-line labels. setTextSize restyles all three
 * labels at once, which lets the larger subclass reuse this layout.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 参与进度：a progress bar of the person-times sold, and below it the sold count, the total
 * needed and the remainder. With a total of 100 and 40 sold it shows 40 / 100 / 60.
 */
public class ParticipationNum extends LinearLayout {
	/**
	 * These fields are package-visible so ParticipationNumBig can resize the bar and texts after
	 * this constructor has built them.
	 */
	ProgressBar progressBar;
	TextView joinedText;
	TextView totalText;
	TextView remainText;

	public ParticipationNum(Context context) {
		this(context, null);
	}

	public ParticipationNum(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics())));

		LinearLayout numbers = new LinearLayout(context);
		numbers.setOrientation(HORIZONTAL);
		joinedText = newNumberText(context, Gravity.LEFT);
		totalText = newNumberText(context, Gravity.CENTER_HORIZONTAL);
		remainText = newNumberText(context, Gravity.RIGHT);
		numbers.addView(joinedText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		numbers.addView(totalText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// Equal weights with zero width give each column a third of the width, aligned left,
		// centre and right.
		numbers.addView(remainText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(numbers, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setTextSize(11);
	}

	private TextView newNumberText(Context context, int gravity) {
		TextView text = new TextView(context);
		text.setGravity(gravity);
		text.setTextColor(Color.parseColor("#999999"));
		text.setSingleLine(false);
		return text;
	}

	void setTextSize(float sp) {
		joinedText.setTextSize(sp);
		totalText.setTextSize(sp);
		remainText.setTextSize(sp);
	}

	/**
	 * @param total 总需人次
	 * @param sales 已参与人次
	 */
	public void setProgress(int total, int sales) {
		// The remainder is clamped at zero, so 100 needed with 120 sold shows 0 remaining, not
		// -20.
		int remain = total - sales < 0 ? 0 : total - sales;
		// A total of 0 or less sets the max to 1, so an empty period shows an empty bar and the
		// max is never 0.
		progressBar.setMax(total > 0 ? total : 1);
		progressBar.setProgress(sales);
		// The newline puts the label under the number, which is why these texts allow more than
		// one line.
		joinedText.setText(sales + "\n已参与");
		totalText.setText(total + "\n总需人次");
		remainText.setText(remain + "\n剩余");
	}
}
