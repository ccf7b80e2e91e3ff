/*
 * Toggles a SlideButton on each click by setting its checked state to the opposite of the current
 * one.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;

class SlideButtonClickListener implements View.OnClickListener {

    final SlideButton button;
    
    SlideButtonClickListener(SlideButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.isChecked()) {
            button.setChecked(false);
        } else {
            button.setChecked(true);
        }
    }
}
