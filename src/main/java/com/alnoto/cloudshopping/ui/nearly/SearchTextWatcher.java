/*
 * Keeps the title bar's right-hand button in step with the search box after each edit. Non-empty
 * text turns the button into a search action and sets titleState to 2. Empty text in search mode
 * turns it into the hint action and sets titleState to 1. Empty text outside search mode leaves
 * the state untouched. Both branches disable the dropdown.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.text.Editable;
import android.text.TextWatcher;

import com.alnoto.cloudshopping.R;

/**
 * Listens to search input text changes and updates the title bar button text and state.
 */
class SearchTextWatcher implements TextWatcher {

    final MapNearlyActivity activity;

    SearchTextWatcher(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs in afterTextChanged, so programmatic setText calls from other listeners
        // also switch the button.
        if (s.toString().length() > 0) {
            activity.titleBar.setRightText(0, activity.getString(R.string.search));
            activity.titleState = 2;
            activity.titleBar.setDropdownEnabled(false);
        } else if (activity.titleBar.isSearchMode()) {
            // Outside search mode, empty text changes nothing, so the previous button text and
            // titleState remain.
            activity.titleBar.setRightText(0, activity.getString(R.string.search_hint));
            activity.titleState = 1;
            activity.titleBar.setDropdownEnabled(false);
        }
    }
}
