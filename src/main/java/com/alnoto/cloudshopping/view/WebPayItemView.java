/*
 * One payment-option row, inflated from webpay_list_item, holding an icon and a checkbox. The
 * checked state lives in the checkbox, and index is only stored for the caller.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;

public class WebPayItemView extends LinearLayout {

	public ImageView iconView;
	private CheckBox checkBox;
	private int index;

	public WebPayItemView(Context context) {
		this(context, null);
	}

	public WebPayItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflating with attachToRoot false applies this view's layout params to the row; addView
		// then attaches it.
		View v = inflater.inflate(R.layout.webpay_list_item, this, false);
		iconView = (ImageView) v.findViewById(R.id.thumbnail);
		checkBox = (CheckBox) v.findViewById(R.id.status_icon);
		addView(v);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIconAndChecked(int iconResId, boolean isChecked) {
		if (iconView != null) {
			// Only positive resource ids replace the icon, so passing 0 keeps the current one.
			if (iconResId > 0) {
				iconView.setImageResource(iconResId);
			}
		}
		if (checkBox != null) {
			// Changing the state fires any listener set through setOnCheckedListener.
			checkBox.setChecked(isChecked);
		}
		invalidate();
	}

	public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
		if (checkBox != null)
			checkBox.setOnCheckedChangeListener(listener);
	}

	public void setChecked(boolean isChecked) {
		if (checkBox != null) {
			checkBox.setChecked(isChecked);
		}
		postInvalidate();
	}

	public boolean isChecked() {
		// Reports false when the checkbox was not found.
		return checkBox == null ? false : checkBox.isChecked();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
