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
        int y = scrollView.getScrollY();
        int x = scrollView.getScrollX();
        if (y != top || x != left) {
            // Still moving: check again a second later from the current offsets.
            scrollView.postDelayed(new ScrollIdleCheck(scrollView, y, x), 1000);
            return;
        }
        if (scrollView.listener != null)
            scrollView.listener.onScrollStateChanged(scrollView, 0);
        // The settled offsets are kept as the last idle position.
        scrollView.lastScrollY = top;
        scrollView.lastScrollX = left;
        // Clearing this lets the next scroll event post a new check.
        scrollView.scrollPending = false;
    }

}
