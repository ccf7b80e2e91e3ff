/*
 * Animation listener for a TitleBar: at the start it locks the menu and indents the divider by 24,
 * at the end it unlocks the menu, and it forwards both events to a SlideCallback.
 */
package com.alnoto.cloudshopping.view;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.alnoto.cloudshopping.ui.anim.SlideCallback;

class TitleBarCallbackAnimListener implements Animation.AnimationListener {

    final TitleBar bar;
    private final SlideCallback callback;
    
    /**
     * 动画回调的时候TitleBar要做的事情也交给外界处理 
     * 
     * @param callback
     */
    TitleBarCallbackAnimListener(TitleBar bar, SlideCallback callback) {
        this.bar = bar;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.menuLocked = false;
        // The menu is unlocked before the callback runs, so code in the callback already sees it
        // unlocked.
        callback.onSlideEnd();
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        RelativeLayout.LayoutParams divLp =
                (RelativeLayout.LayoutParams) 
                    bar.divider.getLayoutParams();
        divLp.setMargins(24, 0, 0, 0);
        bar.menuLocked = true;
        callback.onSlideStart();
    }
}
