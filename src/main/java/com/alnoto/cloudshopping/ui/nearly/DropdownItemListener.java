package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.view.OnPopupItemSelectedListener;

/**
 * Responds to dropdown list selection.
 * Switches the list type when the user picks an entry from the dropdown.
 */
class DropdownItemListener implements OnPopupItemSelectedListener {

    final MapNearlyActivity activity;

    DropdownItemListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3, String[] listptrArray) {
        // The dropdown position becomes listType directly, so entry order must match the listType
        // cases 0, 1 and 2.
        activity.titleBar.setTabTitle(arg2);
        activity.listType = arg2;
        activity.refreshGridAdapter();
        activity.onClick(activity.searchEditText);
        // Text and locations are cleared before the redraw, so no old markers remain.
        activity.searchEditText.setText("");
        activity.locationList.clear();
        activity.clearAndRedraw();
    }
}
