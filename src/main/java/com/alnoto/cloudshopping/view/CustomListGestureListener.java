/*
 * Gesture callbacks for CustomListView. Down and fling go straight to the view, scrolls add to its
 * nextX offset and request a new layout, and taps and long presses are hit-tested against the
 * visible children. A child's adapter position is leftViewIndex + 1 plus its child index, so
 * leftViewIndex is one less than the position of the first visible child.
 */
package com.alnoto.cloudshopping.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class CustomListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final CustomListView view;
    
    CustomListGestureListener(CustomListView view) {
        this.view = view;
    }
    
    /**
     * 检查点击位置是否在指定View内
     * 
     * @param e          点击事件
     * @param targetView 指定View
     * @return 是否在里面
     */
    private boolean isTouchInside(MotionEvent e, View targetView) {
        // View所占的矩形区域
        Rect boxRect = new Rect();
        // 获得该View的坐标
        int[] location = new int[2];
        // 获取该View在屏幕的位置
        targetView.getLocationOnScreen(location);
        // 被选项的位置
        boxRect.set(location[0], location[1], location[0] + targetView.getWidth(),
                location[1] + targetView.getHeight());
        // Both the box and the event use raw screen coordinates, so the test holds whatever the
        // list's scroll offset is.
        return boxRect.contains((int)e.getRawX(), (int)e.getRawY());
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        return view.onDown(e);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return view.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        // 判断点击事件在哪个子View里
        View selectedView;
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 选中子Item
            selectedView = view.getChildAt(i);
            if (isTouchInside(e, selectedView)) {
                // 为了与视图位置匹配，需要位置偏移
                if (view.onItemLongClickListener != null) {
                    // Example: with leftViewIndex 4, the third child (i = 2) is reported as
                    // position 7, and its id is read at that same position.
                    view.onItemLongClickListener.onItemLongClick(
                            view,
                            selectedView,
                            view.leftViewIndex + 1 + i,
                            view.adapter.getItemId(i + (view.leftViewIndex + 1)));
                }
                // Only the first child that contains the touch is reported.
                break;
            }
        }
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        // The update is made under the view's monitor, the same lock CustomListViewObserver takes
        // when it flags a data change.
        synchronized(view) {
            // distanceX is positive when the finger moves left, so the offset grows as the content
            // moves forward.
            view.nextX += (int)distanceX;
        }
        view.requestLayout();
        return true;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // 判断点击事件在哪个子View里
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (isTouchInside(e, child)) {
                // Both the click listener and the selection listener fire for the same tap, each
                // only if it is registered.
                if (view.onItemClickListener != null) {
                    view.onItemClickListener.onItemClick(view,
                                            child,
                                            view.leftViewIndex + 1 + i,
                                            view.adapter.getItemId(view.leftViewIndex + 1 + i));
                }
                if (view.onItemSelectedListener != null) {
                    view.onItemSelectedListener.onItemSelected(view,
                                               child, 
                                               view.leftViewIndex + 1 + i,
                                               view.adapter.getItemId(view.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        
        // The tap is consumed even when it hits no child.
        return true;
    }
}
