package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.R;

/**
 * Responds to item clicks by switching the pager to the clicked item,
 * showing the filter panel and clearing the search box.
 */
class PagerItemClickListener implements AdapterView.OnItemClickListener {

    final MapNearlyActivity activity;

    PagerItemClickListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switch the pager to the clicked item, then slide in the filter panel
        activity.viewPager.setCurrentItem(position);

        Animation panelAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_top_in);
        activity.filterLayout.startAnimation(panelAnimation);

        activity.filterLayout.setVisibility(View.VISIBLE);

        activity.searchEditText.setText("");

        // Runs after the text is cleared, so the search-box handler sees an empty field.
        activity.onClick(activity.searchEditText);
    }
}
