/*
 * Listens to an animation on a BaseInFromTopLayout and tells the layout it is hidden both when the
 * animation starts and when it ends.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;
import android.view.animation.Animation;

class BaseInFromTopAnimListener implements Animation.AnimationListener {

    final BaseInFromTopLayout layout;
    
    BaseInFromTopAnimListener(BaseInFromTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.notifyStateHidden();
        // Hiding only after the animation ends lets it play out before the view disappears.
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.notifyStateHidden();
    }
}
