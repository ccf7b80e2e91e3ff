/*
 * When the year wheel moves, marks the new index as selected in the dialog's year adapter and
 * notifies a change, so item styling is redrawn around that index.
 */
package com.alnoto.cloudshopping.view;

import com.alnoto.cloudshopping.wheel.WheelChangedListener;
import com.alnoto.cloudshopping.wheel.WheelView;

class YearWheelListener implements WheelChangedListener {
    
    final DateSwitchWheelDialog dialog;

    YearWheelListener(DateSwitchWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.yearAdapter.setSelectedIndex(newValue);
        dialog.yearAdapter.notifyDataChanged();
    }
}
