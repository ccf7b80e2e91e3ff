package com.alnoto.cloudshopping.ui.home;

import android.view.animation.Animation;

/**
 * Keeps isLoaded true while the animation runs, so the scroll listener makes no title bar moves
 * meanwhile.
 */
class PersonalPageAnimationListener
            implements Animation.AnimationListener
{
    final PersonalPageActivity owner;

    PersonalPageAnimationListener(PersonalPageActivity paramPersonalPageActivity)
    {
        this.owner = paramPersonalPageActivity;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation)
    {
        this.owner.isLoaded = false;
    }

    @Override
    public void onAnimationRepeat(Animation paramAnimation)
    {
    }

    @Override
    public void onAnimationStart(Animation paramAnimation)
    {
        this.owner.isLoaded = true;
    }
}
