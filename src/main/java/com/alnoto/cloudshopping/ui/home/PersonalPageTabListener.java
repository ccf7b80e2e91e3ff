package com.alnoto.cloudshopping.ui.home;

import android.view.View;

/**
 * Switches the personal page between tabs 0, 1 and 2, chosen by the clicked view's id.
 */
class PersonalPageTabListener
        implements View.OnClickListener
{
    final PersonalPageActivity owner;

    PersonalPageTabListener(PersonalPageActivity paramPersonalPageActivity)
    {
        this.owner = paramPersonalPageActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        // An unknown id keeps the current tab, but its tab state and list are still refreshed.
        switch (paramView.getId())
        {
        case 2131297390:
            if (this.owner.initialTab != 0)
                this.owner.initialTab = 0;
            break;
        case 2131297392:
            if (this.owner.initialTab != 1)
                this.owner.initialTab = 1;
            break;
        case 2131297393:
            if (this.owner.initialTab != 2)
                this.owner.initialTab = 2;
            break;
        default:
            break;
        }
        PersonalPageActivity.updateTabState(this.owner, this.owner.initialTab);
        this.owner.refreshList(this.owner.initialTab);
    }
}
