/*
 * Locks the TitleBar's menu and sets a left margin of 24 on its divider when the animation starts,
 * then unlocks the menu when it ends, leaving the indent in place.
 */
package com.alnoto.cloudshopping.view;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class TitleBarIndentAnimListener implements Animation.AnimationListener {

    final TitleBar bar;
    
    TitleBarIndentAnimListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.menuLocked = false;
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
    }
}
