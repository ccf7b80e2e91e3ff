/*
 * Turns a tap on a user search result into a location search for that user. A user whose
 * order-true total is below 1 only gets a toast. Otherwise the listener stores the user's order
 * user ID as the search ID, shows the type-2 hint, puts the user name into the search box, and
 * starts a LocationSearchTask2 through cityCallback. Unlike the goods searches, this search is not
 * bounded by the map viewport.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.LocationSearchTask2;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.LocationInfo;
import com.alnoto.cloudshopping.object.MapUserSearch;

/**
 * Responds to user item clicks in the search result list.
 * Searches for locations associated with a specific user.
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {

    final MapNearlyActivity activity;

    UserItemClickListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of userSearchList, such as a footer row, are ignored.
        if (position >= activity.userSearchList.size()) {
            return;
        }
        if (activity.selectedInfo == null) {
            activity.selectedInfo = new LocationInfo();
        }

        if (activity.userSearchList.get(position).getOrderTrueTotal() < 1) {
            AppUtils.showLongToast(activity, activity.getString(R.string.user_noresult));
        } else {
            MapUserSearch userItem = activity.userSearchList.get(position);
            if (userItem != null) {
                // Storing the ID here lets MapStatusListener's type-2 reload search for the same
                // user after the map moves.
                activity.selectedInfo.setSearchID(userItem.getOrderUserId());
                activity.showResultHint(2, "", 0);

                activity.searchEditText.setText(userItem.getUserName());
                activity.lastKeyword = userItem.getUserName();

                // The final false flag marks this as a user-initiated search. Map-move reloads
                // pass true.
                LocationSearchTask2 locationTask = new LocationSearchTask2(activity, activity.cityCallback, userItem.getOrderUserId(), false);
                locationTask.execute();
            }
        }
    }
}
