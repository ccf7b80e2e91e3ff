/*
 * Works exactly like PersonalPageAnimationListener: isLoaded is true while the animation runs and
 * false after it ends, which pauses title bar toggling in PersonalPageScrollListener.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.animation.Animation;

class PersonalPageSecondAnimationListener
            implements Animation.AnimationListener
{
    final PersonalPageActivity owner;

    PersonalPageSecondAnimationListener(PersonalPageActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        this.owner.isLoaded = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        this.owner.isLoaded = true;
    }
}
