/*
 * Locks the TitleBar's menu while the animation runs; at the end it sets the divider's margins
 * back to 0 before unlocking, which undoes the 24 indent the indent listeners apply.
 */
package com.alnoto.cloudshopping.view;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class TitleBarResetAnimListener implements Animation.AnimationListener {

    final TitleBar bar;
    
    TitleBarResetAnimListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams divLp = 
                (RelativeLayout.LayoutParams) bar.divider.getLayoutParams();
        divLp.setMargins(0, 0, 0, 0);
        bar.menuLocked = false;
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        bar.menuLocked = true;
    }
}
