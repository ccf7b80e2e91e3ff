package com.nostra13.universalimageloader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll state to a listener: 0 when the
 * position did not change, 1 while it is scrolling.
 * <p>
 * About a second after a scroll a delayed check reports 0 again if the
 * position has settled.
 * */

public class ImageLoadedScrollView extends ScrollView {

    /**
     * Set when an idle check is posted and cleared by ScrollIdleCheck.run, so at most one check is
     * pending at a time.
     */
    boolean scrollPending = false;

    ScrollStateListener listener;

    int lastScrollY;
    int lastScrollX;

    public ImageLoadedScrollView(Context context) {
        super(context);
    }

    public ImageLoadedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ScrollStateListener l) {
        this.listener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Equal old and new offsets report 0; any change in either axis reports 1. With no
        // listener nothing is reported, but the idle check is still scheduled.
        if (oldl == l && oldt == t) {
            if (listener != null)
                listener.onScrollStateChanged(this, 0);
        } else if (listener != null)
            listener.onScrollStateChanged(this, 1);

        if (!scrollPending) {
            scrollPending = true;
            // Captures the offsets of this event. Later events do not reschedule until this check
            // has run.
            postDelayed(new ScrollIdleCheck(this, t, l), 1000);
        }
        // The listener is notified before the superclass handles the change.
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
