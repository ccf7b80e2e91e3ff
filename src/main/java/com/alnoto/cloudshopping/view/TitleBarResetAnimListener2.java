/*
 * Behaves like TitleBarResetAnimListener: the menu is locked during the animation, and when it
 * ends the divider margins are zeroed and the menu is unlocked.
 */
package com.alnoto.cloudshopping.view;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class TitleBarResetAnimListener2 implements Animation.AnimationListener {

    final TitleBar bar;
    
    TitleBarResetAnimListener2(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Zeroing all four margins removes the 24 left indent set by the indent listeners.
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
