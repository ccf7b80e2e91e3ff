/*
 * Turns the scroll states an ImageLoadedScrollView reports into pause and resume calls on a shared
 * ImageLoader. Idle always resumes, while touch scrolling and flinging pause only when their
 * constructor flag is set.
 */
package com.nostra13.universalimageloader.widget;

import android.widget.AbsListView.OnScrollListener;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The ScrollView counterpart of UIL's PauseOnScrollListener: pauses the image loader while the
 * {@link ImageLoadedScrollView} scrolls or flings (as the flags say) and resumes it when the
 * view reports idle.
 */
public class PauseOnScrollViewListener implements ScrollStateListener {

    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollViewListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(ScrollView scrollView, int scrollState) {
        // Any other state value matches no case, and the loader stays as it was.
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_IDLE:
            // Resume is called on every idle report, even when nothing paused the loader.
            imageLoader.resume();
            break;
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            if (pauseOnScroll) {
                imageLoader.pause();
            }
            break;
        case OnScrollListener.SCROLL_STATE_FLING:
            if (pauseOnFling) {
                imageLoader.pause();
            }
            break;
        }
    }
}
