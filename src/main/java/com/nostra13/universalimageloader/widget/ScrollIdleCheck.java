package com.nostra13.universalimageloader.widget;

/**
 * Runs on the view's thread about 1000 ms after being posted by onScrollChanged.
 */
class ScrollIdleCheck implements Runnable {

    final ImageLoadedScrollView scrollView;
    private final int top;
    private final int left;

    ScrollIdleCheck(ImageLoadedScrollView scrollView, int t, int l) {
        this.scrollView = scrollView;
        top = t;
        left = l;
    }

    @Override
    public void run() {
        if (scrollView.lastScrollY == top || scrollView.lastScrollX == left)
            if (scrollView.listener != null)
                scrollView.listener.onScrollStateChanged(scrollView, 0);
        // These offsets become the reference the next posted check compares against.
        scrollView.lastScrollY = top;
        scrollView.lastScrollX = left;
        // Clearing this lets the next scroll event post a new check.
        scrollView.scrollPending = false;
    }

}
