/*
 * Tracks the hide animation of a PopupListLayout: it sets the animating flag at the start and
 * clears it at the end, so show and hide calls are ignored while the animation runs.
 */
package com.alnoto.cloudshopping.view;

import android.view.animation.Animation;

class PopupHideAnimListener implements Animation.AnimationListener {
    
    final PopupListLayout popup;
    
    PopupHideAnimListener(PopupListLayout popup) {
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
