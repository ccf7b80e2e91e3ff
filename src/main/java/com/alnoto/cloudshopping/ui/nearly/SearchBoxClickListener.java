package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;

/**
 * Forwards clicks to the activity's click handler for the search box.
 */
class SearchBoxClickListener implements View.OnClickListener {

    final MapNearlyActivity activity;

    SearchBoxClickListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the search field, not v, so every click here is handled as a search-box click.
        activity.onClick(activity.searchEditText);
    }
}
