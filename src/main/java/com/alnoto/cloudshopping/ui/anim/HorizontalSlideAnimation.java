/*
 * Slides a view sideways by animating its right margin. When the margin starts at 0 it hides the
 * view; otherwise it brings the margin back to 0. An optional SlideCallback hears onSlideStart on
 * the first frame and onSlideEnd after the final margin is set. init reads the layout params and
 * margins once, and applyTransformation interpolates each frame and finishes in a single guarded
 * step.
 */
package com.alnoto.cloudshopping.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 横向滑动
 * @ClassName HorizontalSlideAnimation 
 */
public class HorizontalSlideAnimation extends Animation {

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
	 * Whether onSlideStart has fired; cleared again after onSlideEnd.
	 */
	private boolean callbackSent = false;
	/**
	 * Null when built with the two-argument constructor, which turns off both callbacks.
	 */
	private SlideCallback callback;

    /**
     * Use this one if you don't need callbacks
     * @param targetView
     * @param duration of the animation in milliseconds
     */
	public HorizontalSlideAnimation(View targetView, int duration) {
		init(targetView, duration);
	}


    /**
     * Use this one if you need callbacks
     * @param targetView
     * @param duration    of the animation in milliseconds
     * @param slideCallback implements SlideCallback methods (start and end methods)
     */
	public HorizontalSlideAnimation(View targetView, int duration, SlideCallback slideCallback) {
        this.callback = slideCallback;
		init(targetView, duration);
	}

    private void init(View targetView, int duration) {
        setDuration(duration);
        target = targetView;

        // Layout params must be RelativeLayout or LinearLayout params; any other type fails the
        // cast.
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
                // A zero right margin is treated as shown, so this run hides the view and ends
                // with it GONE.
                hideOnEnd = relativeParams.rightMargin == 0;
                startMargin = relativeParams.rightMargin;
                break;
            case LINEAR_LAYOUT:
                hideOnEnd = linearParams.rightMargin == 0;
                startMargin = linearParams.rightMargin;
                break;
            default:
                break;
        }
        // Hiding goes from 0 to minus the width read at this moment; showing goes back to 0. A
        // width of 300 gives 0 to -300.
        endMargin = startMargin == 0 ? 0 - targetView.getWidth() : 0;
        targetView.setVisibility(View.VISIBLE);
    }

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
        // onSlideStart fires on the first frame only, before any margin change.
        if(callback != null && !callbackSent) {
            callback.onSlideStart();
            callbackSent = true;
        }
		if (interpolatedTime < 1.0f) {
			switch (layoutType) {
			case RELATIVE_LAYOUT:
				// From 0 to -300 at time 0.25 gives -75; the int cast truncates toward zero.
				relativeParams.rightMargin = startMargin
						+ (int) ((endMargin - startMargin) * interpolatedTime);
				break;
			case LINEAR_LAYOUT:
				linearParams.rightMargin = startMargin
						+ (int) ((endMargin - startMargin) * interpolatedTime);
				break;
			default:
				break;
			}
			target.requestLayout();
		} else if (!finished) {
			// Final step, done once: the view becomes GONE for a hiding run, then gets its exact
			// end margin.
			if (hideOnEnd) {
				target.setVisibility(View.GONE);
			}
			switch (layoutType) {
			case RELATIVE_LAYOUT:
				relativeParams.rightMargin = endMargin;
				break;
			case LINEAR_LAYOUT:
				linearParams.rightMargin = endMargin;
				break;
			default:
				break;
			}
			target.requestLayout();
			finished = true;
            // onSlideEnd comes after the final layout request. Clearing callbackSent lets a later
            // frame report a start again.
            if(callback != null) {
                callback.onSlideEnd();
                callbackSent = false;
            }

		}
	}
}
