/*
 * When the month wheel moves, marks the new index as selected in the dialog's month adapter and
 * notifies a change, so item styling is redrawn around that index.
 */
package com.alnoto.cloudshopping.view;

import com.alnoto.cloudshopping.wheel.WheelChangedListener;
import com.alnoto.cloudshopping.wheel.WheelView;

class MonthWheelListener implements WheelChangedListener {
    
    final DateSwitchWheelDialog dialog;
    
    MonthWheelListener(DateSwitchWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.monthAdapter.setSelectedIndex(newValue);
        dialog.monthAdapter.notifyDataChanged();
    }
}
