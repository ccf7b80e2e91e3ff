/*
 * A row of maxLength cells that shows a mask character for each character entered. A zero-size
 * EditText, added as the first child, receives keyboard input through the text watcher. The
 * password field holds the plain characters: addText fills the first empty cell and deleteLast
 * clears the last filled one. After each change the listener gets onConfirm when the length
 * reaches maxLength, and onCancel otherwise. Tapping the view focuses the hidden input and opens
 * the keyboard.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;

public class GridPasswordView extends LinearLayout implements View.OnClickListener {

	/**
	 * initViews sizes the cell array from this value, and addText and deleteLast compare the
	 * password length against it.
	 */
	int maxLength = 6;

	String mask = "●";

	TextView[] digitViews;
	EditText inputView;
	String password;
	TextActionListener listener;

	String tag = "GridPasswordView";

	TextWatcher textWatcher = new PasswordTextWatcher(this);

	public GridPasswordView(Context context) {
		super(context, null);
		initViews();
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// On a second call, the existing children are removed and a fresh array is made. The first
		// call only allocates the array.
		if (digitViews != null && digitViews.length > 0) {
			removeAllViews();
			digitViews = null;
			digitViews = new TextView[maxLength];
		} else {
			if (digitViews == null) {
				digitViews = new TextView[maxLength];
			}
		}

		password = "";
		// The stroke is used both as padding and as the gap between cells, so the background
		// colour shows through as grid lines. If the dimension resolves to 0 or less, 1dp is used
		// instead.
		int stroke = getContext().getResources().getDimensionPixelOffset(R.dimen.divider_height);
		if (stroke <= 0) {
			stroke = AppUtils.dpToPx(getContext(), 1F);
		}
		AppLog.logError(tag, "stroke: " + stroke);
		setPadding(stroke, stroke, stroke, stroke);
		setBackgroundColor(getContext().getResources().getColor(R.color.default_color));
		inputView = new EditText(getContext());
		inputView.setMaxLines(maxLength);
		inputView.addTextChangedListener(textWatcher);
		// With zero width and height, the input stays invisible but can still take focus and text.
		addView(inputView, 0, 0);
		for (int i = 0; i < digitViews.length; i++) {
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			view.setBackgroundColor(getContext().getResources().getColor(R.color.default_window_color));
			view.setTextColor(getContext().getResources().getColor(R.color.textColorHint));
			// A width of 0 with weight 1 makes all the cells share the row equally.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			if (i != 0)
				params.setMargins(stroke, 0, 0, 0);
			addView(view, params);
			digitViews[i] = view;
		}
		setOnClickListener(this);
	}

	/**
	 * This clears the cells and the password but does not notify the listener or clear the hidden
	 * EditText.
	 */
	public void clear() {
		for (int i = 0; i < digitViews.length; i++) {
			digitViews[i].setText("");
		}
		password = "";
	}

	public void setOnPasswordChangedListener(TextActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Only one character is placed per call, because the method returns after filling the first
	 * empty cell. For example, with "12" already entered, addText("34") masks cell 2, makes the
	 * password "123", calls onCancel("123") and returns true. It returns false when the row is
	 * full or the text is empty.
	 */
	public boolean addText(String text) {
		if (password.length() < maxLength) {
			char[] characters = text.toCharArray();
			for (int i = 0; i < characters.length; i++) {
				for (int j = 0; j < digitViews.length; j++) {
					if (digitViews[j].getText().toString() == null || digitViews[j].getText().toString().equals("")) {
						digitViews[j].setText(mask);
						password += characters[i];
						if (listener != null) {
							if (password.length() == maxLength) {
								listener.onConfirm(password);
							} else {
								listener.onCancel(password);
							}
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The password is cut to i characters, which matches the cell index because cells fill from
	 * left to right. With three cells filled, i is 2 and "123" becomes "12". Nothing happens when
	 * every cell is empty.
	 */
	public void deleteLast() {
		for (int i = digitViews.length - 1; i >= 0; i--) {
			if (digitViews[i].getText().toString() != null && !digitViews[i].getText().toString().equals("")) {
				digitViews[i].setText("");
				password = password.substring(0, i);
				if (listener != null) {
					// After a deletion the length is always below maxLength, so every deletion
					// reports onCancel.
					if (password.length() < maxLength) {
						listener.onCancel(password);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
		// Focus is forced onto the hidden EditText so that the soft keyboard types into it.
		inputView.setFocusable(true);
		inputView.setFocusableInTouchMode(true);
		inputView.requestFocus();
		AppUtils.showKeyboard(getContext(), inputView);
	}

}
