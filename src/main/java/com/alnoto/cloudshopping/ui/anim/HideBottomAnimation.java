/*
 * Animates a view's bottom margin to slide it out past the bottom edge or back in. The constructor
 * picks the layout params and margins once. Each frame then interpolates the margin and requests
 * layout. The last frame sets the exact end margin a single time.
 */
package com.alnoto.cloudshopping.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class HideBottomAnimation extends Animation {

	private View target;
	private RelativeLayout.LayoutParams relativeParams;
	private LinearLayout.LayoutParams linearParams;
	private int startMargin;
	private int endMargin;
	private static final int RELATIVE_LAYOUT = 1;
	private static final int LINEAR_LAYOUT = 2;
	private int layoutType = 0;
	private boolean hideOnEnd = false;
	private boolean finished = false;

	/**
	 * @param targetView 动画作用的视图
	 * @param duration 动画持续时间
	 */
	public HideBottomAnimation(View targetView, int duration) {
		this.setDuration(duration);
		this.target = targetView;

		// Layout params must be RelativeLayout or LinearLayout params; any other type fails the
		// cast in the else branch.
		if (target.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			relativeParams = (RelativeLayout.LayoutParams) target
					.getLayoutParams();
			layoutType = RELATIVE_LAYOUT;
		} else {
			linearParams = (LinearLayout.LayoutParams) target
					.getLayoutParams();
			layoutType = LINEAR_LAYOUT;
		}
		switch (layoutType) {
		case RELATIVE_LAYOUT:
			// A zero bottom margin is treated as shown, so this run hides the view and sets it
			// GONE at the end.
			this.hideOnEnd = relativeParams.bottomMargin == 0;
			startMargin = relativeParams.bottomMargin;
			break;
		case LINEAR_LAYOUT:
			this.hideOnEnd = linearParams.bottomMargin == 0;
			startMargin = linearParams.bottomMargin;
			break;
		default:
			break;
		}
		// Hiding moves the margin from 0 to minus the height read now; showing returns it to 0. A
		// height of 120 gives 0 to -120.
		endMargin = startMargin == 0 ? 0 - targetView.getHeight() : 0;
		// Made visible up front so a showing run is seen while it slides in.
		targetView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		// Linear step: with margins 0 to -120 at time 0.5 the margin is -60.
		if (interpolatedTime < 1.0f) {
			switch (layoutType) {
			case RELATIVE_LAYOUT:
				relativeParams.bottomMargin = startMargin
						+ (int) ((endMargin - startMargin) * interpolatedTime);
				break;
			case LINEAR_LAYOUT:
				linearParams.bottomMargin = startMargin
						+ (int) ((endMargin - startMargin) * interpolatedTime);
				break;
			default:
				break;
			}
			target.requestLayout();
		} else if (!finished) {

			// Guarded by finished so it runs once; it writes the exact end margin, which the
			// truncated int steps may not reach.
			if (hideOnEnd) {
				target.setVisibility(View.GONE);
			}
			switch (layoutType) {
			case RELATIVE_LAYOUT:
				relativeParams.bottomMargin = endMargin;
				break;
			case LINEAR_LAYOUT:
				linearParams.bottomMargin = endMargin;
				break;
			default:
				break;
			}
			target.requestLayout();
			finished = true;
		}
	}
}
