/*
 * Opens the TitleBar's tab menu whenever the view it is attached to is clicked.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {

    final TitleBar bar;
    
    TitleBarClickListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.openTabMenu();
    }
}
