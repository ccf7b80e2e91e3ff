/*
 * Turns gestures on the horizontal list into list actions. Down and fling events go straight to
 * the list, and scrolls add to its nextX offset and ask for a new layout. Long presses and
 * confirmed taps are hit-tested against the visible children, and the first child hit is reported
 * to the list's listeners with its adapter position and id. The list object also serves as the
 * lock that guards nextX.
 */
package com.alnoto.cloudshopping.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    final HorizontialListView list;
    
    HorizontalGestureListener(HorizontialListView main) {
        this.list = main;
    }
    
    /**
     * Using the child's on-screen bounds instead of its layout position keeps the hit test correct
     * whatever the list's scroll offset is.
     */
    private boolean isTouchOnView(MotionEvent e, View view){
        /** compare the raw screen coordinates with the view's bounds on screen */
        Rect viewRect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        viewRect.set(x, y, x + view.getWidth(), y + view.getHeight());
        if (viewRect.contains((int)e.getRawX(), (int)e.getRawY())) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        return this.list.onDown(e);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.list.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = this.list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.list.getChildAt(i);
            if(!isTouchOnView(e, child)) continue;
            if(this.list.itemLongClickListener != null){
                // The child at index i maps to adapter position leftViewIndex + 1 + i, so with
                // leftViewIndex 4 the third child (i = 2) is position 7; the loop breaks after the
                // first child hit, so only one item is reported.
                this.list.itemLongClickListener.onItemLongClick(this.list, child, this.list.leftViewIndex + 1 + i, this.list.adapter.getItemId(i + (this.list.leftViewIndex + 1)));
            }
            break;
        }
    };
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.list) {
            // distanceX is positive when the finger moves left, which raises nextX; the update is
            // locked on the list, the same monitor the data observer holds when it sets
            // dataChanged.
            this.list.nextX += (int) distanceX;
        }
        this.list.requestLayout();
        return true;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < this.list.getChildCount(); i++) {
            View child = this.list.getChildAt(i);
            if(!isTouchOnView(e, child)) continue;
            if (this.list.itemClickListener != null) {
                this.list.itemClickListener.onItemClick(this.list, child, this.list.leftViewIndex + 1 + i, this.list.adapter.getItemId(this.list.leftViewIndex + 1 + i));
            }
            if (this.list.itemSelectedListener != null) {
                this.list.itemSelectedListener.onItemSelected(this.list, child, this.list.leftViewIndex + 1 + i, this.list.adapter.getItemId(this.list.leftViewIndex + 1 + i));
            }
            break;
        }
        return true;
    }
}
