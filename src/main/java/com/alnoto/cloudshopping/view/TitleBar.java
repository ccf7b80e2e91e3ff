/*
 * A title bar composite inflated from titlebar, with setters that show, label and wire its child
 * views: side texts, images, radio tabs, a search box, count badges, a tab strip and an extra row.
 * The constructor looks up every child and hides most of them, so callers turn on only what they
 * use. attachTabMenu creates tabMenu and adds it to a given root view, so it must run before
 * setTabListener, openTabMenu, closeTabMenu, setTabTitle or isTabMenuVisible. menuLocked, set
 * through setDropdownEnabled, blocks only openTabMenu. Left-text animations use
 * HorizontalSlideAnimation with listeners that receive this bar.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.anim.HorizontalSlideAnimation;
import com.alnoto.cloudshopping.ui.anim.SlideCallback;

public class TitleBar extends RelativeLayout {
	
	public static final int SIDE_LEFT = 1;
	public static final int SIDE_RIGHT = 2;
	/**
	 * TYPE_ICON and TYPE_IMAGE share 0x101, so updateCount and setLeftIcon treat them as the same
	 * value.
	 */
	public static final int TYPE_TOGGLE = 0x102;
	public static final int TYPE_ICON = 0x101;
	public static final int TYPE_IMAGE = 0x101;
	boolean menuLocked = false;
	private RelativeLayout barLayout;
	public TextView leftText, titleText, rightText;
	public RadioButton leftRadio, rightRadio;
	public RadioGroup radioGroup;
	public View divider;
	public EditText searchInput;
	private ClearEditText searchBox;
	public ImageView leftImage, rightImage;
	private ImageView dropArrow;
	public TextView titleSecondary;
	public CountView leftCount, rightCount;
	private LinearLayout tabLayout;
	private ImageView tabIcon;
	public ImageView actionIcon;
	public TextView tabLabel;
	public RelativeLayout extraLayout;
	public TextView extraText;
	private PopupListLayout tabMenu;
	/**
	 * Public copies of the two radio ids.
	 */
	public int leftRadioId = R.id.radio_left, rightRadioId = R.id.radio_right;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(getContext(), R.layout.titlebar, this);
		barLayout = (RelativeLayout) findViewById(R.id.bar_layout);
		leftText = (TextView) findViewById(R.id.left);
		titleText = (TextView) findViewById(R.id.title_text);
		rightText = (TextView) findViewById(R.id.right);
		leftRadio = (RadioButton) findViewById(R.id.radio_left);
		rightRadio = (RadioButton) findViewById(R.id.radio_right);
		radioGroup = (RadioGroup) findViewById(R.id.content_radio);
		divider = findViewById(R.id.title_divider);
		searchBox = (ClearEditText) findViewById(R.id.search);
		// Exposes the ClearEditText's inner editText so callers can read and change the query
		// directly.
		searchInput = searchBox.editText;
		leftImage = (ImageView) findViewById(R.id.left_image);
		rightImage = (ImageView) findViewById(R.id.right_image);
		dropArrow = (ImageView) findViewById(R.id.drop_arrow);
		titleSecondary = (TextView) findViewById(R.id.title_secondary);
		leftCount = (CountView) findViewById(R.id.left_count);
		rightCount = (CountView) findViewById(R.id.right_count);
		tabLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		tabIcon = (ImageView) findViewById(R.id.tab_icon);
		actionIcon = (ImageView) findViewById(R.id.action_icon);
		tabLabel = (TextView) findViewById(R.id.tab_text);
		extraLayout = (RelativeLayout) findViewById(R.id.extra_layout);
		extraText = (TextView) findViewById(R.id.extra_text);
		// The badge ranges start at (1, 10) on the left and (0, 10) on the right; updateCount
		// replaces only the first value.
		leftCount.setRange(1, 10);
		rightCount.setRange(0, 10);
		leftImage.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		radioGroup.setVisibility(View.GONE);
		// These texts are INVISIBLE, so they keep their space in the layout, while the views set
		// GONE above take none.
		leftText.setVisibility(View.INVISIBLE);
		titleText.setVisibility(View.INVISIBLE);
		rightText.setVisibility(View.INVISIBLE);
		extraLayout.setVisibility(View.GONE);
		// The tab strip is the only child given a click listener here.
		tabLayout.setOnClickListener(new TitleBarClickListener(this));
	}
	
	/**
	 * Returns 0 before the first measure pass.
	 */
	public int getBarHeight() {
		return getMeasuredHeight();
	}
	
	/**
	 * Puts the drawable to the right of both title texts and hides the drop arrow.
	 */
	public void setTitleIcon(int drawableRes) {
		titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
		titleSecondary.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
		setArrowVisible(false);
	}
	
	public void showRightBackground(int textColor, int drawableRes) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setBackgroundResource(drawableRes);
	}
	
	public void setLeftButton(int visibility, int drawableRes, View.OnClickListener listener) {
		leftText.setVisibility(visibility);
		leftText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
		leftText.setOnClickListener(listener);
	}
	
	/**
	 * Sets the badge's lower bound per side. The image type gives 3 with showAll and 1 without, and
	 * the toggle type gives 2 or 0. Any other type sets 0, and any other side changes nothing.
	 */
	public void updateCount(int align, int type, boolean showAll) {
		// Stays 0 for any type other than the two cases.
		int count = 0;
		switch (align) {
		case SIDE_LEFT:
			switch (type) {
			case TYPE_IMAGE:
				count = showAll ? 3 : 1;
				break;
			case TYPE_TOGGLE:
				count = showAll ? 2 : 0;
				break;
			}
			leftCount.setRange(count, 10);
			break;
		case SIDE_RIGHT:
			switch (type) {
			case TYPE_IMAGE:
				count = showAll ? 3 : 1;
				break;
			case TYPE_TOGGLE:
				count = showAll ? 2 : 0;
				break;
			}
			rightCount.setRange(count, 10);
			break;
		}
	}
	
	/**
	 * The argument is compared with TYPE_ICON rather than the side constants. 0x101 shows
	 * back_icon and any other value shows arrow_indicator; the left text is always made visible.
	 */
	public void setLeftIcon(int side, View.OnClickListener listener) {		
		leftText.setVisibility(View.VISIBLE);
		if (side == TYPE_ICON) {
			leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_icon, 0, 0, 0);
		} else {
			leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_indicator, 0, 0, 0);
		}
		leftText.setOnClickListener(listener);
	}
	
	/**
	 * Shows the title text without touching the drop arrow.
	 */
	public void setTitle(int visibility, CharSequence text) {
		titleText.setVisibility(visibility);
		titleText.setText(text);
		// Every title setter writes titleSecondary too, so the two stay in step.
		titleSecondary.setText(text);
	}

	public void setRightButton(int visibility, CharSequence text, View.OnClickListener listener) {
		rightText.setVisibility(visibility);
		rightText.setText(text);
		rightText.setOnClickListener(listener);
	}

	public void setRightText(int textColor, CharSequence text) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
	}
	
	public void setLeftText(int visibility, CharSequence text, View.OnClickListener listener) {
		leftText.setVisibility(visibility);
		leftText.setText(text);
		leftText.setOnClickListener(listener);
	}
	
	public void setRadioTabs(int visibility, CharSequence labelLeft,
			CharSequence labelRight, int selectId,
			RadioGroup.OnCheckedChangeListener listener) {
		radioGroup.setVisibility(visibility);
		// The listener is attached before selectRadio, so it also hears the initial selection
		// unless that button is already checked.
		radioGroup.setOnCheckedChangeListener(listener);
		leftRadio.setText(labelLeft);
		rightRadio.setText(labelRight);
		selectRadio(selectId);
	}
	
	public void setBarBackground(Drawable drawable) {
		barLayout.setBackgroundDrawable(drawable);
	}
	
	public void setSearchListener(View.OnClickListener listener) {
		searchBox.setClearClickListener(listener);
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void attachTabMenu(RelativeLayout rootView, String[] menuTabs) {
		tabIcon.setVisibility(View.GONE);
		tabLayout.setVisibility(View.VISIBLE);
		// the tab menu's bar is the map's: its search box shows beside the tabs
		searchBox.setVisibility(View.VISIBLE);
		// Fills rootView with the popup, then labels the tab strip from item 0 through
		// setTabTitle.
		tabMenu = new PopupListLayout(getContext(), this, tabLayout, menuTabs);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootView.addView(tabMenu, lp);
		setTabTitle(0);
	}
	
	public void setTabListener(OnPopupItemSelectedListener listener) {
		tabMenu.setItemSelectedListener(listener);
	}
	
	/**
	 * Unlike the two-argument overload, this one keeps the current visibility and shows the arrow.
	 */
	public void setTitle(CharSequence text) {
		titleText.setText(text);
		titleSecondary.setText(text);
		setArrowVisible(true);
	}
	
	public void setArrowVisible(boolean show) {
		if (show) {
			dropArrow.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the arrow's space, so the title does not shift.
			dropArrow.setVisibility(View.INVISIBLE);
		}
	}
	
	public void animateLeftFade(boolean show, SlideCallback callback) {
		// The callback goes both to the animation and to its listener.
		HorizontalSlideAnimation indentAnim = new HorizontalSlideAnimation(leftText, 250, callback);
		indentAnim.setAnimationListener(new TitleBarCallbackAnimListener(this, callback));
		leftText.startAnimation(indentAnim);
	}
	
	public TextView getLeftText() {
		return leftText;
	}
	
	/**
	 * 0 selects the left radio and 1 the right one; any other value changes nothing.
	 */
	public void selectRadio(int position) {
		switch (position) {
		case 0:
			leftRadio.setChecked(true);
			break;
		case 1:
			rightRadio.setChecked(true);
			break;
		}
	}
	
	/**
	 * Lowers the badge floor to 1 for the 0x101 type and to 0 for the toggle type.
	 */
	public void resetCount(int alignType, int drawableType) {
		updateCount(alignType, drawableType, false);
	}
	
	public void setTitleText(int visibility, CharSequence text, View.OnClickListener listener) {
		titleText.setVisibility(visibility);
		titleText.setText(text);
		titleText.setOnClickListener(listener);
		titleSecondary.setText(text);
		setArrowVisible(true);
	}
	
	/**
	 * The drawable goes to the left of the title, and the arrow is hidden.
	 */
	public void setTitleButton(int visibility, int drawableRes, View.OnClickListener listener) {
		titleText.setVisibility(visibility);
		titleText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
		titleText.setOnClickListener(listener);
		titleSecondary.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
		setArrowVisible(false);
	}
	
	public TextView getTitleText() {
		return titleText;
	}
	
	public void animateLeftOut(boolean animated) {
		// Animates only when isLeftVisible returns true.
		if (isLeftVisible()) {
			HorizontalSlideAnimation indentAnim = new HorizontalSlideAnimation(leftText, 250);
			indentAnim.setAnimationListener(new TitleBarResetAnimListener(this));
			leftText.startAnimation(indentAnim);
		}
	}
	
	public void setBarBackgroundColor(int color) {
		barLayout.setBackgroundColor(color);
	}
	
	public void animateLeftIn(boolean animated) {
		if (isLeftVisible()) {			
			HorizontalSlideAnimation indentAnim = new HorizontalSlideAnimation(leftText, 250);
			indentAnim.setAnimationListener(new TitleBarIndentAnimListener(this));
			leftText.startAnimation(indentAnim);
		}
	}
	
	public void setBarBackgroundResource(int resid) {
		barLayout.setBackgroundResource(resid);
	}
	
	/**
	 * Returns true when the left text isn't VISIBLE, or when it is and its right margin is 0; it
	 * returns false only for a visible text with a non-zero right margin. The cast needs a
	 * RelativeLayout parent.
	 */
	public boolean isLeftVisible() {
		if (leftText.getVisibility() != View.VISIBLE) {
			return true;
		} else {
			LayoutParams lp = (LayoutParams) leftText.getLayoutParams();
			if (lp.rightMargin == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Starts the animation whatever the left text's state and always returns true.
	 */
	public boolean startLeftAnimation(boolean animated) {
		HorizontalSlideAnimation indentAnim = new HorizontalSlideAnimation(leftText, 250);
		indentAnim.setAnimationListener(new TitleBarResetAnimListener2(this));
		leftText.startAnimation(indentAnim);
		if (!menuLocked) {
			
		}
		return true;
	}
	
	public void openTabMenu() {
		if (!menuLocked) {
			tabMenu.show(true);
		}
	}
	
	public void setLeftCount(int count) {
		leftCount.setCount(count);
	}
	
	public void closeTabMenu() {
		// Unlike openTabMenu, this ignores menuLocked.
		tabMenu.hide(true);
	}
	
	public void setRightCount(int count) {
		rightCount.setCount(count);
	}
	
	public void setTabTitle(int position) {
		// The position must index into the popup's items.
		tabLabel.setText(tabMenu.getItems()[position]);
	}
	
	public boolean isTabMenuVisible() {
		// The cast works because attachTabMenu added the popup with RelativeLayout params. A shown
		// popup counts only while its right margin is 0.
		if (tabMenu.getVisibility() == View.GONE) {
			return false;
		} else {
			LayoutParams lp = (LayoutParams) tabMenu.getLayoutParams();
			if (lp.rightMargin == 0) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public void showExtra() {
		extraLayout.setVisibility(View.VISIBLE);
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Enables or disables the right-hand action (the text set by setRightButton).
	 */
	public void setActionEnabled(boolean enabled) {
		rightText.setEnabled(enabled);
	}

	/**
	 * True while the search box is shown in place of the title.
	 */
	public boolean isSearchMode() {
		return searchBox.getVisibility() == View.VISIBLE;
	}

	/**
	 * A disabled drop-down hides the arrow and keeps the tab menu from opening (menuLocked).
	 */
	public void setDropdownEnabled(boolean enabled) {
		menuLocked = !enabled;
		setArrowVisible(enabled);
	}
}
