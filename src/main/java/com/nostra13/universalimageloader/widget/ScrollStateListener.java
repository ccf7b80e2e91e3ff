/*
 * A scrolling view reports its state changes through this callback; PauseOnScrollViewListener
 * implements it and also acts on the fling constant.
 */
package com.nostra13.universalimageloader.widget;

import android.widget.ScrollView;

/**
 * Receives the scroll state of an {@link ImageLoadedScrollView}: 0 when the position has
 * settled, 1 while it is scrolling (the AbsListView.OnScrollListener constants).
 */
public interface ScrollStateListener {

    void onScrollStateChanged(ScrollView scrollView, int scrollState);
}
