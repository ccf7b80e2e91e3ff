/*
 * Fills the search box from the tapped hot-keyword suggestion and runs a search. List type 0 reads
 * the address suggestions, type 1 reads the goods suggestions, and type 2 keeps the current text.
 * The cursor moves to the end, lastKeyword takes the box text, and performSearch runs with true,
 * false, false.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;
import android.widget.AdapterView;

/**
 * Responds to suggestion item clicks.
 * Sets the search box text to the clicked suggestion and performs a search.
 */
class SuggestionClickListener implements AdapterView.OnItemClickListener {

    final MapNearlyActivity activity;

    SuggestionClickListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Panels are closed first only when the title bar is in search mode.
        if (activity.titleBar.isSearchMode()) {
            activity.hideAllPanels();
        }
        switch (activity.listType) {
            case 0:
                if (activity.addressInitData.get(position) != null) {
                    activity.searchEditText.setText(activity.addressInitData.get(position).getAddressName());
                }
                break;
            case 1:
                if (activity.goodsInitData.get(position) != null) {
                    activity.searchEditText.setText(activity.goodsInitData.get(position).getGoodNameKey());
                }
                break;
            case 2:
                break;
        }

        // The selection is set after setText, so the cursor lands after the inserted text. For
        // example, a 4-character keyword puts the cursor at 4.
        activity.searchEditText.setSelection(activity.searchEditText.getText().toString().length());
        activity.lastKeyword = activity.searchEditText.getText().toString();
        // The search runs even for type 2, where the box text is unchanged.
        activity.performSearch(true, false, false);
    }
}
