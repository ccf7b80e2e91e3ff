/*
 * Marks the PopupListLayout as animating while its show animation runs and clears the flag when
 * the animation ends, so later show or hide calls are accepted.
 */
package com.alnoto.cloudshopping.view;

import android.view.animation.Animation;

class PopupShowAnimListener implements Animation.AnimationListener {

    final PopupListLayout popup;
    
    PopupShowAnimListener(PopupListLayout popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.animating = false;
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        popup.animating = true;
    }
}
