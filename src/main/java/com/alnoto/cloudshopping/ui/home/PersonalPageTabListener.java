/*
 * Switches PersonalPageActivity to the goods, shares or posts tab (initialTab 0, 1 or 2), chosen
 * by the id of the clicked view.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.R;

class PersonalPageTabListener
        implements View.OnClickListener
{
    final PersonalPageActivity owner;

    PersonalPageTabListener(PersonalPageActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.tab_goods:
            if (this.owner.initialTab != 0)
                this.owner.initialTab = 0;
            break;
        case R.id.tab_shares:
            if (this.owner.initialTab != 1)
                this.owner.initialTab = 1;
            break;
        case R.id.tab_posts:
            if (this.owner.initialTab != 2)
                this.owner.initialTab = 2;
            break;
        default:
            break;
        }
        // selectTab and refreshList run on every click, including a click on the current tab or on
        // an unknown id, which leaves initialTab unchanged.
        this.owner.selectTab(this.owner.initialTab);
        this.owner.refreshList(this.owner.initialTab);
    }
}
