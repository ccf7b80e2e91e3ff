/*
 * Handles a row click in the popup list: it hides the popup first, then passes the click and the
 * popup's items to the selection listener if one is set.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final PopupListLayout popup;

    PopupItemClickListener(PopupListLayout popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        popup.hide(true);
        if (popup.itemSelectedListener != null) {
            popup.itemSelectedListener.onItemSelected(parent, v, position, id, popup.items);
        }
    }
}
