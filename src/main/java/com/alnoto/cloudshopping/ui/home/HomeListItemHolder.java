/*
 * Holds the row layout and rounded image view of one list item, together with the banner fragment
 * it belongs to.
 */
package com.alnoto.cloudshopping.ui.home;

import android.widget.RelativeLayout;

import com.makeramen.RoundedImageView;

class HomeListItemHolder
{
    RelativeLayout layout;
    RoundedImageView image;
    final BannerFragment owner;

    HomeListItemHolder(BannerFragment owner)
    {
        this.owner = owner;
    }
}
