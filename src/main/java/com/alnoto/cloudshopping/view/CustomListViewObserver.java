/*
 * Watches the CustomListView's adapter: a data change sets the view's dataChanged flag under its
 * lock, an invalidation resets the view, and both then redraw and relayout.
 */
package com.alnoto.cloudshopping.view;

import android.database.DataSetObserver;

class CustomListViewObserver extends DataSetObserver {

    final CustomListView view;
    
    CustomListViewObserver(CustomListView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        synchronized (view) {
            view.dataChanged = true;
        }
        view.invalidate();
        view.requestLayout();
    }
    
    @Override
    public void onInvalidated() {
        view.reset();
        view.invalidate();
        view.requestLayout();
    }
}
