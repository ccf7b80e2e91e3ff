/*
 * Closes the PopupListLayout with animation when the shaded mask behind the list is clicked.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;

class PopupBackgroundClickListener implements View.OnClickListener {

    final PopupListLayout popup;
    
    PopupBackgroundClickListener(PopupListLayout popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.hide(true);
    }
}
