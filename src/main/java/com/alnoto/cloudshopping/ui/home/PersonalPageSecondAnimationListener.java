package com.alnoto.cloudshopping.ui.home;

import android.view.animation.Animation;

/**
 * Shares the isLoaded flag with PersonalPageAnimationListener, so either running animation blocks
 * title bar moves.
 */
class PersonalPageSecondAnimationListener
            implements Animation.AnimationListener
{
    final PersonalPageActivity owner;

    PersonalPageSecondAnimationListener(PersonalPageActivity paramPersonalPageActivity)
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
