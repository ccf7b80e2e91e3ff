/*
 * When the day wheel moves, marks the new index as selected in the dialog's day adapter and
 * notifies a change, so item styling is redrawn around that index.
 */
package com.alnoto.cloudshopping.view;

import com.alnoto.cloudshopping.wheel.WheelChangedListener;
import com.alnoto.cloudshopping.wheel.WheelView;

class DayWheelListener implements WheelChangedListener {
    
    final DateSwitchWheelDialog dialog;
    
    DayWheelListener(DateSwitchWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.dayAdapter.setSelectedIndex(newValue);
        dialog.dayAdapter.notifyDataChanged();
    }
}
