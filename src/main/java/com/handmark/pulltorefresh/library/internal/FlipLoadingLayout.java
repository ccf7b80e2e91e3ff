/*
 * A loading layout whose arrow image turns 180 degrees on startFlipAnimation and turns back on
 * flipBack. Both turns last 150 ms and keep their end angle. When refreshing, the arrow is hidden
 * and headerProgress is shown; resetProgress reverses this. applyDrawable fits the drawable into a
 * square ImageView and rotates it by a matrix chosen from mode and scroll direction. State changes
 * and pull progress are ignored.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.LibraryDrawables;
import com.handmark.pulltorefresh.library.Mode;
import com.handmark.pulltorefresh.library.Orientation;

@SuppressLint("ViewConstructor")
public class FlipLoadingLayout extends LoadingLayout {

	static final int ANIMATION_DURATION = 150;

	private final Animation rotateToFlipped;
	private final Animation rotateToOriginal;

	public FlipLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// Pulling from start turns the arrow counter-clockwise; every other mode turns it
		// clockwise.
		int rotateAngle = mode == Mode.PULL_FROM_START ? -180 : 180;

		rotateToFlipped = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateToFlipped.setInterpolator(animationInterpolator);
		rotateToFlipped.setDuration(ANIMATION_DURATION);
		// Fill-after holds the flipped angle once the animation ends, instead of snapping back.
		rotateToFlipped.setFillAfter(true);

		rotateToOriginal = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateToOriginal.setInterpolator(animationInterpolator);
		rotateToOriginal.setDuration(ANIMATION_DURATION);
		rotateToOriginal.setFillAfter(true);
	}

	@Override
	public void onStateChanged(int state) {
	}

	@Override
	protected void flipBack() {
		// Turns back only when the flip animation is the image's current animation, so a call with
		// no prior flip, or a repeated call, does not spin the arrow from the flipped angle.
		if (rotateToFlipped == headerImage.getAnimation()) {
			headerImage.startAnimation(rotateToOriginal);
		}
	}

	@Override
	protected void onPullProgress(float offsetPercent) {
	}

	@Override
	protected void showRefreshing() {
		// Clear Animation from ImageView, as we'll show ProgressBar
		headerImage.clearAnimation();
		headerImage.setVisibility(View.INVISIBLE);
		headerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyDrawable(Drawable imageDrawable) {
		if (null != imageDrawable) {

			// If a drawable is set, size the ImageView to it and rotate it
			// for the current mode
			final int dHeight = imageDrawable.getIntrinsicHeight();
			final int dWidth = imageDrawable.getIntrinsicWidth();

			ViewGroup.LayoutParams lp = headerImage.getLayoutParams();
			// Square box on the larger side, e.g. a 40x20 drawable gets a 40x40 view, so any
			// rotation stays inside it.
			lp.width = lp.height = Math.max(dHeight, dWidth);

			headerImage.requestLayout();

			headerImage.setScaleType(ImageView.ScaleType.MATRIX);

			/**
			 * We now rotate the Drawable so that is at the correct rotation for
			 * the current mode and we set it to the ImageView
			 */
			final Matrix matrix = new Matrix();
			// Translation first centres the drawable in the box (0 and 10px for 40x20), then
			// rotation pivots on the box centre; the other order would rotate about an off-centre
			// point.
			matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
			matrix.postRotate(computeRotation(), lp.width / 2f, lp.height / 2f);
			headerImage.setImageMatrix(matrix);
		}
	}

	@Override
	protected void startFlipAnimation() {
		headerImage.startAnimation(rotateToFlipped);
	}

	@Override
	protected void resetProgress() {
		// Clear the animation, hide the progress bar and show the image again
		headerImage.clearAnimation();
		headerProgress.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);

	}

	@Override
	protected int getDefaultImageResId() {
		return LibraryDrawables.flip_arrow;
	}

	/**
	 * End mode yields 180 vertically and 90 horizontally; start mode yields 0 vertically and 270
	 * horizontally; other modes yield 0.
	 */
	private float computeRotation() {
		final float rotation;

		switch (mode) {
		case PULL_FROM_END:
			rotation = scrollDirection == Orientation.HORIZONTAL ? 90f : 180f;
			break;
		case PULL_FROM_START:
			rotation = scrollDirection == Orientation.HORIZONTAL ? 270f : 0f;
			break;
		default:
			rotation = 0f;
			break;
		}

		return rotation;
	}

}
