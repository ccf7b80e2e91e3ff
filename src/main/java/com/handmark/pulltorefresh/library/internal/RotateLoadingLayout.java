/*
 * A FrameLayout indicator holding an arrow image, with background and show/hide animations picked
 * from library resources by mode. It listens to its own show and hide animations. A start makes it
 * visible, the end of hide makes it GONE, and the end of show makes it VISIBLE. Each end also
 * clears the layout's animation, so isShowing then falls back to plain visibility. Separately, the
 * arrow turns to -180 degrees or back to 0, linearly, in 150 ms and holds its end angle.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.LibraryAnimations;
import com.handmark.pulltorefresh.library.LibraryDimens;
import com.handmark.pulltorefresh.library.LibraryDrawables;
import com.handmark.pulltorefresh.library.Mode;

@SuppressLint("ViewConstructor")
public class RotateLoadingLayout extends FrameLayout implements Animation.AnimationListener {

	static final int ANIMATION_DURATION = 150;
	private ImageView arrowImage;
	private final Animation rotateUpAnimation;
	private final Animation rotateDownAnimation;
	private Animation showAnimation;
	private Animation hideAnimation;

	public RotateLoadingLayout(Context context, Mode mode) {
		super(context);
		arrowImage = new ImageView(context);
		Drawable arrowDrawable = getResources().getDrawable(LibraryDrawables.indicator_arrow);
		arrowImage.setImageDrawable(arrowDrawable);
		int padding = getResources().getDimensionPixelSize(LibraryDimens.indicator_padding);
		arrowImage.setPadding(padding, padding, padding, padding);
		addView(arrowImage);

		int showAnimationResId, hideAnimationResId;
		switch (mode) {
		case PULL_FROM_END:
			showAnimationResId = LibraryAnimations.indicator_show_end;
			hideAnimationResId = LibraryAnimations.indicator_hide_end;
			setBackgroundResource(LibraryDrawables.indicator_bg_end);
			// Turn the arrow around for the end indicator
			arrowImage.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			// Rotates about the drawable's intrinsic centre, so the arrow flips in place.
			matrix.setRotate(180, arrowDrawable.getIntrinsicWidth() / 2f, arrowDrawable.getIntrinsicHeight() / 2f);
			arrowImage.setImageMatrix(matrix);
			break;
		case PULL_FROM_START:
		// Every mode other than PULL_FROM_END gets the start styling.
		default:
			showAnimationResId = LibraryAnimations.indicator_show_start;
			hideAnimationResId = LibraryAnimations.indicator_hide_start;
			setBackgroundResource(LibraryDrawables.indicator_bg_start);
			break;
		}
		showAnimation = AnimationUtils.loadAnimation(context, showAnimationResId);
		// Only the show and hide animations report to this listener; the arrow rotations have
		// none.
		showAnimation.setAnimationListener(this);

		hideAnimation = AnimationUtils.loadAnimation(context, hideAnimationResId);
		hideAnimation.setAnimationListener(this);

		LinearInterpolator interpolator = new LinearInterpolator();
		rotateUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(interpolator);
		rotateUpAnimation.setDuration(ANIMATION_DURATION);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(interpolator);
		rotateDownAnimation.setDuration(ANIMATION_DURATION);
		rotateDownAnimation.setFillAfter(true);

	}

	/**
	 * During an animation, showing means the show animation is running, so a view still visible
	 * mid-hide reports false; otherwise visibility decides.
	 */
	public final boolean isShowing() {
		Animation currentAnimation = getAnimation();

		if (null != currentAnimation) {
			return showAnimation == currentAnimation;
		}

		return getVisibility() == VISIBLE;
	}

	public void startHideAnimation() {
		startAnimation(hideAnimation);
	}

	public void startShowAnimation() {
		// Clears any held rotation so the arrow appears unturned when the indicator shows.
		arrowImage.clearAnimation();
		startAnimation(showAnimation);
	}

	public void rotateUp() {
		arrowImage.startAnimation(rotateUpAnimation);
	}

	public void rotateDown() {
		arrowImage.startAnimation(rotateDownAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == hideAnimation) {
			arrowImage.clearAnimation();
			// GONE after hiding, with the arrow's rotation cleared so it starts unturned next
			// time.
			setVisibility(View.GONE);
		} else if (animation == showAnimation) {
			setVisibility(View.VISIBLE);
		}
		// Dropping the finished animation makes isShowing fall back to visibility.
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// nothing
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Visible at the start of either animation, so the hide animation is seen before the view
		// goes away.
		setVisibility(View.VISIBLE);
	}

}
