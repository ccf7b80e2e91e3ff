package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.view.indicator.text.TextViewProvider;

/**
 * Indicator text provider for the result pager.
 * Extracts the text view for each pager tab.
 */
class TabTitleProvider extends TextViewProvider {

    final MapNearlyActivity activity;

    TabTitleProvider(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public TextView getTextView(View arg0, int arg1) {
        // Each tab layout must contain item_title, or this returns null.
        return (TextView) arg0.findViewById(R.id.item_title);
    }
}
