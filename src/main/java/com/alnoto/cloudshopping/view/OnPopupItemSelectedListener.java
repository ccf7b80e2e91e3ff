/*
 * Callback that PopupListLayout fires after hiding when a row is chosen; items is the popup's
 * array, so the chosen string is items[position].
 */
package com.alnoto.cloudshopping.view;

import android.view.View;
import android.widget.AdapterView;

public interface OnPopupItemSelectedListener {

    public void onItemSelected(AdapterView<?> parent, 
                               View v, 
                               int position, 
                               long id,
                               String[] items);
    
}
