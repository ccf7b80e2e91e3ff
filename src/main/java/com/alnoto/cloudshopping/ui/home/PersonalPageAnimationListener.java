/*
 * Sets PersonalPageActivity.isLoaded to true while an animation runs and back to false when it
 * ends.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.animation.Animation;

class PersonalPageAnimationListener
            implements Animation.AnimationListener
{
    final PersonalPageActivity owner;

    PersonalPageAnimationListener(PersonalPageActivity owner)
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
        // PersonalPageScrollListener skips showing or hiding the title bar while this flag is
        // true, so no new toggle starts during the animation.
        this.owner.isLoaded = true;
    }
}
